/*
 * Edits a Kit record in a two-column form: code, name and kit type, each a label beside its input.
 * initialize only creates and lays out widgets. bindValues then ties each widget to a model
 * property through the binding context, with JSR-303 validation on code, name and type. The code
 * binding uses the auto-changed value that the constructor points at the model's kitid property,
 * so construction has to happen before bindValues reads it.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Kit;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.IntegerToKeyValueConverter;
import su.obvaza.yuki.converter.KeyValueToIntegerConverter;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(title = "Наборы товаров и каталогов")
public class KitEditPanel extends EditorComposite<Kit> {

	@SecurityKey(title="Код", id="code")
	private Label codeLabel;
	@SecurityKey(id="code")
	private Spinner codeField;
	@SecurityKey(title="Название", id="name")
	private Label nameLabel;
	@SecurityKey(id="name")
	private Text nameField;
	@SecurityKey(title="Тип", id="type")
	private Label typeLabel;
	@SecurityKey(id="type")
	private ComboViewer typeCombo;

	public KitEditPanel(Composite parent, int style, Kit model) {
		super(parent, style, Kit.class, model);
		// Registers the kitid detail value as the auto-changed value that the code spinner is
		// bound to in bindValues.
		setAutoChangedValue(getDetailValue("kitid"));
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		// This lifts the Spinner default maximum of 100, so a code such as 150 can be entered.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(codeField);

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		// Names longer than 255 characters can't be typed.
		nameField.setTextLimit(255);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(nameField);

		typeLabel = new Label(this, SWT.NONE);
		typeLabel.setText("Тип набора:");
		typeCombo = new ComboViewer(this, SWT.READ_ONLY);
		typeCombo.setContentProvider(new ArrayContentProvider());
		typeCombo.setLabelProvider(new DirectoryLabelProvider());
		// The input is the kit type directory, and the read-only combo lets the user pick only
		// from its entries.
		typeCombo.setInput(Directory.kitType);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(typeCombo.getControl());
	}

	@Override
	public void bindValues() {
		// Widget-to-model values are validated against the kitid rule; the null strategy leaves
		// model-to-widget at the default.
		getBindingContext().bindValue(SWTObservables.observeSelection(codeField),
				getAutoChangedValue(),
				new UpdateValueStrategy().setAfterConvertValidator(
				// Привязываем валидатор к полю
						new JSR303Validator((Kit)getModel(), "kitid", codeField, getValidatorListener())), null);

		// The trimming converter runs before the after-convert validator, so validation checks the
		// converted string, not the raw text.
		getBindingContext().bindValue(
				SWTObservables.observeText(nameField, SWT.Modify),
				getDetailValue("name"),
				new UpdateValueStrategy().setAfterConvertValidator(
						new JSR303Validator((Kit)getModel(), "name", nameField, getValidatorListener()))
						.setConverter(new StringToTrimStringConverter()),
				null);

		// The selected key-value entry is turned into an Integer kittype and validated. In the
		// other direction the stored Integer is turned back, so the combo shows the corresponding
		// entry.
		getBindingContext().bindValue(
				ViewersObservables.observeSingleSelection(typeCombo),
				getDetailValue("kittype"), 
				new UpdateValueStrategy().setConverter(new KeyValueToIntegerConverter()).setAfterConvertValidator(new JSR303Validator((Kit)getModel(), "kittype", typeCombo.getControl(), getValidatorListener())),
				new UpdateValueStrategy().setConverter(new IntegerToKeyValueConverter()));
}
}
