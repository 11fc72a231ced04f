/*
 * Form for a Shop with seven label-and-field rows: code, name, address, three alcohol-seller
 * identifiers and a multi-line options box. initialize creates each label and its field as a pair,
 * so creation order gives the two-column grid rows. It assigns the GridLayout only after every
 * child exists. The public constructor only passes the model class and model on, so its caller
 * must run initialize. The private one takes no model and runs initialize itself. bindValues
 * defers to the inherited initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Shop;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Магазин")
public class ShopEditPanel extends EditorComposite<Shop> {
    
	/**
	 * Each label shares its SecurityKey id with its matching field, and only the labels carry a
	 * title.
	 */
	@SecurityKey(title="Код", id = "code")
	private Label codeLabel;
    
    @SecurityKey(id = "code")
    private Text codeField;

	@SecurityKey(title = "Название", id = "title")
	private Label titleLabel;
    
	@SecurityKey(id = "title")
    private Text titleField;

	@SecurityKey(title = "Адрес", id = "address")
	private Label addressLabel;
    
	@SecurityKey(id = "address")
    private Text addressField;
    
    @SecurityKey(title = "ИНН продавца алкогольной продукции", id = "innexcise")
	private Label innexciseLabel;
    
	@SecurityKey(id = "innexcise")
    private Text innexciseField;
    
    @SecurityKey(title = "КПП продавца алкогольной продукции", id = "kppexcise")
	private Label kppexciseLabel;
    
	@SecurityKey(id = "kppexcise")
    private Text kppexciseField;
    
    @SecurityKey(title = "ID организации в ФС РАР", id = "fsraridexcise")
	private Label fsraridexciseLabel;
    
	@SecurityKey(id = "fsraridexcise")
    private Text fsraridexciseField;
    
    @SecurityKey(title = "Опции магазина", id = "extendedoptions")
    private Label extendedoptionsLabel;
    
	@SecurityKey(id = "extendedoptions")
    private Text extendedoptionsField;
    
	@Override
    public void initialize() {
		// The layout is configured here but set on the panel at the end of the method. SWT applies
		// it when laying out, so creating the children first still gives two columns.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        
        codeField = new Text(this, SWT.BORDER);
        // The field fills its cell horizontally and takes extra width but no extra height. Every
        // single-line field uses the same layout data.
        codeField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        codeField.setTextLimit(255);
        
        titleLabel = new Label(this, SWT.NONE);
        titleLabel.setText("Название:");
        
        titleField = new Text(this, SWT.BORDER);
        titleField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        titleField.setTextLimit(255);
        
        addressLabel = new Label(this, SWT.NONE);
        addressLabel.setText("Адрес:");
        
        addressField = new Text(this, SWT.BORDER);
        addressField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        addressField.setTextLimit(255);
        
        innexciseLabel = new Label(this, SWT.NONE);
        innexciseLabel.setText("ИНН продавца алкогольной продукции:");
        
        innexciseField = new Text(this, SWT.BORDER);
        innexciseField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        // The three identifier fields are limited to 20 characters, while code, name and address
        // allow 255.
        innexciseField.setTextLimit(20);
        
        kppexciseLabel = new Label(this, SWT.NONE);
        kppexciseLabel.setText("КПП продавца алкогольной продукции:");
        
        kppexciseField = new Text(this, SWT.BORDER);
        kppexciseField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        kppexciseField.setTextLimit(20);
        
        fsraridexciseLabel = new Label(this, SWT.NONE);
        fsraridexciseLabel.setText("ID организации в ФС РАР:");
        
        fsraridexciseField = new Text(this, SWT.BORDER);
        fsraridexciseField.setLayoutData(new GridData(GridData.FILL, 0, true, false));
        fsraridexciseField.setTextLimit(20);
        
        extendedoptionsLabel = new Label(this, SWT.NONE);
        extendedoptionsLabel.setText("Опции магазина:");
        
        // Unlike the other fields, this one has no border and no text limit. It wraps lines and
        // has a vertical scroll bar.
        extendedoptionsField = new Text(this, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        // It fills both directions and grabs extra height, so the last row takes the vertical
        // space left in the panel.
        extendedoptionsField.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
       
        setLayout(gridLayout);
    }

    /**
     * Builds the widgets at once through initialize, with no model class or model passed to the
     * superclass.
     */
    private ShopEditPanel(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    public ShopEditPanel(Composite parent, int style, Shop model) {
        super(parent, style, Shop.class, model);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }

}
