/*
 * Form panel for an Organization record with sixteen text fields, each paired with a caption
 * label. initialize creates every label and Text in row order on a two-column grid, so creation
 * order alone decides each field's row, and bindValues then hands the fields to the inherited
 * default binding. Each label and its field share one SecurityKey id, and only the label also
 * carries the title.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Organization;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Организация")
public class OrganizationEditPanel extends EditorComposite<Organization> {

    /**
     * The label and field use the same id, organizationcode; every pair below follows this
     * pattern, so a new pair should keep the two ids equal.
     */
    @SecurityKey(title="Код", id="organizationcode")
    private Label organizationcodeLabel;
	
	@SecurityKey(id="organizationcode")
	private Text organizationcodeField;
	
    @SecurityKey(title="Наименование", id="name")
    private Label nameLabel;
	
	@SecurityKey(id="name")
	private Text nameField;
	
    @SecurityKey(title="Юридический адрес", id="registeredaddress")
    private Label registeredaddressLabel;
	
	@SecurityKey(id="registeredaddress")
	private Text registeredaddressField;

    @SecurityKey(title="Адрес для корреспонденции", id="correspondenceaddress")
    private Label correspondenceaddressLabel;
	
	@SecurityKey(id="correspondenceaddress")
	private Text correspondenceaddressField;
	
    @SecurityKey(title="ОГРН", id="ogrn")
    private Label ogrnLabel;
	
	@SecurityKey(id="ogrn")
	private Text ogrnField;
	
    @SecurityKey(title="ИНН", id="inn")
    private Label innLabel;
	
	@SecurityKey(id="inn")
	private Text innField;
	
    @SecurityKey(title="КПП", id="kpp")
    private Label kppLabel;
	
	@SecurityKey(id="kpp")
	private Text kppField;
	
    @SecurityKey(title="ОКПО", id="okpo")
    private Label okpoLabel;
	
	@SecurityKey(id="okpo")
	private Text okpoField;
	
    @SecurityKey(title="Расчетный счет", id="operatingaccount")
    private Label operatingaccountLabel;
	
	@SecurityKey(id="operatingaccount")
	private Text operatingaccountField;
	
    @SecurityKey(title="Банк", id="bank")
    private Label bankLabel;
	
	@SecurityKey(id="bank")
	private Text bankField;
	
    @SecurityKey(title="Корреспондентский счет", id="correspondingaccount")
    private Label correspondingaccountLabel;
	
	@SecurityKey(id="correspondingaccount")
	private Text correspondingaccountField;
	
    @SecurityKey(title="БИК", id="bik")
    private Label bikLabel;
	
	@SecurityKey(id="bik")
	private Text bikField;
	
    @SecurityKey(title="Грузополучатель", id="receiver")
    private Label receiverLabel;
	
	@SecurityKey(id="receiver")
	private Text receiverField;
	
    @SecurityKey(title="Покупатель", id="customer")
    private Label customerLabel;
	
	@SecurityKey(id="customer")
	private Text customerField;
	
    @SecurityKey(title="Плательщик", id="payer")
    private Label payerLabel;
	
	@SecurityKey(id="payer")
	private Text payerField;
	
    @SecurityKey(title="Адрес доставки", id="deliveryaddress")
    private Label deliveryaddressLabel;
	
	@SecurityKey(id="deliveryaddress")
	private Text deliveryaddressField;

	/**
	 * Builds the widgets at once, without a model or model class; because it is private, it can
	 * only be called from inside this class.
	 */
	private OrganizationEditPanel(final Composite parent, final int style) {
		super(parent, style);
		initialize();
	}

    /**
     * Unlike the private constructor, this one does not call initialize, so the caller must call
     * it before the panel shows any widgets.
     */
    public OrganizationEditPanel(final Composite parent, final int style,
            final Organization model) {
        super(parent, style, Organization.class, model);
    }
    
    @Override
    public void initialize() {
    	// The layout is configured here but attached only at the end of initialize; SWT places
    	// children when layout runs, so attaching it late does not change the rows.
    	GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		
        // Each row is created label first, then field; swapping the two calls would put the field
        // in the left column and shift every later row.
        organizationcodeLabel = new Label(this, SWT.NONE);
        // Labels get no layout data, so they take the GridLayout default cell and size to their
        // text, which sets the width of the first column.
        organizationcodeLabel.setText("Код:");
        organizationcodeField = new Text(this, SWT.BORDER);
 		
 		// The field fills its cell width and takes spare horizontal space but not vertical space,
 		// so every field stretches with the panel while rows keep their natural height.
 		organizationcodeField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Наименование:");
        nameField = new Text(this, SWT.BORDER);
 		
 		nameField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        registeredaddressLabel = new Label(this, SWT.NONE);
        registeredaddressLabel.setText("Юридический адрес:");
        registeredaddressField = new Text(this, SWT.BORDER);
 		
 		registeredaddressField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        correspondenceaddressLabel = new Label(this, SWT.NONE);
        correspondenceaddressLabel.setText("Адрес для корреспонденции:");
        correspondenceaddressField = new Text(this, SWT.BORDER);
 		
 		correspondenceaddressField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        ogrnLabel = new Label(this, SWT.NONE);
        ogrnLabel.setText("ОГРН:");
        ogrnField = new Text(this, SWT.BORDER);
 		
 		ogrnField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        innLabel = new Label(this, SWT.NONE);
        innLabel.setText("ИНН:");
        innField = new Text(this, SWT.BORDER);
 		
 		innField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        kppLabel = new Label(this, SWT.NONE);
        kppLabel.setText("КПП:");
        kppField = new Text(this, SWT.BORDER);
 		
 		kppField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        okpoLabel = new Label(this, SWT.NONE);
        okpoLabel.setText("ОКПО:");
        okpoField = new Text(this, SWT.BORDER);
 		
 		okpoField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        // The remaining rows repeat the same label, Text and GridData steps; a new field needs all
        // three steps plus its two annotated fields above.
        operatingaccountLabel = new Label(this, SWT.NONE);
        operatingaccountLabel.setText("Расчетный счет:");
        operatingaccountField = new Text(this, SWT.BORDER);
 		
 		operatingaccountField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        bankLabel = new Label(this, SWT.NONE);
        bankLabel.setText("Банк:");
        bankField = new Text(this, SWT.BORDER);
 		
 		bankField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        correspondingaccountLabel = new Label(this, SWT.NONE);
        correspondingaccountLabel.setText("Корреспондентский счет:");
        correspondingaccountField = new Text(this, SWT.BORDER);
 		
 		correspondingaccountField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        bikLabel = new Label(this, SWT.NONE);
        bikLabel.setText("БИК:");
        bikField = new Text(this, SWT.BORDER);
 		
 		bikField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        receiverLabel = new Label(this, SWT.NONE);
        receiverLabel.setText("Грузополучатель:");
        receiverField = new Text(this, SWT.BORDER);
 		
 		receiverField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        customerLabel = new Label(this, SWT.NONE);
        customerLabel.setText("Покупатель:");
        customerField = new Text(this, SWT.BORDER);
 		
 		customerField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        payerLabel = new Label(this, SWT.NONE);
        payerLabel.setText("Плательщик:");
        payerField = new Text(this, SWT.BORDER);
 		
 		payerField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
        deliveryaddressLabel = new Label(this, SWT.NONE);
        deliveryaddressLabel.setText("Адрес доставки:");
        deliveryaddressField = new Text(this, SWT.BORDER);
 		
 		// This is the last of the sixteen rows, so a field created after it appears at the bottom
 		// of the form.
 		deliveryaddressField.setLayoutData(new GridData (SWT.FILL, SWT.NONE, true, false));
		
		// Applied after all children exist; numColumns was set to 2 at the start, so the 32
		// children fill 16 rows.
		setLayout(gridLayout);
    }

    @Override
    public void bindValues() {
        // No per-field BindingKey annotations are declared in this class, so binding depends
        // entirely on what initDefaulBinding does with these fields.
        initDefaulBinding();
    }
}
