/*
 * Builds the two-column SWT form used to edit a Provider. Each label sits in the left column and
 * its input widget in the right. Each label and its input share one SecurityKey id. The payment
 * sums use spinners that hold scaled integers. The category and terminal choosers are built only
 * when the hosting workbench part is not the matching table view. initialize reads parentPart, so
 * with the public constructor it has to be called after construction. bindValues leaves all
 * binding to the base class default.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.view.directory.payment.CategoryTableViewMain;
import ru.selnedor.artixadmin.view.directory.payment.TerminalTableViewMain;
import ru.selnedor.cashadmin.domain.payment.Category;
import ru.selnedor.cashadmin.domain.payment.Provider;
import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(
    title="Поставщики"
)
public class ProviderEditPanel extends EditorComposite<Provider> {
	/**
	 * Workbench part that hosts the panel. initialize checks its type to decide whether the
	 * category and terminal rows exist. It stays null when the private constructor is used.
	 */
	private IWorkbenchPart parentPart;
	/**
	 * Number of decimal places for both sum spinners. A Spinner stores a whole integer, so with 2
	 * a selection of 12345 is shown as 123.45.
	 */
	private final int rateDigit = 2;
	/**
	 * Each label and the input after it carry the same SecurityKey id, here providercode. Only the
	 * label also carries a title.
	 */
	@SecurityKey(
		    title="Код",
		    id="providercode"
		)
	  private Label labelCode;
	  @SecurityKey(
		    id="providercode"
		)
	  private Text textCode;
	  
	  @SecurityKey(
			    title="Наименование",
			    id="name"
		)
	  private Label labelName;
	  @SecurityKey(
			    id="name"
		)
	  private Text textName;
	  
	  @SecurityKey(
			    title="ИНН",
			    id="inn"
		)
	  private Label labelINN;
	  @SecurityKey(
			    id="inn"
		)
      private Text textINN;
	  
	  @SecurityKey(
			    title="Телефон",
			    id="phone"
		)
	  private Label labelPhone;
	  @SecurityKey(
			    id="phone"
		)
	  private Text textPhone;
	  
	  @SecurityKey(
			    title="Адрес",
			    id="address"
		)
       private Label labelAddress;
	   @SecurityKey(
			    id="address"
		)   
	   private Text textAddress;
	   
	   @SecurityKey(
			    title="Маска аккаунта",
			    id="accountmask"
		)
	   private Label labelAccountmask;
	   @SecurityKey(
			    id="accountmask"
		)
	   private Text textAccountmask;
	   
	   @SecurityKey(
			    title="Минимальная сумма",
			    id="minsum"
		)
	   private Label labelMinsum; 
	   @SecurityKey(
			    id="minsum"
		)
	   private Spinner spinnerMinsum;
	   
	   @SecurityKey(
			    title="Максимальная сумма",
			    id="maxsum"
		)
	   private Label labelMaxsum;
	   
	   @SecurityKey(
			    id="maxsum"
		)
	   private Spinner spinnerMaxsum;
	   
	   @SecurityKey(
			    title="Маска штрих-кода",
			    id="bcodemask"
		)
	   private Label labelBcodemask;
	   
	   @SecurityKey(
			    id="bcodemask"
		)
	   private Text textBcodemask;
	   
	   @SecurityKey(
			    title="Правило преобразования штрих-кода",
			    id="bcodetransform"
		)
	   private Label labelBcodetransform;
	   
	   @SecurityKey(
			    id="bcodetransform"
		)
	   private Text textBcodetransform;
	   
	   @SecurityKey(
			    title="Маска счета",
			    id="inputmask"
		)
	   private Label labelInputmask;
	   
	   @SecurityKey(
			    id="inputmask"
		)
	   private Text textInputmask;
	   
	   @SecurityKey(
			    title="Правило преобразования счета",
			    id="inputtransform"
		)
	   private Label labelInputtransform;
	   
	   @SecurityKey(
			    id="inputtransform"
		)
	   private Text textInputtransform;
	   
	   @SecurityKey(
			    title="Маска данных",
			    id="accountdatamask"
		)
	   private Label labelAccountdatamask;
	   
	   @SecurityKey(
			    id="accountdatamask"
		)
	   private Text textAccountdatamask;
	   
	   @SecurityKey(
			    title="Правило преобразования данных",
			    id="accountdatatransform"
		)
	   private Label labelAccountdatatransform;
	   
	   @SecurityKey(
			    id="accountdatatransform"
		)
	   private Text textAccountdatatransform;

	   @SecurityKey(
			    title="Категория",
			    id="category"
		)
	   private Label labelCategory;
	   /**
	    * Stays null when the host part is a CategoryTableViewMain, because initialize then skips
	    * this row.
	    */
	   @SecurityKey(
			    id="category"
		)
	   @BindingKey(
		        subField="name"
		)
	   private TextWithClearButton category;
	   
	   @SecurityKey(
			    title="Терминал",
			    id="terminal"
		)
	   private Label labelTerminal;
	   /**
	    * Stays null when the host part is a TerminalTableViewMain. Its BindingKey subField is
	    * terminalcode, while category uses name.
	    */
	   @SecurityKey(
			    id="terminal"
		)
	   @BindingKey(
		        subField="terminalcode"
	    )
	   private TextWithClearButton terminal;

	/**
	 * Calls initialize at once while parentPart is still null. Both instanceof checks then fail,
	 * so the category and terminal rows are always built on this path.
	 */
	private ProviderEditPanel(Composite parent, int style) {
		super(parent, style);
		initialize();
	}
	
	/**
	 * Does not call initialize. The widgets exist only after a later initialize call, and that
	 * call must come after this constructor so the parentPart check sees the real host.
	 */
	public ProviderEditPanel(IWorkbenchPart parentPart, 
            Composite parent, int style, Provider model){
       super(parent,style,Provider.class,model);
       this.parentPart=parentPart;
   }

	@Override
	public void initialize() {
		// With two columns, each label and its widget share a row, so creation order below is the
		// on-screen order. Creating a widget without its label would shift every later pair into
		// the wrong column.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);
		
		labelCode = new Label(this, SWT.NONE);
		labelCode.setText("Код:");
		textCode = new Text(this, SWT.BORDER);
		textCode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		labelName = new Label(this, SWT.NONE);
		labelName.setText("Наименование:");
		textName = new Text(this, SWT.BORDER);
		textName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelINN = new Label(this, SWT.NONE);
		labelINN.setText("ИНН:");
		textINN = new Text(this, SWT.BORDER);
		textINN.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelPhone = new Label(this, SWT.NONE);
		labelPhone.setText("Телефон:");
		textPhone = new Text(this, SWT.BORDER);
		textPhone.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelAddress = new Label(this, SWT.NONE);
		labelAddress.setText("Адрес:");
		textAddress = new Text(this, SWT.BORDER);
		textAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelAccountmask = new Label(this, SWT.NONE);
		labelAccountmask.setText("Маска аккаунта:");
		textAccountmask = new Text(this, SWT.BORDER);
		textAccountmask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelMinsum = new Label(this, SWT.NONE);
		labelMinsum.setText("Минимальная сумма платежа:");
		spinnerMinsum = new Spinner(this, SWT.BORDER);
		// With two digits, the increment 10^2 = 100 steps the shown value by 1.00, and the page
		// increment 10^3 = 1000 steps it by 10.00.
		spinnerMinsum.setDigits(rateDigit);
	    spinnerMinsum.setIncrement((int)Math.pow(10, spinnerMinsum.getDigits()));
	    spinnerMinsum.setPageIncrement((int)Math.pow(10, spinnerMinsum.getDigits()+1));
		// A raw maximum of Integer.MAX_VALUE is shown as 21474836.47. The minimum stays at the
		// Spinner default of zero.
		spinnerMinsum.setMaximum(Integer.MAX_VALUE);
		spinnerMinsum.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		labelMaxsum = new Label(this, SWT.NONE);
		labelMaxsum.setText("Максимальная сумма платежа:");
		spinnerMaxsum = new Spinner(this, SWT.BORDER);
		// Uses the same scaling, steps and maximum as the minimum-sum spinner, so both fields read
		// in the same units.
		spinnerMaxsum.setDigits(rateDigit);
	    spinnerMaxsum.setIncrement((int)Math.pow(10, spinnerMaxsum.getDigits()));
	    spinnerMaxsum.setPageIncrement((int)Math.pow(10, spinnerMaxsum.getDigits()+1));
		spinnerMaxsum.setMaximum(Integer.MAX_VALUE);
		spinnerMaxsum.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		labelBcodemask = new Label(this, SWT.NONE);
		labelBcodemask.setText("Маска штрих-кода:");
		textBcodemask = new Text(this, SWT.BORDER);
		textBcodemask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelBcodetransform = new Label(this, SWT.NONE);
		labelBcodetransform.setText("Правило преобразования штрих-кода:");
		textBcodetransform = new Text(this, SWT.BORDER);
		textBcodetransform.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelInputmask = new Label(this, SWT.NONE);
		labelInputmask.setText("Маска счета:");
		textInputmask = new Text(this, SWT.BORDER);
		textInputmask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelInputtransform = new Label(this, SWT.NONE);
		labelInputtransform.setText("Правило преобразования счета:");
		textInputtransform = new Text(this, SWT.BORDER);
		textInputtransform.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelAccountdatamask = new Label(this, SWT.NONE);
		labelAccountdatamask.setText("Маска данных:");
		textAccountdatamask = new Text(this, SWT.BORDER);
		textAccountdatamask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelAccountdatatransform = new Label(this, SWT.NONE);
		labelAccountdatatransform.setText("Правило преобразования данных:");
		textAccountdatatransform = new Text(this, SWT.BORDER);
		textAccountdatatransform.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// When the panel is hosted by the category table view, this block is skipped and both
		// labelCategory and category stay null.
		if (!(parentPart instanceof CategoryTableViewMain)) {
			labelCategory = new Label(this, SWT.NONE);
			labelCategory.setText("Категория:");
			category = new TextWithClearButton(this,SWT.NONE);
			category.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			// The adapter gets the shell, the widget's select button, the model returned by
			// getModel() at this point, and the property name category with its type Category.
			// Together these tie the chooser button to that property.
			category.addSelectionListener(new DirectoryChoiceSelectionAdapter(
					getShell(),
					category.getSelectButtonControl(),
					getModel(), "category", Category.class));
		}
		// Same pattern as the category row: it is skipped inside the terminal table view, and the
		// adapter targets the terminal property with type Terminal.
		if (!(parentPart instanceof TerminalTableViewMain)) {
			labelTerminal = new Label(this, SWT.NONE);
			labelTerminal.setText("Терминал:");
			terminal = new TextWithClearButton(this,SWT.NONE);
			terminal.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			terminal.addSelectionListener(new DirectoryChoiceSelectionAdapter(
					getShell(),
					terminal.getSelectButtonControl(),
					getModel(), "terminal", Terminal.class));
		}		
		
	}
	
    /**
     * Binding is left wholly to the base class's default, so this class adds nothing for rows that
     * initialize may have skipped.
     */
    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
