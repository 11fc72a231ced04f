/*
 * Builds the second tab of the discount card editor, which edits a Disccard's accumulation sum,
 * receipt count, discount schemes, birthday and three mode flags as label and input rows in a
 * two-column grid. initialize creates every control, bindValues leaves binding to the base class,
 * and getActualModel hands the model back unchanged. Each label and its input carry the same
 * SecurityKey id, and the class is keyed under DisccardEditPanel. The two scheme fields are wired
 * to a directory picker that is given the model, a property name and the directory class to choose
 * from.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.AccumulateSprices;
import ru.selnedor.cashadmin.domain.Disccard;
import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeWithEmpyBox;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Скидки(дополнительные)", parent = DisccardEditPanel.class)
public class DisccardAdvancedEditPanel extends EditorComposite<Disccard>{

	@SecurityKey(title = "Сумма накопления", id = "cardsum")
	private Label       cardSumLabel;
	@SecurityKey(id = "cardsum")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner     cardSumField;
	
	@SecurityKey(title = "Количество чеков", id = "rcount")
	private Label rCountLabel;
	@SecurityKey(id ="rcount")
	private Spinner rCountField;
	
	
	@SecurityKey(title = "Схема автоматической скидки", id = "discasheme")
	private Label discashemeLabel;
	@SecurityKey(id="discasheme")
	@BindingKey(subField = "name")
	private TextWithClearButton discashemeField;
	
	@SecurityKey(title = "Схема накопительной скидки", id = "acdiscasheme")
	private Label acdiscschemeLabel;
	@SecurityKey(id = "acdiscasheme")
	@BindingKey(subField = "name")
	private TextWithClearButton acdiscschemeField;
	
	@SecurityKey(title = "День рождения", id = "birthday")
	private Label               birthdayLabel;
	@SecurityKey(id = "birthday")
	private DateTimeWithEmpyBox birthdayField;
	
	@SecurityKey(id = "positionmode", title = "Применяется на позицию")
	private Button positionModeField;
	
	@SecurityKey(id = "allpositions", title = "Применяется на любые позиции")
	private Button allPositionsField;
	
	@SecurityKey(id = "notaccumulate", title = "Не вести накопление по данной карте")
	private Button notAccumulateField;
	
	/**
	 * Decimal places shown by the accumulation-sum spinner.
	 */
	private final int rateDigit = 2;
	
	public DisccardAdvancedEditPanel(Composite parent, int style, Disccard model) {
		super(parent, style, Disccard.class, model);
	}
	@Override
	public void initialize() {
		// Two columns place each label left of its input, so the creation order below sets the row
		// order.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
		
		cardSumLabel = new Label(this, SWT.NONE);
		cardSumLabel.setText("Сумма накопления:");
		
		cardSumField = new Spinner(this, SWT.BORDER);
		// This raises the cap above the SWT default of 100. With two digits shown, the largest
		// displayed sum is 21474836.47.
		cardSumField.setMaximum(Integer.MAX_VALUE);
		// The spinner holds an integer and only shows it scaled, so a raw value of 12345 displays
		// as 123.45.
		cardSumField.setDigits(rateDigit);
		// The increment counts raw units, so one arrow step changes the shown sum by 1.00.
		cardSumField.setIncrement(100);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(cardSumField);
		
		rCountLabel = new Label(this, SWT.NONE);
		rCountLabel.setText("Количество чеков:");
		
		rCountField = new Spinner(this, SWT.BORDER);
		// Without this, the SWT default maximum of 100 would cap the receipt count.
		rCountField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(rCountField);
		
		discashemeLabel = new Label(this, SWT.NONE);
		discashemeLabel.setText("Схема автоматических скидок:");
		
		discashemeField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(discashemeField);
		// The picker is given the shell, the field's select button control, the model, the
		// property name "discasheme" and the Sprices directory class.
		discashemeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
				discashemeField.getSelectButtonControl(), getModel(), "discasheme", Sprices.class));
		
		acdiscschemeLabel = new Label(this, SWT.NONE);
		acdiscschemeLabel.setText("Схема накопительных скидок:");
		
		acdiscschemeField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(acdiscschemeField);
		// This uses the same wiring as the automatic scheme, but with the "acdiscasheme" property
		// and the AccumulateSprices directory.
		acdiscschemeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
				acdiscschemeField.getSelectButtonControl(), getModel(), "acdiscasheme", AccumulateSprices.class));
		
		birthdayLabel = new Label(this, SWT.NONE);
		birthdayLabel.setText("Дата дня рождения:");
		
		birthdayField = new DateTimeWithEmpyBox(this, SWT.NONE);
		// The date box is left-aligned and does not grab space, so it keeps its natural width.
		GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.CENTER).applyTo(birthdayField);
		
		// A nested one-column composite spans both grid columns, so the three check boxes stack at
		// full width below the label rows.
		Composite composite = new Composite(this, SWT.NULL);
	    GridLayoutFactory.swtDefaults().numColumns(1).applyTo(composite);
	    GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(composite);
	    
		positionModeField = new Button(composite, SWT.CHECK);
		positionModeField.setText("Применяется на позицию");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(positionModeField);
		
		allPositionsField = new Button(composite, SWT.CHECK);
		allPositionsField.setText("Применяется на любые позиции");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(allPositionsField);
		
		notAccumulateField = new Button(composite, SWT.CHECK);
		notAccumulateField.setText("Не вести накопление по данной карте");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(notAccumulateField);
	}
	@Override
	public void bindValues() {
		// All binding is left to the base-class default, and this panel adds no bindings of its
		// own.
		initDefaulBinding();
	}
	@Override
	public Disccard getActualModel(Disccard model) {
		return model;
	}

}
