/*
 * Dialog for creating or editing a submenu item: the menu code is shown read-only and the name is
 * editable. The constructor deep-copies the item, so edits land on the copy that the caller
 * fetches with getModel. After the OK button is created, the fields are bound to the copy.
 * Validation results are collected per property, so OK stays disabled while any property is
 * failing. Rights for the submenu key are applied once the fields exist.
 */
package ru.selnedor.artixadmin.editors.menutree;

import com.rits.cloning.Cloner;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(id="submenu")
public class SubMenuTreeEditDialog extends TitleAreaDialog {

	private static final Logger log = LoggerFactory.getLogger(SubMenuTreeEditDialog.class);
	private DataBindingContext m_bindingContext;
	private final HierarchicalMenuItem model;
	private final boolean create;
	private Text nameText;
	// properties that currently fail validation
	private final Map<String,Boolean> validateMap=new HashMap<String, Boolean>(0);
	/**
	 * Example: a failing name puts name=false, so the map has one entry and OK is disabled. A
	 * later passing result removes that entry, the map is empty, and OK is enabled again. Keys
	 * come from the event's property name, so repeated failures for one property leave only a
	 * single entry.
	 */
	private final PropertyChangeListener validatorListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getNewValue().equals(true)) {
				validateMap.remove(evt.getPropertyName());
			} else {
				validateMap.put(evt.getPropertyName(), false);
			}
			getButton(OK).setEnabled(validateMap.isEmpty());
		}

	};
	private Text codeText;

	public SubMenuTreeEditDialog(Shell parentShell, HierarchicalMenuItem model,
			boolean create) {
		super(parentShell);
		// PRIMARY_MODAL blocks input only to the parent shell, unlike the application-modal
		// parameter dialog.
		setShellStyle(SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE
				| SWT.RESIZE);
		Cloner cloner=new Cloner();
		// The deep copy includes the nested menu, so cancelling leaves the caller's item and its
		// menu untouched.
		this.model = cloner.deepClone(model);

		this.create = create;

		
	}

	public HierarchicalMenuItem getModel() {
		return model;
	}

	public String getTitle() {
		if (create) {
			return "Создание подменю";
		} else {
			return "Редактирование подменю";
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		

		getShell().setText(getTitle());
		setMessage(getTitle());
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);

		Label codeLabel = new Label(container, SWT.NONE);
		codeLabel.setText("Код:");
		codeText = new Text(container, SWT.BORDER);
		// Disabled and not editable: the code is shown for reference and cannot be changed by the
		// user.
		codeText.setEnabled(false);
		codeText.setEditable(false);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(codeText);

		Label nameLabel = new Label(container, SWT.NONE);
		nameLabel.setText("Название:");

		nameText = new Text(container, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(nameText);
		// Runs after both fields are created, so rights are applied to the completed area.
		applyRights();
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// Bound after OK exists, because validatorListener enables or disables the button returned
		// by getButton(OK).
		this.m_bindingContext = initDataBindings();
	}

	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue nameTextObservable = SWTObservables.observeText(
				nameText, SWT.Modify);
		IObservableValue nameValueObservable = PojoObservables.observeValue(
				model, "name");
		UpdateValueStrategy nameStrategy = new UpdateValueStrategy();
		nameStrategy.setConverter(new StringToTrimStringConverter());
		// The converted name is validated before it is written to the copy, and each result feeds
		// validateMap through validatorListener.
		nameStrategy.setAfterConvertValidator(new JSR303Validator(model, "name", nameText,validatorListener));
		bindingContext.bindValue(nameTextObservable, nameValueObservable,
				nameStrategy, null);
		IObservableValue codeTextObservable = SWTObservables.observeText(
				codeText, SWT.Modify);
		// Bound to the copy's own menu, which deepClone made separate from the original. Default
		// strategies are used and no validator is set.
		IObservableValue menuCodeValueObservable = PojoObservables.observeValue(
				model.getMenu(), "menucode");
		bindingContext.bindValue(codeTextObservable, menuCodeValueObservable,
				null, null);
		return bindingContext;
	}

	public void applyRights(){
		log.trace("begin apply rights");
		// Fetches the rights controller bean and passes it this dialog's class, which carries the
		// SecurityKey, together with the instance.
		final GuiElementController cont = (GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
		cont.applyRights(getClass(), this);
		log.trace("end apply rights");
	}



}
