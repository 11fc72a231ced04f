/*
 * Builds and binds an SWT form for editing a DisccardAccumulate record: code, name, text,
 * percentage, and lower and upper bounds on sum and receipt count. initialize creates the widgets
 * in a three-column grid, and it must run before bindValues, because the bindings observe the
 * widgets it creates. bindValues ties each widget to a model property through JFace data binding.
 * Each bound has a "не указано" check box whose state is stored in an integer flag property that
 * also drives whether the matching spinner is enabled. The discount code lives in an auto-changed
 * observable that switchID refills from the directory model.
 */
package ru.selnedor.artixadmin.editors.discount;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.DisccardAccumulate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.BigDecimalToIntegerConverter;
import su.obvaza.yuki.converter.BooleanToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBigDecimalConverter;
import su.obvaza.yuki.converter.IntegerToBooleanExactConverter;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.validator.JSR303Validator;

/**
 * Each label and its input below carry the same SecurityKey id, and only the label carries a
 * title; the check boxes reuse the id of the bound they belong to.
 */
@SecurityKey(title="Накопительной скидки")
public class DisccardAccumulateEditPanel extends EditorComposite<DisccardAccumulate>{

	@SecurityKey(title = "Код", id="code")
	private Label discCodeLabel;
	@SecurityKey(id="code")
	private Spinner discCodeField;
	
	@SecurityKey(title = "Название", id="name")
	private Label nameLabel;
	@SecurityKey(id="name")
	private Text nameField;

	@SecurityKey(title = "Текст для скидки", id="rText")
	private Label rTextLabel;
	@SecurityKey(id="rText")
	private Text rTextField;
	
	@SecurityKey(title = "Процент скидки", id="discPerc")
	private Label discPercLabel;
	@SecurityKey(id="discPerc")
	private Spinner discPercField;
	
	@SecurityKey(title = "Начальная сумма", id="begSum")
	private Label begSumLabel;
	@SecurityKey(id="begSum")
	private Button begSumCheck;
	@SecurityKey(id="begSum")
	private Spinner begSumField;

	@SecurityKey(title = "Конечная сумма", id="endSum")
	private Label endSumLabel;
	@SecurityKey(id="endSum")
	private Button endSumCheck;
	@SecurityKey(id="endSum")
	private Spinner endSumField;
	
	@SecurityKey(title = "Начальное количество чеков", id="begRCount")
	private Label begRCountLabel;
	@SecurityKey(id="begRCount")
	private Button begRCountCheck;
	@SecurityKey(id="begRCount")
	private Spinner begRCountField;
	
	@SecurityKey(title = "Конечное количество чеков", id="endRCount")
	private Label endRCountLabel;
	@SecurityKey(id="endRCount")
	private Button endRCountCheck;
	@SecurityKey(id="endRCount")
	private Spinner endRCountField;
		
    /**
     * Number of decimal places the percentage spinner shows; the percentage binding passes a
     * literal 2 to its converters, so the two must change together.
     */
    private final int rateDigit = 2; 
    /**
     * Exponent for percentToSpinner: 100^2 = 10000 raw units, which with two digits is a maximum
     * of 100.00.
     */
    private final int ratePerc = 2; 

	public DisccardAccumulateEditPanel(Composite parent, int style,
			DisccardAccumulate model) {
		super(parent, style, DisccardAccumulate.class, model);
		// The code is held in this observable so that bindValues can bind the code spinner to it
		// and switchID can later write a new code into it.
		setAutoChangedValue(getDetailValue("disccode"));
	}

	@Override
	public void initialize() {
		// Each row needs exactly three widgets: label, input, then a filler label or a check box;
		// one missing or extra widget shifts every later row.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
		// код скидки
		discCodeLabel = new Label(this, SWT.NONE);
		discCodeLabel.setText("Код скидки:");
		discCodeField = new Spinner(this, SWT.BORDER);
		// Spinner's default maximum is 100, so it is raised to let codes go up to
		// Integer.MAX_VALUE.
		discCodeField.setMaximum(Integer.MAX_VALUE);
		discCodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		// The filler occupies the third column so the next label starts a new row.
		new Label(this, SWT.NONE); //пустой лэйбл для красоты формы
		
		// название
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		new Label(this, SWT.NONE); //пустой лэйбл для красоты формы

		// процент скидки
		discPercLabel = new Label(this, SWT.NONE);
		discPercLabel.setText("Процент скидки:");
		discPercField = new Spinner(this, SWT.BORDER);
		// Raw maximum 10000 with two digits is shown as 100.00.
		discPercField.setMaximum(percentToSpinner(ratePerc));
		discPercField.setDigits(rateDigit);
		// With two digits, an increment of 10^2 = 100 raw units moves the shown value by 1.00, and
		// the page increment of 1000 moves it by 10.00.
		discPercField.setIncrement((int) Math.pow(10.0, (discPercField.getDigits())));
		discPercField.setPageIncrement((int) Math.pow(10.0, (discPercField.getDigits() + 1)));
		discPercField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		new Label(this, SWT.NONE); //пустой лэйбл для красоты формы
		
		// текст для скидки
		rTextLabel = new Label(this, SWT.NONE);
		rTextLabel.setText("Текст для скидки:");
		rTextField = new Text(this, SWT.BORDER);
		rTextField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		new Label(this, SWT.NONE); //пустой лэйбл для красоты формы
		
		begSumLabel = new Label(this, SWT.NONE);
		begSumLabel.setText("Начальная сумма:");
		begSumField = new Spinner(this, SWT.BORDER);
		// Values are kept in hundredths, so with this maximum the largest shown sum is
		// 21474836.47.
		begSumField.setMaximum(Integer.MAX_VALUE);
		begSumField.setDigits(2);
		begSumField.setIncrement((int) Math.pow(10.0, (begSumField.getDigits())));
		begSumField.setPageIncrement((int) Math.pow(10.0, (begSumField.getDigits() + 1)));
		begSumField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		begSumCheck = new Button(this, SWT.CHECK);
		begSumCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				// Checked means the bound is not specified, so the spinner is disabled; this
				// listener runs only on user clicks, because SWT sends no selection event for a
				// programmatic setSelection.
				if(b.getSelection()) {
					begSumField.setEnabled(false);
				} else {
					begSumField.setEnabled(true);
				}
			}
		});
		begSumCheck.setText("не указано");
		
		endSumLabel = new Label(this, SWT.NONE);
		endSumLabel.setText("Конечная сумма:");
		endSumField = new Spinner(this, SWT.BORDER);
		endSumField.setMaximum(Integer.MAX_VALUE);
		endSumField.setDigits(2);
		endSumField.setIncrement((int) Math.pow(10.0, (endSumField.getDigits())));
		endSumField.setPageIncrement((int) Math.pow(10.0, (endSumField.getDigits() + 1)));
		endSumField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		endSumCheck = new Button(this, SWT.CHECK);
		endSumCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if(b.getSelection()) {
					endSumField.setEnabled(false);
				} else {
					endSumField.setEnabled(true);
				}
			}
		});
		endSumCheck.setText("не указано");
		
		begRCountLabel = new Label(this, SWT.NONE);
		begRCountLabel.setText("Начальное количество чеков:");
		begRCountField = new Spinner(this, SWT.BORDER);
		begRCountField.setMaximum(Integer.MAX_VALUE);
		begRCountField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		begRCountCheck = new Button(this, SWT.CHECK);
		// Unlike the sum check boxes, the count check boxes get layout data that keeps them
		// left-aligned without grabbing extra width.
		begRCountCheck.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		begRCountCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if(b.getSelection()) {
					begRCountField.setEnabled(false);
				} else {
					begRCountField.setEnabled(true);
				}
			}
		});
		begRCountCheck.setText("не указано");
		
		endRCountLabel = new Label(this, SWT.NONE);
		endRCountLabel.setText("Конечное количество чеков:");
		endRCountField = new Spinner(this, SWT.BORDER);
		endRCountField.setMaximum(Integer.MAX_VALUE);
		endRCountField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		endRCountCheck = new Button(this, SWT.CHECK);
		endRCountCheck.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		endRCountCheck.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if(b.getSelection()) {
					endRCountField.setEnabled(false);
				} else {
					endRCountField.setEnabled(true);
				}
			}
		});
		endRCountCheck.setText("не указано");
	}

    /**
     * Returns 100 raised to digit; for digit 2 that is 10000.
     */
    private int percentToSpinner(int digit) {
    	return ((int) Math.pow(100.0, digit));
    }

    
	@Override
	public void bindValues() {
		// The code spinner binds to the auto-changed observable set in the constructor; passing
		// null for the model-to-target strategy makes JFace use its default strategy.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(discCodeField),
				getAutoChangedValue(),
				new UpdateValueStrategy().setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"disccode", discCodeField,
								getValidatorListener())), null);

		// SWT.Modify pushes every keystroke to the model; the text goes through
		// StringToTrimStringConverter before the JSR-303 validator checks it against the name
		// property.
		getBindingContext().bindValue(
				SWTObservables.observeText(nameField,SWT.Modify),
				getDetailValue("name"),
				new UpdateValueStrategy().setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"name", nameField,
								getValidatorListener()))
								.setConverter(new StringToTrimStringConverter()), 
				null);

		getBindingContext().bindValue(
				SWTObservables.observeText(rTextField,SWT.Modify),
				getDetailValue("rtext"),
				new UpdateValueStrategy().setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"rtext", rTextField,
								getValidatorListener()))
								.setConverter(new StringToTrimStringConverter()), 
				null);
		
		// Spinner selection is an integer in hundredths, e.g. 12345 shown as 123.45; both
		// converters get 2 to match setDigits(2), turning the value into a BigDecimal for the
		// model and back for the widget.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(begSumField), 
				getDetailValue("begsum"),
				new UpdateValueStrategy()
				.setConverter(new IntegerToBigDecimalConverter(2))
				.setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"begsum", begSumField,
								getValidatorListener())), 
				new UpdateValueStrategy()
				.setConverter(new BigDecimalToIntegerConverter(2))
				);
		
		// POLICY_UPDATE is also the policy of the no-argument UpdateValueStrategy, so this binding
		// behaves like the begsum one.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(endSumField), 
				getDetailValue("endsum"),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setConverter(new IntegerToBigDecimalConverter(2))
				.setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"endsum", endSumField,
								getValidatorListener())), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setConverter(new BigDecimalToIntegerConverter(2))
				);

		// Receipt counts have no converter in either direction, so conversion between the
		// spinner's Integer and the model property is left to the binding's default.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(begRCountField), 
				getDetailValue("begrcount"), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"begrcount", begRCountField,
								getValidatorListener())), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				);

		getBindingContext().bindValue(
				SWTObservables.observeSelection(endRCountField), 
				getDetailValue("endrcount"), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"endrcount", endRCountField,
								getValidatorListener())), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				);

		// Raw 1550 is shown as 15.50 per cent; the converters get the same 2 as rateDigit.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(discPercField), 
				getDetailValue("discperc"), 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setConverter(new IntegerToBigDecimalConverter(2))
				.setAfterConvertValidator(
						new JSR303Validator(getModel(),
								"discperc", discPercField,
								getValidatorListener())),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
				.setConverter(new BigDecimalToIntegerConverter(2)));

		// The check box state is stored as an integer flag: BooleanToIntegerConverter on the way
		// to the model, IntegerToBooleanExactConverter with 1 on the way back to the widget.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(begSumCheck), 
				getDetailValue("isbegsum"), 
				new UpdateValueStrategy()
				.setConverter(new BooleanToIntegerConverter()),
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter(1)));
		
		// The same flag also sets the spinner's enabled state, so loading a record updates the
		// field even though no click event fires; this converter gets no argument, unlike the
		// check box one.
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(begSumField), 
				getDetailValue("isbegsum"), 
				null,
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter()));

		// Same pair of bindings as for begsum, applied to the upper sum bound and its flag.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(endSumCheck), 
				getDetailValue("isendsum"), 
				new UpdateValueStrategy()
				.setConverter(new BooleanToIntegerConverter()),
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter(1)));

		getBindingContext().bindValue(
				SWTObservables.observeEnabled(endSumField), 
				getDetailValue("isendsum"), 
				null,
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter()));
		
		// The receipt-count flags repeat the pattern: one binding for the check box, one for the
		// spinner's enabled state.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(begRCountCheck), 
				getDetailValue("isbegrcount"), 
				new UpdateValueStrategy()
				.setConverter(new BooleanToIntegerConverter()),
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter(1)));

		getBindingContext().bindValue(
				SWTObservables.observeEnabled(begRCountField), 
				getDetailValue("isbegrcount"), 
				null,
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter()));

		// Upper receipt-count bound, bound the same way as the lower one.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(endRCountCheck), 
				getDetailValue("isendrcount"), 
				new UpdateValueStrategy()
				.setConverter(new BooleanToIntegerConverter()),
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter(1)));

		getBindingContext().bindValue(
				SWTObservables.observeEnabled(endRCountField), 
				getDetailValue("isendrcount"), 
				null,
				new UpdateValueStrategy()
				.setConverter(new IntegerToBooleanExactConverter()));
	}

	@Override
	public void initDefault(DisccardAccumulate model) {
		// Base defaults run first, then both sum bounds, both count bounds and the percentage are
		// set to zero, so a new record opens with every spinner at 0.
		super.initDefault(model);
		model.setBegrcount(BigInteger.ZERO);
		model.setBegsum(BigDecimal.ZERO);
		model.setEndrcount(BigInteger.ZERO);
		model.setEndsum(BigDecimal.ZERO);
		model.setDiscperc(BigDecimal.ZERO);
	}

	@Override
	public void switchID() {
		// Without a model there is no scheme code to copy, so the code is left unchanged.
		if (getModel() != null) {
			// A fresh instance from the class resolver serves as a probe that carries only the
			// current model's scheme code into getNext.
			DisccardAccumulate state = (DisccardAccumulate) LibActivator
					.getDefault().getActualClassResolver()
					.getInstance(DisccardAccumulate.class);
			state.setDiscschemecode(((DisccardAccumulate) getModel())
					.getDiscschemecode());
			// Because the code spinner is bound to this observable, the code returned by getNext
			// appears in the spinner.
			getAutoChangedValue().setValue(
					getDirectoryModel().getNext(
							"disccode", state));
		}
	}
}
