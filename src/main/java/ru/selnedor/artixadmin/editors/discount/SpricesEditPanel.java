/*
 * Form panel for a Sprices record on a two-column grid: a code spinner, a name field and two
 * checkboxes. bindValues defers to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Автоматические скидки")
public class SpricesEditPanel extends EditorComposite<Sprices> {

    @SecurityKey(title = "Код", id="code")
    private Label codeLabel;
    
    @SecurityKey(id = "code")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

	@SecurityKey(title = "Название", id="name")
	private Label nameLabel;
	
	@SecurityKey(id = "name")
    private Text nameField;
    
	/**
	 * Only the code spinner has a BindingKey; the two checkboxes carry just the SecurityKey ids
	 * type and oncheck.
	 */
	@SecurityKey(id = "type", title = "Применять только по карте")
	private Button typeButtonCheck;
    
	@SecurityKey(id = "oncheck", title = "Применять на чек")
	private Button oncheck;
	
	public SpricesEditPanel(final Composite parent, final int style, final Sprices model) {
		super(parent, style, Sprices.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		
		codeField = new Spinner(this, SWT.BORDER);
		// Raised to Integer.MAX_VALUE, above the Spinner default maximum of 100, so any
		// non-negative int code fits.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");

		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		// empty label fills the first column so the checkbox lines up with the fields
		new Label(this, SWT.NONE);
		// Each checkbox is created right after its filler label, so it sits in the second column
		// below the name field.
		typeButtonCheck = new Button(this, SWT.CHECK);
		typeButtonCheck.setText("Применять только по карте");
		
		// The second checkbox uses the same kind of filler; dropping either filler would move its
		// checkbox into the label column and shift the cells after it.
		new Label(this, SWT.NONE);
		oncheck = new Button(this, SWT.CHECK);
		oncheck.setText("Применять на чек");
	}


	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
