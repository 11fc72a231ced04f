/*
 * Editor form for a Vat, with code, name, rate and a mode checkbox in a two-column label/control
 * grid. The rate spinner works in hundredths, so its step sizes are derived from its digit count.
 * Values come from the inherited default binding, tuned by the BindingKey annotations on the code
 * and rate spinners.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Vat;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Налоги")
public class VatEditPanel extends EditorComposite<Vat> {

	@SecurityKey(id="code", title="Код")
	private Label codeLabel;
	@SecurityKey(id="code")
	@BindingKey(autoChanged=true)
	private Spinner codeField;
	
	@SecurityKey(id="name", title="Название")
	private Label nameLabel;
	@SecurityKey(id="name")
	private Text nameField;

	@SecurityKey(id="rate", title="Ставка")
	private Label  rateLabel;
	@SecurityKey(id="rate")
	@BindingKey(bindingType=BindingType.PRICE)
	private Spinner rateField;
	
	@SecurityKey(id="mode", title="Режим")
	private Button modeField;
	
	/**
	 * Number of decimal places the rate spinner shows; both of its step sizes are computed from
	 * this value.
	 */
	private final int rateDigit = 2;
	
	public VatEditPanel(Composite parent, int style, Vat model) {
		super(parent, style, Vat.class, model);
	}

	@Override
	public void initialize() {
		
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		// Raises the spinner's upper bound so any non-negative int code can be entered.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);
		
		rateLabel = new Label(this, SWT.NONE);
		rateLabel.setText("Ставка:");
		rateField = new Spinner(this, SWT.BORDER);
		// With two digits the spinner's integer is the rate times 100, so the maximum 99999 shows
		// as 999.99.
		rateField.setMaximum(99999);
		rateField.setDigits(rateDigit);
		// One step is 10^2 = 100 units, which is 1.00. A page step is 10^3 = 1000 units, which is
		// 10.00.
		rateField.setIncrement((int) Math.pow(10, rateField.getDigits()));
		rateField.setPageIncrement((int) Math.pow(10, rateField.getDigits()+1));		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(rateField);
		
		// Empty placeholder that fills the label column, so the checkbox lines up under the input
		// fields.
		new Label(this, SWT.NONE);
		modeField = new Button(this, SWT.CHECK);
		modeField.setText("Налог не включен в цену товара");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(modeField);		
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}		

}
