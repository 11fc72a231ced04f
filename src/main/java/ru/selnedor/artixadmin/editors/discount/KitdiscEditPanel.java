/*
 * Edits a Kitdisc record: code, discount type, discount kind and value, laid out as
 * label-and-input rows in creation order. initialize builds the widgets, initDefault seeds the
 * model with type 1, kind 1 and value zero, and bindValues ties each widget to a model property.
 * The value is held in a three-digit spinner as a scaled integer. A converter pair given the same
 * limit moves it to and from the BigDecimal discval.
 */
package ru.selnedor.artixadmin.editors.discount;

import java.math.BigDecimal;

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

import ru.selnedor.cashadmin.domain.Kitdisc;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.BigDecimalToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBigDecimalConverter;
import su.obvaza.yuki.converter.IntegerToKeyValueConverter;
import su.obvaza.yuki.converter.KeyValueToIntegerConverter;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(title = "Скидки на позицию")
public class KitdiscEditPanel extends EditorComposite<Kitdisc> {

	@SecurityKey(title = "Код", id = "code")
	private Label codeLabel;
	@SecurityKey(id = "code")
	private Spinner codeField;
	@SecurityKey(title = "Значение", id = "value")
	private Label valueLabel;
	@SecurityKey(id = "value")
	private Spinner valueField;
	@SecurityKey(title = "Тип", id = "type")
	private Label typeLabel;
	@SecurityKey(id = "type")
	private ComboViewer typeViewer;
	@SecurityKey(title = "Вид", id = "kind")
	private Label kindLabel;
	@SecurityKey(id = "kind")
	private ComboViewer kindViewer;

	/**
	 * The spinner's digit count and both value converters share this value, so display and
	 * conversion use the same scale.
	 */
	private final Integer limit = 3;

	public KitdiscEditPanel(Composite parent, int style, Kitdisc model) {
		super(parent, style, Kitdisc.class, model); 
		// bindValues binds the code spinner to this kitdiscid value.
		setAutoChangedValue(getDetailValue("kitdiscid"));
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		// The spinner maximum defaults to 100; this lifts it so larger codes fit.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(codeField);

		typeLabel = new Label(this, SWT.NONE);
		typeLabel.setText("Тип:");
		typeViewer = new ComboViewer(this, SWT.BORDER | SWT.READ_ONLY);
		typeViewer.setContentProvider(new ArrayContentProvider());
		typeViewer.setLabelProvider(new DirectoryLabelProvider());
		typeViewer.setInput(Directory.disctypeKitdisc);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(typeViewer.getCombo());

		kindLabel = new Label(this, SWT.NONE);
		kindLabel.setText("Вид:");
		kindViewer = new ComboViewer(this, SWT.BORDER | SWT.READ_ONLY);
		kindViewer.setContentProvider(new ArrayContentProvider());
		kindViewer.setLabelProvider(new DirectoryLabelProvider());
		kindViewer.setInput(Directory.disckindKitdisc);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(kindViewer.getCombo());

		valueLabel = new Label(this, SWT.NONE);
		valueLabel.setText("Значение:");
		valueField = new Spinner(this, SWT.BORDER);
		valueField.setDigits(limit);
		valueField.setMaximum(Integer.MAX_VALUE);
		// With 3 digits a raw 1500 shows as 1.500. An increment of 10^3 = 1000 makes each arrow
		// click add 1.000, and a page increment of 10^4 adds 10.000.
		valueField.setIncrement((int) Math.pow(10d, valueField.getDigits()));
		valueField.setPageIncrement((int) Math.pow(10d, valueField.getDigits() + 1));
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(valueField);
	}

	/**
	 * The defaults are written before the base initDefault runs, so both combos start on key 1 and
	 * the value starts at zero instead of empty.
	 */
	@Override
	public void initDefault(Kitdisc model) {
		model.setDisckind(1);
		model.setDisctype(1);
		model.setDiscval(BigDecimal.ZERO);
		super.initDefault(model);
	}

	@Override
	public void bindValues() {
		// Widget edits are checked against the kitdiscid constraint before they reach the model;
		// model-to-widget uses the default strategy.
		getBindingContext().bindValue(SWTObservables.observeSelection(codeField),
				getAutoChangedValue(),
				new UpdateValueStrategy().setAfterConvertValidator(
				// Привязываем валидатор к полю
						new JSR303Validator((Kitdisc)getModel(), "kitdiscid", codeField, getValidatorListener())), null);
		
		// Type and kind map combo entries to Integer keys and back. These bindings have no
		// validator, so any entry the read-only combos offer goes through.
		getBindingContext().bindValue(ViewersObservables.observeSingleSelection(typeViewer), getDetailValue("disctype"), new UpdateValueStrategy().setConverter(new KeyValueToIntegerConverter()), new UpdateValueStrategy().setConverter(new IntegerToKeyValueConverter()));
		getBindingContext().bindValue(ViewersObservables.observeSingleSelection(kindViewer), getDetailValue("disckind"), new UpdateValueStrategy().setConverter(new KeyValueToIntegerConverter()), new UpdateValueStrategy().setConverter(new IntegerToKeyValueConverter()));
		// Target-to-model converts the raw spinner integer to BigDecimal with limit 3 and then
		// validates discval. Model-to-target converts back with the same limit.
		getBindingContext().bindValue(SWTObservables.observeSelection(valueField), getDetailValue("discval"), new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator((Kitdisc)getModel(), "discval", valueField, getValidatorListener())).setConverter(new IntegerToBigDecimalConverter(limit)), new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(limit)));
	}
}
