/*
 * Modal dialog for creating or editing one action parameter: its order, name and value. The
 * constructor deep-copies the given parameter, the widgets are built and bound to that copy, and
 * the caller reads the edited result through getModel after the dialog closes. JFace builds the
 * dialog area before the button bar, so the bindings are created once OK exists, and each
 * validator outcome switches OK on or off. Rights for the parametermenu key are applied to the
 * dialog after its fields exist.
 */
package ru.selnedor.artixadmin.editors.menutree;

import com.rits.cloning.Cloner;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Actionparameter;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(id="parametermenu")
public class ParameterEditDialog extends TitleAreaDialog {

	private static final Logger log = LoggerFactory.getLogger(ParameterEditDialog.class);
	private DataBindingContext m_bindingContext;
	private Actionparameter model;
	private boolean create;
	private Spinner orderSpinner;
	private Text valueText;
	private Text nameText;
	/**
	 * Receives results from the three field validators. A new value of Boolean true enables OK and
	 * anything else disables it, so each event sets OK from its own result alone.
	 */
	private final PropertyChangeListener validatorListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (!evt.getNewValue().equals(true)) {

				getButton(OK).setEnabled(false);
			} else {
				getButton(OK).setEnabled(true);
			}
		}

	};

	public ParameterEditDialog(Shell parentShell, Actionparameter model, boolean create) {
		super(parentShell);

		setHelpAvailable(false);
		setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE
				| SWT.RESIZE);

		// Edits go to a deep copy, so the parameter passed in and the objects it refers to stay
		// unchanged if the dialog is cancelled.
		Cloner cloner=new Cloner();
		this.model=cloner.deepClone(model);
		this.create=create;

	}

	/**
	 * Gives the shell text and the header message: create wording when create is true, edit
	 * wording otherwise.
	 */
	public String getTitle() {
		if (create) {
			return "Создание параметра";
		} else {
			return "Редактирование параметра";
		}

	}
	
	public Actionparameter getModel() {
		return model;
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		getShell().setText(getTitle());
		setMessage(getTitle());
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);


		Label orderLabel = new Label(composite, SWT.NONE);
		orderLabel.setText("Порядок:");
		orderSpinner = new Spinner(composite, SWT.BORDER);
		// Raises the upper bound to the largest int so that any large order can be entered; the
		// minimum stays at the Spinner default of 0.
		orderSpinner.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(orderSpinner);


		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText("Название:");
		nameText = new Text(composite, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(nameText);

		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText("Значение:");
		valueText = new Text(composite, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(valueText);



		// Runs after all three fields are created, so rights are applied to the finished dialog
		// area.
		applyRights();
		return parent;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// Bindings are made here, not in createDialogArea, because validatorListener calls
		// getButton(OK), and that button only exists after the createButton call above.
		this.m_bindingContext = initDataBindings();
	}

	/**
	 * Binds the spinner selection to parameterorder, and the value and name texts to
	 * parametervalue and parametername on every modification. Text goes through
	 * StringToTrimStringConverter first; each after-convert validator then checks the converted
	 * value for its property and reports to validatorListener, and a value that fails is not
	 * written to the copy. The null fourth argument leaves the model-to-widget direction on
	 * default behaviour.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue orderSelectionObservable = SWTObservables
				.observeSelection(orderSpinner);
		IObservableValue orderValueObservable = PojoObservables.observeValue(
				model, "parameterorder");
		UpdateValueStrategy orderStrategy = new UpdateValueStrategy();
		orderStrategy.setAfterConvertValidator(new JSR303Validator(model,
				"parameterorder", orderSpinner,validatorListener));
		bindingContext.bindValue(orderSelectionObservable,
				orderValueObservable, orderStrategy, null);
		IObservableValue valueTextObservable = SWTObservables.observeText(
				valueText, SWT.Modify);
		IObservableValue valueValueObservable = PojoObservables.observeValue(
				model, "parametervalue");
		UpdateValueStrategy valueStrategy = new UpdateValueStrategy();
		valueStrategy.setConverter(new StringToTrimStringConverter());
		valueStrategy
				.setAfterConvertValidator(new JSR303Validator(model, "parametervalue", valueText,validatorListener));
		bindingContext.bindValue(valueTextObservable, valueValueObservable,
				valueStrategy, null);
		IObservableValue nameTextObservable = SWTObservables.observeText(
				nameText, SWT.Modify);
		IObservableValue nameValueObservable = PojoObservables.observeValue(
				model, "parametername");
		UpdateValueStrategy nameStrategy = new UpdateValueStrategy();
		nameStrategy.setConverter(new StringToTrimStringConverter());
		nameStrategy
				.setAfterConvertValidator(new JSR303Validator(model, "parametername", nameText,validatorListener));
		bindingContext.bindValue(nameTextObservable, nameValueObservable,
				nameStrategy, null);
		return bindingContext;
	}

	public void applyRights(){
		log.trace("begin apply rights");
		// Fetches the rights controller bean from the activator and passes it this dialog's class,
		// which carries the SecurityKey, together with the instance.
		final GuiElementController bean = (GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
		bean.applyRights(getClass(), this);
		log.trace("end apply rights");
	}

}
