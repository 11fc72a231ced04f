/*
 * Builds the quantity tab of the goods editor as a two-column form in which each label is followed
 * by its input, so the grid pairs them row by row, and a check group for quantity modes closes the
 * form across both columns. Four spinners hold quantities with three decimal places, and a text
 * box with a select button picks a unit from the Units directory for the model's "measure"
 * property. The constructor hands the model to the superclass, initialize builds the widgets,
 * bindValues runs the default binding, and getActualModel returns the model unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(
	parent = InventEditPanel.class,
	title="Количество")
public class InventQuantEditPanel extends EditorComposite<Invent> {   

    /**
     * Each label and its input share a security id, so label "cquant" and spinner "cquant" are
     * keyed together; every pair below follows the same rule.
     */
    @SecurityKey(title="Количество учетное", id="cquant")    
    private Label cquantLabel;    
    @SecurityKey(id="cquant")    
    @BindingKey(bindingType=BindingType.QUANTITY)    
    private Spinner cquantField;
    @SecurityKey(title="Количество по умолчанию", id="quantdefault")    
    private Label quantdefaultLabel;    
    @SecurityKey(id="quantdefault")    
    @BindingKey(bindingType=BindingType.QUANTITY)    
    private Spinner quantdefaultField;
    @SecurityKey(title="Лимит количества", id="quantlimit")    
    private Label quantlimitLabel;    
    @SecurityKey(id="quantlimit")    
    @BindingKey(bindingType=BindingType.QUANTITY)    
    private Spinner quantlimitField;
    @SecurityKey(title="Лимит количества в документе", id="documentquantlimit")    
    private Label documentquantlimitLabel;    
    @SecurityKey(id="documentquantlimit")    
    @BindingKey(bindingType=BindingType.QUANTITY)    
    private Spinner documentquantlimitField;    
    @SecurityKey(title="Единицы", id="measure")    
    private Label unitLabel;    
    @SecurityKey(id="measure")    
    @BindingKey(subField="name")    
    private TextWithClearButton unitField;
    @SecurityKey(title="Режим количества", id="quantMode")    
    private BitCheckGroup quantModeField;   

    /**
     * Number of decimal places shown by each quantity spinner; the arrow and page steps in
     * initialize are derived from it.
     */
    private final int quantDigit = 3;   

    public InventQuantEditPanel(Composite parent, int style, Invent model) {
        super(parent,style,Invent.class,model);
    }

    @Override
    public void initialize() {
    	        
    	// With two columns, widgets fill rows in creation order as label then field, so creating
    	// them in another order would misalign the pairs.
    	GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        cquantLabel = new Label(this, SWT.NONE);
        cquantLabel.setText("Кол-во учетное:");   

        cquantField = new Spinner(this, SWT.BORDER);
        // A spinner stores a whole integer and setDigits only places the decimal point, so the top
        // value Integer.MAX_VALUE shows as 2147483.647.
        cquantField.setMaximum(Integer.MAX_VALUE);
        cquantField.setDigits(quantDigit);
        // With three digits the arrow step is 10^3 = 1000 raw units, one whole unit shown as
        // 1.000, and the page step on the next line is 10^4, ten units; the other three spinners
        // repeat this pattern.
        cquantField.setIncrement((int)Math.pow(10, cquantField.getDigits()));	
		cquantField.setPageIncrement((int)Math.pow(10, (cquantField.getDigits()+1)));	

        GridDataFactory.fillDefaults().grab(true, false).applyTo(cquantField);   

        quantdefaultLabel = new Label(this, SWT.NONE);
        quantdefaultLabel.setText("Кол-во по умолчанию:");   

        quantdefaultField = new Spinner(this, SWT.BORDER);
        quantdefaultField.setMaximum(Integer.MAX_VALUE);
        quantdefaultField.setDigits(quantDigit);
        quantdefaultField.setIncrement((int)Math.pow(10, quantdefaultField.getDigits()));	
		quantdefaultField.setPageIncrement((int)Math.pow(10, (quantdefaultField.getDigits()+1)));	

        GridDataFactory.fillDefaults().grab(true, false).applyTo(quantdefaultField);   

        quantlimitLabel = new Label(this, SWT.NONE);
        quantlimitLabel.setText("Лимит кол-ва:");   

        quantlimitField = new Spinner(this, SWT.BORDER);
        quantlimitField.setMaximum(Integer.MAX_VALUE);
        quantlimitField.setDigits(quantDigit);
        quantlimitField.setIncrement((int)Math.pow(10, quantlimitField.getDigits()));	
		quantlimitField.setPageIncrement((int)Math.pow(10, (quantlimitField.getDigits()+1)));	

        GridDataFactory.fillDefaults().grab(true, false).applyTo(quantlimitField);   

        documentquantlimitLabel = new Label(this, SWT.NONE);
        documentquantlimitLabel.setText("Лимит кол-ва в документе:");   

        documentquantlimitField = new Spinner(this, SWT.BORDER);
        documentquantlimitField.setMaximum(Integer.MAX_VALUE);
        documentquantlimitField.setDigits(quantDigit);
        documentquantlimitField.setIncrement((int)Math.pow(10, documentquantlimitField.getDigits()));	
		documentquantlimitField.setPageIncrement((int)Math.pow(10, (documentquantlimitField.getDigits()+1)));

        GridDataFactory.fillDefaults().grab(true, false).applyTo(documentquantlimitField);   

        unitLabel = new Label(this, SWT.NONE);
        unitLabel.setText("Единицы:");

        unitField = new TextWithClearButton(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(unitField);        
        // The adapter receives the shell, the select button, the model, the property name
        // "measure" and the Units directory class, tying the button to choosing a unit for that
        // property.
        unitField.addSelectionListener(

        new DirectoryChoiceSelectionAdapter(
        		getShell(),
        		unitField.getSelectButtonControl(),
        		getModel(),
        		"measure",
        		Units.class));   
        
        // The group has no label of its own, so it spans both columns and grabs space in both
        // directions to take the rest of the form.
        quantModeField = new BitCheckGroup(this, SWT.NONE, Directory.tmcQuantModes);  
        GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(quantModeField);   

    }   

    @Override
    public void bindValues() {
    	initDefaulBinding();  
    }   

    @Override
    public Invent getActualModel(Invent model) {
        // No conversion is needed here, so the edited model is returned as it came in.
        return model;
    }   

}
