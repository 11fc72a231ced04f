/*
 * Form panel for one AccumulateSprices record, with a numeric code and a text name laid out as two
 * label-and-field rows. The owning dialog constructs it and then calls initialize to create the
 * widgets. bindValues hands binding to the base class's default mechanism. Each label and field
 * pair shares a SecurityKey id, either code or name.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.AccumulateSprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Накопительные скидки")
public class AccumulateSpricesEditPanel extends EditorComposite<AccumulateSprices>{
	
	@SecurityKey(title="Код", id="code")
	private Label codeLabel; 
	@SecurityKey(id="code")
	@BindingKey(autoChanged=true)
	private Spinner codeField;
	@SecurityKey(title="Название", id="name")
	private Label nameLabel;
	@SecurityKey(id="name")
	private Text nameField;
	
	public AccumulateSpricesEditPanel(Composite parent, int style,
			AccumulateSprices model) {
		super(parent, style, AccumulateSprices.class, model);
	}

	@Override
	public void initialize() {
		// Two columns put each label to the left of its field. Widgets fill cells in creation
		// order, so each label must be created just before its field.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		// An SWT spinner defaults to a range of 0 to 100, so this widens the code range to 0
		// through Integer.MAX_VALUE.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
	}

	@Override
	public void bindValues() {
		this.initDefaulBinding();
	}

}
