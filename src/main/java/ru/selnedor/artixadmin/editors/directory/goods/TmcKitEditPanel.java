/*
 * Two-column form for a goods kit with a barcode field and a name field, each field next to its
 * label. Labels and fields share a SecurityKey id, so access rules tied to "barcode" or "name"
 * cover both the label and the field. bindValues leaves the binding of these fields to the model
 * to initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.TmcKit;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Комплекты товаров")
public class TmcKitEditPanel extends EditorComposite<TmcKit> {
	@SecurityKey(title="Штрих-код", id="barcode")
	private Label barcodeLabel;
	/**
	 * Barcode text field; its binding is marked autoChanged.
	 */
	@SecurityKey(id="barcode")
	@BindingKey(autoChanged=true)
	private Text barcodeField;
	@SecurityKey(title="Название", id="name")
	private Label nameLabel;
	@SecurityKey(id="name")
	private Text nameField;
	
	public TmcKitEditPanel(Composite parent, int style, TmcKit model) {
		super(parent, style, TmcKit.class, model);
	}

	@Override
	public void initialize() {
		// Two columns put each label on the left and its field on the right, in the order the
		// widgets are created.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;

		barcodeLabel = new Label(this, SWT.NONE);
		barcodeLabel.setText("Штрих-код:");

		barcodeField = new Text(this, SWT.BORDER);
		// The field fills its cell and takes the spare width, so it stretches when the dialog is
		// widened.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(barcodeField);
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");

		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);
		
		// The layout is applied after all the children exist, so it arranges them in the order
		// they were created.
		this.setLayout(gridLayout);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
