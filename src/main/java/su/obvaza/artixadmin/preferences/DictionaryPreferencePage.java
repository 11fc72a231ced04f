/*
 * A preference page for directory settings, kept in the discount manager activator's preference
 * store. The picklist-visibility checkbox always appears. A client-info checkbox and an image URL
 * prefix field appear only when the admin activator reports a cash server. init reads the picklist
 * flag from the store, propertyChange tracks the checkbox, and performOk applies the flag to an
 * open PerspectiveExplorerView before the editors store their values.
 */
package su.obvaza.artixadmin.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.artixadmin.view.PerspectiveExplorerView;

import su.obvaza.discountmanager.Activator;

public class DictionaryPreferencePage extends FieldEditorPreferencePage implements	IWorkbenchPreferencePage {
	
	/**
	 * Holds the checkbox's current value, which can differ from the stored one until OK is
	 * pressed.
	 */
	private boolean isVisiblePicklistPerspective;

	public DictionaryPreferencePage() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription("Настройки справочников");
	}

	public void createFieldEditors() {
		addField(new BooleanFieldEditor(	PreferenceConstants.VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE, 
											"&Отображать справочник \"Визуальный подбор (устарело)\"",
											getFieldEditorParent()));
		if (ObvazaAdminActivator.getDefault().isCashServer()) {
			addField(new BooleanFieldEditor(	PreferenceConstants.CLIENT_ADDITIONAL_INFO_INSTEAD_TEXT, 
					"&При редактировании клиентов использовать поле из расширенной информации о клиенте вместо обычных заметок",
					getFieldEditorParent()));	
		}
		if (ObvazaAdminActivator.getDefault().isCashServer()) {
			addField(new StringFieldEditor(	PreferenceConstants.IMAGES_URL_PREFIX,
										"&Префикс URL для получения изображений товаров (например: http://media.example:8080)",
										getFieldEditorParent()));
		}
	}

	public void init(IWorkbench workbench) {
		isVisiblePicklistPerspective = getPreferenceStore().getBoolean(PreferenceConstants.VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only the picklist editor updates the flag; events from other editors go straight to the
		// superclass.
		if (PreferenceConstants.VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE == ((FieldEditor)event.getSource()).getPreferenceName()) {
			// BooleanFieldEditor reports its new value as a Boolean, so this unboxing holds for
			// the picklist checkbox.
			isVisiblePicklistPerspective = (Boolean)event.getNewValue();
		}
		super.propertyChange(event);		
	}
	
	@Override
	public boolean performOk() {
		IViewReference[] views = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (IViewReference view : views) {
			// getPart(false) does not restore views, so a view that was never created gives null
			// and fails the instanceof check.
			IWorkbenchPart part = view.getPart(false);
			if (part instanceof PerspectiveExplorerView) {
				((PerspectiveExplorerView)part).applyRights(isVisiblePicklistPerspective);
				// Only the first PerspectiveExplorerView found is updated.
				break;
			}			
		}
		// The superclass then stores every field editor's value, so the explorer gets the flag
		// before it reaches the store.
		return super.performOk();
	}
	
}
