/*
 * Builds a two-column form for editing an Agerestrict model, with a minimum alcohol percentage
 * spinner that shows two decimal places and a whole-number minimum buyer age spinner. initialize
 * creates the widgets, bindValues relies only on the inherited default binding, and initDefault
 * gives the model an alcohol percentage of zero.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Agerestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Ограничение продажи по возрасту")
public class AgerestrictEditPanel extends EditorComposite<Agerestrict>{

	@SecurityKey(title = "Минимальный процент алкоголя", id = "alcoholpercent")
	private Label alcoholpercentLabel;
	@SecurityKey(id = "alcoholpercent")
	@BindingKey(bindingType = BindingType.ALCOHOL)
	private Spinner alcoholpercentField;

	@SecurityKey(title = "Минимальный возраст покупателя", id = "age")
	private Label ageLabel;
	@SecurityKey(id = "age")
	private Spinner ageField;
	
	/**
	 * A Spinner holds an integer and only shifts the decimal point for display, so with 2 digits a
	 * stored 1250 appears as 12.50.
	 */
	private final int alcoholDigit = 2;

	public AgerestrictEditPanel(Composite parent, int style, Agerestrict model) {
		super(parent, style, Agerestrict.class, model);
	}

	@Override
	public void initialize() {
		// Each row is a label followed by its field, so the order of creation sets the order of
		// rows.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		
		alcoholpercentLabel = new Label(this, SWT.NONE);
		alcoholpercentLabel.setText("Минимальный процент алкоголя:");
		alcoholpercentField = new Spinner(this, SWT.BORDER);
		// SWT's default Spinner maximum is 100, which with two digits would cap the percentage at
		// 1.00.
		alcoholpercentField.setMaximum(Integer.MAX_VALUE);
		alcoholpercentField.setDigits(alcoholDigit);
		// 10^2 = 100 raw units, so one arrow step moves the shown value by 1.00, and the page step
		// of 10^3 = 1000 moves it by 10.00.
		alcoholpercentField.setIncrement((int)Math.pow(10, alcoholpercentField.getDigits()));
		alcoholpercentField.setPageIncrement((int)Math.pow(10, alcoholpercentField.getDigits()+1));		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(alcoholpercentField);
		
		ageLabel = new Label(this, SWT.NONE);
		ageLabel.setText("Минимальный возраст покупателя:");
		ageField = new Spinner(this, SWT.BORDER);
		// No digits are set here, so the age is entered and shown as a whole number.
		ageField.setMaximum(Integer.MAX_VALUE);		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(ageField);
	}

	@Override
	public void bindValues() {
		// No field-specific bindings are added beyond the default ones.
		initDefaulBinding();
	}
	
	@Override
	public void initDefault(Agerestrict model) {
		// Gives the alcohol percentage a starting value of zero.
		model.setAlcoholpercent(BigDecimal.ZERO);
	}

}
