/*
 * Form for one catalog entry of a goods item: a catalog chooser and a price spinner in a
 * two-column grid. The chooser's button stores a chosen Catalog in the model's "catalog" property,
 * and the field shows its catalogname. The price spinner is bound with the PRICE binding type.
 * bindValues leaves the mapping to the base default binding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Каталоги у товара")
public class InventCatalogEditPanel extends EditorComposite<InventCatalog> {

    @SecurityKey(title="Каталог", id="catalog")
    private Label catalogLabel;

    @SecurityKey(id="catalog")
    @BindingKey(subField = "catalogname")
    private TextWithClearButton catalogField;

    @SecurityKey(title="Цена товара", id="tmcprice")
    private Label tmcpriceLabel;

    @SecurityKey(id="tmcprice")
    @BindingKey(bindingType=BindingType.PRICE)
    private Spinner tmcpriceField;

    /**
     * Decimal places shown by the price spinner; the step sizes in initialize are derived from it.
     */
    private final int priceDigit = 2;

	public InventCatalogEditPanel(Composite parent, int style, InventCatalog model) {
		super(parent, style, InventCatalog.class, model);
	}

	@Override
	public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        // The panel fills its parent and grabs space in both directions.
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

        catalogLabel = new Label(this, SWT.NONE);
        catalogLabel.setText("Каталог:");
        catalogField = new TextWithClearButton(this, SWT.NONE);
        GridData gridDataDept = new GridData(SWT.FILL, SWT.NONE, true, false);
        catalogField.setLayoutData(gridDataDept);
        
        catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), catalogField.getSelectButtonControl(), getModel(), "catalog", Catalog.class));

        tmcpriceLabel = new Label(this, SWT.NONE);
        tmcpriceLabel.setText("Цена товара:");

        tmcpriceField = new Spinner(this, SWT.BORDER);
        // With two digits the spinner holds the price as an integer scaled by 100, so
        // Integer.MAX_VALUE shows as 21474836.47.
        tmcpriceField.setMaximum(Integer.MAX_VALUE);
        tmcpriceField.setDigits(this.priceDigit);
        // With two digits the arrow step is 10^2 = 100 raw units, shown as 1.00, and the page step
        // is 10^3 = 1000, shown as 10.00.
        tmcpriceField.setIncrement((int) Math.pow(10, tmcpriceField.getDigits()));
        tmcpriceField.setPageIncrement((int) Math.pow(10, tmcpriceField.getDigits() + 1));
	}

	@Override
	public void bindValues() {
		super.initDefaulBinding();
	}
}
