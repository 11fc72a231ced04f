/*
 * Builds a two-column form for an extended parameter, with code, name and mask text fields and a
 * required check box. The main-window constructor builds the controls at once. The model
 * constructor leaves that to a later initialize call. Each text field shares a SecurityKey id with
 * a label field, and bindValues defers to the inherited default binding, which works from these
 * annotated fields.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Extendedparameter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования Доп. параметров
 * 
 */
@SecurityKey(title = "Дополнительные параметры")
public class ExtendedparameterEditPanel extends EditorComposite<Extendedparameter> {
	
	/**
	 * Создает редактор для основного окна
	 * @param parent
	 * @param style
	 */
	public ExtendedparameterEditPanel(Composite parent, int style) {
		super(parent,style);
		initialize();
	}
	/**
	 * Создает редактор для диалогового окна
	 * @param parent
	 * @param style
	 * @param model
	 */
	public ExtendedparameterEditPanel(Composite parent, int style, Extendedparameter model) {
		super(parent,style,Extendedparameter.class,model);
	}
	
	public void initialize(){
		// Set layout of form
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		this.setLayout(gridLayout);
				
		// Controls fill the grid in creation order, two per row. Creating a label without its
		// field, or the other way round, would shift every later row.
		labelName = new Label(this, SWT.NONE);
		labelName.setText("Код:");
		textCode = new Text(this, SWT.BORDER);
		textCode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		labelCode = new Label(this, SWT.NONE);
		labelCode.setText("Наименование:");
		textName = new Text(this, SWT.BORDER);
		textName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		labelMask = new Label(this, SWT.NONE);
		labelMask.setText("Маска:");
		textMask = new Text(this, SWT.BORDER);
		textMask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// The empty Label fills the first cell, so the check box sits in the second column, under
		// the text fields.
		new Label(this, SWT.NONE);
		// SWT.CHECK makes a check box that shows its own caption, so it needs no separate label.
		flagRequired  = new Button(this, SWT.CHECK);
		flagRequired.setText("Обязательный");
	}
	
	@SecurityKey(title = "Название",id = "name")
	private Label labelName;
	@SecurityKey(id = "name")
	private Text textName;
	
	@SecurityKey(title = "Код",id = "code")
	private Label labelCode;
	@SecurityKey(id = "code")
	private Text textCode;
	
	@SecurityKey(title = "Маска",id = "mask")
	private Label labelMask;
	@SecurityKey(id = "mask")
	private Text textMask;
	
	/**
	 * Having no separate label, the check box carries the title in its own SecurityKey.
	 */
	@SecurityKey(id = "required",title = "Обязательный")
	private Button flagRequired;
	
	public void bindValues() {
		initDefaulBinding();
	}
}
