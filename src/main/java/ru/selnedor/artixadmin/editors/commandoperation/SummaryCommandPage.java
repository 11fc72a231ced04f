/*
 * Shows a command string in one editable text field. setCommand replaces the text, getCommand
 * returns it as the user left it, and defaultSet does nothing. The text field is created in
 * createControl, so both accessors need that call to have happened first.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SummaryCommandPage extends WizardPage implements CommandConstructor {

		
	public static final String PAGE_NAME = "SummaryCommand";
	
	private Text label; 
	
	public SummaryCommandPage() {
		super( PAGE_NAME, "Команда", null );
		
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout(2, false));
		
		Label label1 = new Label(topLevel,SWT.NONE);
		label1.setText("команда:");
		

		label = new Text(topLevel, SWT.SINGLE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText("");
		
		setControl(topLevel);
		setPageComplete(true);
	}
	
	/**
	 * Overwrites any edits the user made in the field.
	 */
	public void setCommand(String command){
		label.setText(command);
	}

	@Override
	public String getCommand() {
		return label.getText();
	}
	
	@Override
	public void defaultSet(){
		
	}

	
}
