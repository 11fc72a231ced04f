/*
 * Builds the SWT form for a RemainBarcode stock record, listed under InventEditPanel in the
 * security tree. It holds a quantity spinner that shows three decimal places and a date-time
 * field, in a two-column grid. bindValues passes binding to initDefaulBinding. getActualModel
 * returns the record it is given unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.RemainBarcode;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey (title = "Остатки", parent = InventEditPanel.class)
public class RemainBarcodeEditPanel extends EditorComposite<RemainBarcode> {

	@SecurityKey (title = "Остаток товара", id = "quant")
	private Label quantLabel;
    @SecurityKey (id = "quant")
    @BindingKey (bindingType = BindingType.QUANTITY)
	private Spinner quantField;

    @SecurityKey (title = "Время установки остатков", id = "datetime")
    private Label datetimeLabel;
    @SecurityKey(id = "datetime")
    private DateTimeAndTimeWithEmpyBox datetimeField;

    // Spinner holds whole numbers only, so three digits make it show value/1000. For example, the
    // stored value 12345 appears as 12.345.
    private final int quantDigit = 3;

	public RemainBarcodeEditPanel (Composite parent, int style, RemainBarcode model) {
		super (parent, style, RemainBarcode.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults()
				.numColumns (2)
				.applyTo (this);

		quantLabel = new Label (this, SWT.NONE);
		quantLabel.setText ("Остаток товара:");
        quantField = new Spinner (this, SWT.BORDER);
        // With three digits, the top value Integer.MAX_VALUE shows as 2147483.647. The SWT default
        // minimum of 0 is kept, so negative stock cannot be entered.
        quantField.setMaximum (Integer.MAX_VALUE);
        quantField.setDigits (quantDigit);
        // An arrow click changes the quantity by exactly one whole unit, not by 0.001.
        quantField.setIncrement ((int)Math.pow (10, quantField.getDigits())); // digit=3 , 1000
        // A page step changes the quantity by ten whole units.
        quantField.setPageIncrement ((int)Math.pow (10, quantField.getDigits()+1)); // digit=3, 10000
        GridDataFactory.fillDefaults()
                .align (SWT.FILL, SWT.CENTER)
                .applyTo (quantField);

        datetimeLabel = new Label (this, SWT.NONE);
        datetimeLabel.setText ("Время:");
        datetimeField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
		GridDataFactory.fillDefaults().applyTo (datetimeField);
	}
	
	@Override
	public void bindValues() {
		initDefaulBinding();
	}

    @Override
    public RemainBarcode getActualModel (RemainBarcode rem) {
        return rem;
    }
}
