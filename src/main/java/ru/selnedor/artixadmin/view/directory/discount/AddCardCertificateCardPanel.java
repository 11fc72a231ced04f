/*
 * A form for a certificate with three rows: the start of a card-number range, its end, and a face
 * value. Each row is a label spanning two cells of a three-column grid, followed by a disabled
 * input in the third cell. initialize builds the widgets and then calls bindValues, which runs the
 * inherited binding and then initDefaulBinding. The model constructor builds nothing, so its
 * caller must call initialize afterwards. The two-argument constructor calls initialize itself,
 * passes SWT.FILL as the style and gives no model class.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Certificate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Массовое редактирование карт")
public class AddCardCertificateCardPanel extends EditorComposite<Certificate> {

	private static final Logger log = LoggerFactory.getLogger(AddCardCertificateCardPanel.class);
	private Composite parent;	
	private int style;
	/**
	 * Each label carries the readable title, and the input beside it shares the same id, so both
	 * fall under one security entry.
	 */
	@SecurityKey(title="Начало диапазона номеров",id="rangefrom")
	private Label rangefromLabel;
	@SecurityKey( id="rangefrom")
	private  Text rangefromField;
	@SecurityKey(title="Конец диапазона номеров",id="rangeto")
	private Label rangetoLabel;
	@SecurityKey( id="rangeto")
	private  Text rangetoField;
	@SecurityKey(title="Номинал",id="sum")
	private Label sumLabel;
	/**
	 * PRICE binding ties the spinner to the model's amount as a price value.
	 */
	@SecurityKey( id="sum")
	@BindingKey(bindingType=BindingType.PRICE)
	private  Spinner sumField;
		
	/**
	 * Keeps the model but creates no controls; initialize must be called next, as
	 * AddCardCertificateDialog does.
	 */
	public AddCardCertificateCardPanel(Composite parent, int style, Certificate model) {
		super(parent, style, Certificate.class, model);
		this.parent = parent;
		this.style = style;
	}
	

	  /**
	   * Builds the controls at once, so callers of this constructor must not call initialize
	   * again.
	   */
	  public AddCardCertificateCardPanel(Composite parent, int style) {
      super(parent, SWT.FILL);
      
      initialize();
  }
	
	/**
	 * create the controls for this component
	 */
	@Override
	public void initialize() {
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// Three columns fit one label (span 2) plus one input (span 1), so each pair fills exactly
		// one row.
		setLayout(new GridLayout(3, false));
		

  		 
        rangefromLabel = new Label(this, SWT.NONE);
        rangefromLabel.setText("Начало диапазона номеров:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(rangefromLabel);

        rangefromField = new Text(this, SWT.BORDER);
        // Inputs start disabled, so the user sees the bound values but cannot edit them here.
        rangefromField.setEnabled(false);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(rangefromField);

        rangetoLabel = new Label(this, SWT.NONE);
        rangetoLabel.setText("Конец диапазона номеров:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(rangetoLabel);

        rangetoField = new Text(this, SWT.BORDER);
        rangetoField.setEnabled(false);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(rangetoField);

        sumLabel = new Label(this, SWT.NONE);
        sumLabel.setText("Номинал:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(sumLabel);

        sumField = new Spinner(this, SWT.BORDER);
        // The spinner holds an integer and shows two decimal places, so a stored 12345 appears as
        // 123.45; the range runs from 0 to Integer.MAX_VALUE in those hundredths.
        sumField.setMinimum(0);
        sumField.setMaximum(Integer.MAX_VALUE);
        sumField.setDigits(2);
        sumField.setEnabled(false);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(sumField);		
		// Binding runs last because it needs every bound control to exist already.
		bindValues();		
	}

	
	
    
	
	
	/**
	 * bind the controls to the model bean
	 */
	@Override
	public void bindValues() {
		// The inherited binding runs first, then the default bindings are added on top of it.
		super.bindValues();
		initDefaulBinding();
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Composite#checkSubclass()
	 */
	@Override
	protected void checkSubclass() {
		// required for subclassing widget
		// this silently overrides the default implementation
	}
}
