/*
 * Builds a three-column form for a client card mask with two text fields: the mask and the barcode
 * transformation rule. The main-window constructor builds the controls at once. The model
 * constructor leaves that to a later initialize call by the owning dialog. Labels and fields share
 * the SecurityKey ids mask and transform, and bindValues defers to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Clientcardmask;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования масок карт
 * 
 */
@SecurityKey(title = "Агенты. Маски карт")
public class ClientcardmaskEditPanel extends EditorComposite<Clientcardmask> {
	
	/**
	 * Создает редактор для основного окна
	 * @param parent
	 * @param style
	 */
	public ClientcardmaskEditPanel(Composite parent, int style) {
		super(parent,style);
		initialize();
	}
	/**
	 * Создает редактор для диалогового окна
	 * @param parent
	 * @param style
	 * @param model
	 */
	public ClientcardmaskEditPanel(Composite parent, int style, Clientcardmask model) {
		super(parent,style,Clientcardmask.class,model);
	}
	
	public void initialize(){
		// Set layout of form
		GridLayout gridLayout = new GridLayout();
		// Three columns, but each row uses only two cells. The empty Label after each field fills
		// the third cell, so the next label starts a new row.
		gridLayout.numColumns = 3;
		this.setLayout(gridLayout);
		
		labelMask = new Label(this, SWT.NONE);
		labelMask.setText("Маска:");
		textMask = new Text(this, SWT.BORDER);
		textMask.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		new Label(this, SWT.NONE);
		
		labelTransform = new Label(this, SWT.NONE);
		// The embedded line break splits the caption over two lines.
		labelTransform.setText("Правило преобразования\r\nштрих-кода:");
		textTransform = new Text(this, SWT.BORDER);
		textTransform.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		new Label(this, SWT.NONE);

	}
	
	@SecurityKey(title = "Маска",id = "mask")
	private Label labelMask;
	@SecurityKey(id = "mask")
	private Text textMask;
	
	@SecurityKey(title = "Правило преобразования nштрих-кода",id = "transform")
	private Label labelTransform;
	
	@SecurityKey(id = "transform")
	private Text textTransform;
	
	public void bindValues() {
		initDefaulBinding();
	}
}
