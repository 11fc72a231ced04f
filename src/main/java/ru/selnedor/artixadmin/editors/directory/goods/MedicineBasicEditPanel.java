/*
 * Builds the basic tab of the medicine editor as a two-column form in which each label is followed
 * by its input, covering identification, batch details, prices, quantities, dates and the country.
 * Barcode and country are picked from their directories through select buttons, prices use a
 * number formatter, and the date fields carry a "not specified" checkbox. The grid layout is
 * prepared first but attached only after all widgets exist. bindValues then runs the default
 * binding, and getActualModel returns the model unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Country;
import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.widgets.DateTimeWithEmpyBox;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(
	parent = MedicineEditPanel.class,
	title="Лекарственные препараты. Базовая вкладка")
public class MedicineBasicEditPanel extends EditorComposite<Medicine> {   

    /**
     * Each label and its input share a security id, here "code", and every pair below follows the
     * same rule.
     */
    @SecurityKey(title="Код", id="code")    
    private Label codeLabel;    
    @SecurityKey(id="code")    
    @BindingKey(autoChanged=true)    
    private Spinner codeField;
    @SecurityKey(title="Штрих-код", id="barcodes")    
    private Label barcodeLabel;    
    @SecurityKey(id="barcodes")    
    @BindingKey(subField="barcode")    
    private TextWithClearButton barcodeField;
    @SecurityKey(title="Партия", id="party")    
    private Label partyLabel;    
    @SecurityKey(id="party")    
    private Text partyField;
    @SecurityKey(title="Серия", id="series")    
    private Label seriesLabel;    
    @SecurityKey(id="series")    
    private Text seriesField;
    @SecurityKey(title="Производитель", id="producer")    
    private Label producerLabel;    
    @SecurityKey(id="producer")    
    private Text producerField;
    @SecurityKey(title="Срок годности", id="shelflife")    
    private Label shelflifeLabel;    
    @SecurityKey(id="shelflife")    
    private DateTimeWithEmpyBox shelflifeField;
    @SecurityKey(title="Цена", id="price")    
    private Label priceLabel;    
    @SecurityKey(id="price")    
    private FormattedText priceField;
    @SecurityKey(title="Цена", id="packingPrice")    
    private Label packingPriceLabel;    
    @SecurityKey(id="packingPrice")    
    private FormattedText packingPriceField;
    @SecurityKey(title="Количество в учетный единицах", id="cquant")    
    private Label cquantLabel;    
    @SecurityKey(id="cquant")    
    private Spinner cquantField;
    @SecurityKey(title="Количество упаковок", id="packquant")    
      private Label packquantLabel;        
    @SecurityKey(id="packquant")        
    @BindingKey(bindingType=BindingType.QUANTITY)        
    private Spinner packquantField;
    @SecurityKey(title="Остаток в учетный единицах", id="remainQuant")    
    private Label remainQuantLabel;    
    @SecurityKey(id="remainQuant")    
    private Spinner remainQuantField;
    @SecurityKey(title="Дата и время актуализации остатка", id="remainDatetime")    
    private Label remainDatetimeLabel;    
    @SecurityKey(id="remainDatetime")    
    private DateTimeAndTimeWithEmpyBox remainDatetimeField;
    @SecurityKey(title="Страна", id="country")    
    private Label countryLabel;    
    @SecurityKey(id="country")    
    @BindingKey(subField="name")    
    private TextWithClearButton countryField;
    @SecurityKey(title="Дата поставки", id="supplydate")    
      private Label supplydateLabel;    
    @SecurityKey(id="supplydate")    
    private DateTimeWithEmpyBox supplydateField;

    public MedicineBasicEditPanel(Composite parent, int style, Medicine model) {
        super(parent,style,Medicine.class,model);
    }   

    @Override
    public void initialize() {
    	        
        // With two columns, widgets fall into label-then-field rows in creation order; the layout
        // itself is attached at the end of initialize.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;   

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");   

        codeField = new Spinner(this, SWT.BORDER);
        codeField.setMaximum(Integer.MAX_VALUE);
        // Fills the cell horizontally and grabs extra width but not extra height; the plain text
        // fields and the button fields reuse the same layout data.
        codeField.setLayoutData(new GridData(GridData.FILL, 0, true, false));   

        barcodeLabel = new Label(this, SWT.NONE);
        barcodeLabel.setText("Штрих-код:");   

        barcodeField = new TextWithClearButton(this, SWT.NONE);
        barcodeField.setLayoutData(new GridData(GridData.FILL, 0, true, false));                
        // The adapter receives the shell, the select button, the model, the property name
        // "barcodes" and the Barcodes directory class, and the field's binding names the sub-field
        // barcode.
        barcodeField.addSelectionListener(

        new DirectoryChoiceSelectionAdapter(
        		getShell(),
        		barcodeField.getSelectButtonControl(),
        		getModel(),
        		"barcodes",
        		Barcodes.class));   
        
        partyLabel = new Label(this, SWT.NONE);
        partyLabel.setText("Партия:");   

        partyField = new Text(this, SWT.BORDER);
        partyField.setLayoutData(new GridData(GridData.FILL, 0, true, false));   

        seriesLabel = new Label(this, SWT.NONE);
        seriesLabel.setText("Серия:");   

        seriesField = new Text(this, SWT.BORDER);
        seriesField.setLayoutData(new GridData(GridData.FILL, 0, true, false));   

        producerLabel = new Label(this, SWT.NONE);
        producerLabel.setText("Производитель:");   

        producerField = new Text(this, SWT.BORDER);
        producerField.setLayoutData(new GridData(GridData.FILL, 0, true, false));   

        shelflifeLabel = new Label(this, SWT.NONE);
        shelflifeLabel.setText("Срок годности:");   

        shelflifeField = new DateTimeWithEmpyBox(this, SWT.NONE);
        // The time of day is zeroed, so the chosen date carries midnight as its time part; the
        // supply date below does the same.
        shelflifeField.getDateTime().setTime(0, 0, 0);
        // The checkbox is labelled "not specified", the wording this tab uses for an empty date.
        shelflifeField.getCheckBox().setText("не указано");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(shelflifeField);   

        priceLabel = new Label(this, SWT.NONE);
        priceLabel.setText("Цена:");   

        priceField = new FormattedText(this, SWT.BORDER);
        
        // FormattedText is a wrapper rather than a control, so its layout data goes to
        // getControl() on the next line.
        priceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false).applyTo(priceField.getControl());   

        packingPriceLabel = new Label(this, SWT.NONE);
        packingPriceLabel.setText("Цена упаковки:");

        packingPriceField = new FormattedText(this, SWT.BORDER);
        
        packingPriceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false).applyTo(packingPriceField.getControl());

		cquantLabel = new Label(this, SWT.NONE);
        cquantLabel.setText("Количество в учетный единицах:");   

        // There is no setDigits call here, so this spinner and the remainder spinner take whole
        // numbers only, unlike the package count.
        cquantField = new Spinner(this, SWT.BORDER);        
        cquantField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(cquantField);   

        packquantLabel = new Label(this, SWT.NONE);
        packquantLabel.setText("Количество упаковок:");        
        packquantField = new Spinner(this, SWT.BORDER);
        packquantField.setMaximum(Integer.MAX_VALUE);
		// Three decimal places give an arrow step of 10^3 = 1000 raw units, shown as 1.000
		// packages, and a page step of 10^4, shown as 10.000.
		packquantField.setDigits(3);
		packquantField.setIncrement((int)Math.pow(10, packquantField.getDigits()));	
		packquantField.setPageIncrement((int)Math.pow(10, (packquantField.getDigits()+1)));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(packquantField);

        remainQuantLabel = new Label(this, SWT.NONE);
        remainQuantLabel.setText("Остаток в учетный единицах:");   

        remainQuantField = new Spinner(this, SWT.BORDER);                        
        remainQuantField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(remainQuantField);   

        remainDatetimeLabel = new Label(this, SWT.NONE);
        remainDatetimeLabel.setText("Дата и время актуализации остатка:");   

        // This widget holds a date and a time, so unlike the shelf life and supply date its time
        // is not zeroed.
        remainDatetimeField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);        
        remainDatetimeField.getCheckBox().setText("не указано");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(remainDatetimeField);   

        countryLabel = new Label(this, SWT.NONE);
        countryLabel.setText("Страна:");   

        countryField = new TextWithClearButton(this, SWT.NONE);
        countryField.setLayoutData(new GridData(GridData.FILL, 0, true, false));                
        // The wiring matches the barcode field but uses the property "country" and the Country
        // directory; the binding names the sub-field name.
        countryField.addSelectionListener(

        new DirectoryChoiceSelectionAdapter(
        		getShell(),
        		countryField.getSelectButtonControl(),
        		getModel(),
        		"country",
        		Country.class));   
        
        supplydateLabel = new Label(this, SWT.NONE);
        supplydateLabel.setText("Дата поставки:");   

        supplydateField = new DateTimeWithEmpyBox(this, SWT.NONE);
        supplydateField.getDateTime().setTime(0, 0, 0);
        supplydateField.getCheckBox().setText("не указано");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(supplydateField);   

        // Attaching the layout last is enough because each child already has its layout data, and
        // the grid arranges them when the composite is laid out.
        this.setLayout(gridLayout);   

    }   

    @Override
    public void bindValues() {
    	initDefaulBinding();
    }   

	@Override
	protected Medicine getActualModel(Medicine model) {
		// No conversion is needed here, so the edited model is returned as it came in.
		return model;
	}   

}
