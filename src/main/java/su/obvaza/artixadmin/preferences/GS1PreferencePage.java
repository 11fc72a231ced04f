/*
 * A preference page in the discount manager activator's store with two pairs of settings. One
 * checkbox shows a GS1 lookup button when a product is edited, and a text field gives the GS1 API
 * URL. The other checkbox shows a packageCode lookup button, with its own API URL field.
 */
package su.obvaza.artixadmin.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import su.obvaza.discountmanager.Activator;

public class GS1PreferencePage extends FieldEditorPreferencePage implements	IWorkbenchPreferencePage {

	public GS1PreferencePage() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription("Настройки GS1");
	}

	public void createFieldEditors() {
		addField(new BooleanFieldEditor(PreferenceConstants.ENABLE_GTIN_BUTTON, 
											"&Отображать кнопку получения данных из GS1 при редактировании товара",
											getFieldEditorParent()));
		addField(new StringFieldEditor(PreferenceConstants.GTIN_URL, "&URL API GS1", getFieldEditorParent()));
		addField(new BooleanFieldEditor(PreferenceConstants.ENABLE_PACKAGE_CODE_BUTTON, 
				"&Отображать кнопку получения packageCode при редактировании товара",
				getFieldEditorParent()));
		addField(new StringFieldEditor(PreferenceConstants.PACKAGE_CODE_URL, "&URL API packageCode", getFieldEditorParent()));
	}

	/**
	 * Nothing to set up here, because the constructor already assigns the preference store.
	 */
	public void init(IWorkbench workbench) {
	}
	
}
