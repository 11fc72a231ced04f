/*
 * A goods-group form with two rows, code and name, each a label and a bordered text field in a
 * two-column grid. bindValues relies on the base class's default binding to connect the fields to
 * the InventGroup model.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Группы товаров")
public class InventGroupEditPanel extends EditorComposite<InventGroup> {

	/**
	 * Each label shares its security id with the text field next to it, so both controls of a row
	 * fall under the same key.
	 */
	@SecurityKey(title = "Код",  id="groupcode")
	private Label codeLabel;

	@SecurityKey(id="groupcode")
	private Text codeField;

	@SecurityKey(title = "Название", id="groupname")
	private Label nameLabel;

	@SecurityKey(id="groupname")
	private Text nameField;

	public InventGroupEditPanel(Composite parent, int style, InventGroup model) {
		super(parent, style, InventGroup.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Text(this, SWT.BORDER);
		// The field stretches across the second column and grabs horizontal space only, so the row
		// height stays fixed.
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		// Labels and fields are created in pairs because the two-column grid places children left
		// to right, one label and one field per row.
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

	}

	@Override
	public void bindValues() {
		// No custom binding logic; everything is left to initDefaulBinding.
		initDefaulBinding();
	}

}
