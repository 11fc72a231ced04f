/*
 * Dialog for creating or editing a top-level menu item. It shows the menu code read-only and lets
 * the user edit the item's name. The constructor copies the item with BeanUtils.cloneBean and the
 * widgets are built in the dialog area. Once the button bar exists, the name and code fields are
 * bound to the copy, and name validation turns OK on or off. The caller collects the edited copy
 * via getModel; rights for the rootmenu key are applied after the fields are created.
 */
package ru.selnedor.artixadmin.editors.menutree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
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

@SecurityKey(id="rootmenu")
public class RootMenuTreeEditDialog extends TitleAreaDialog {
	private static final Logger log = LoggerFactory
			.getLogger(RootMenuTreeEditDialog.class);

	private DataBindingContext m_bindingContext;
	private Text text;
	private HierarchicalMenuItem model;
	private boolean create;
	/**
	 * Each validation event sets OK from its own result: Boolean true enables it and any other
	 * value disables it.
	 */
	private PropertyChangeListener validatorListener = new PropertyChangeListener(){

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (!evt.getNewValue().equals(true)) {

				getButton(OK).setEnabled(false);
			} else {
				getButton(OK).setEnabled(true);
			}
		}
		
	};
	private Text codeText;

	public RootMenuTreeEditDialog(Shell parentShell,HierarchicalMenuItem model, boolean create) {
		super(parentShell);
		try {
			// cloneBean copies properties one level deep, so the copy shares nested objects such
			// as the menu with the original. The menucode binding below therefore points at the
			// caller's menu object.
			this.model=(HierarchicalMenuItem)BeanUtils.cloneBean(model);
		} catch (IllegalAccessException e) {
			// Each reflection failure from cloneBean is logged with its stack trace and is not
			// rethrown.
			log.error(e.getMessage(), e);
		} catch (InstantiationException e) {
			log.error(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			log.error(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			log.error(e.getMessage(), e);
		}
		this.create=create;
	}

	public HierarchicalMenuItem getModel(){
		return model;
	}
	public String getTitle(){
		if(create){
			return "Создание меню";
		}
		else{
			return "Редактирование меню";
		}
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		setMessage(getTitle());
		getShell().setText(getTitle());
		// Builds on the title dialog's own area and adds a two-column grid, with labels on the
		// left and fields stretching across the right.
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);
		
		
		Label codeLabel = new Label(container, SWT.NONE);
		codeLabel.setText("Код:");
		codeText = new Text(container, SWT.BORDER);
		// The code field is disabled and not editable, so the user can see menucode but cannot
		// change it.
		codeText.setEnabled(false);
		codeText.setEditable(false);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(codeText);
		
		Label label = new Label(container, SWT.NONE);
		label.setText("Название:");
		
		text = new Text(container, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(text);
		// Runs after both fields exist, so rights are applied to the completed area.
		applyRights();
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// Bound after OK is created because validatorListener needs getButton(OK) to return a
		// button.
		this.m_bindingContext = initDataBindings();
	}

	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue textObservable = SWTObservables.observeText(text,
				SWT.Modify);
		IObservableValue nameValueObservable = PojoObservables.observeValue(
				model, "name");
		// The name text is converted by StringToTrimStringConverter and validated before it
		// reaches the copy's name; the result of each check goes to validatorListener.
		UpdateValueStrategy strategy = new UpdateValueStrategy();
		strategy.setConverter(new StringToTrimStringConverter());
		strategy.setAfterConvertValidator(new JSR303Validator(model,"name",text,validatorListener));
		bindingContext.bindValue(textObservable, nameValueObservable,
				strategy, null);
		IObservableValue codeTextObservable = SWTObservables.observeText(codeText,
				SWT.Modify);
		IObservableValue menuCodeValueObservable = PojoObservables.observeValue(
				model.getMenu(), "menucode");
		// Both strategies are null, so the code field uses default update policies with no
		// validator. Because the field is read-only, only the model-to-text direction carries data
		// in practice.
		bindingContext.bindValue(codeTextObservable, menuCodeValueObservable,
				null, null);
		return bindingContext;
	}
	@Override
	protected boolean isResizable() {
		return true;
	}

	public void applyRights(){
		log.trace("begin apply rights");
		final GuiElementController bean = (GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
		bean.applyRights(getClass(), this);
		log.trace("end apply rights");
	}


	
}
