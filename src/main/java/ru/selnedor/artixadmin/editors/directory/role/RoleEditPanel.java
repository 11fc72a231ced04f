/*
 * Two-column form for a Role, with a code spinner and a name text box, each beside its label. Each
 * label shares a SecurityKey id with its input. The widget fields stay null until initialize
 * creates them, and bindValues hands binding to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Роли")
public class RoleEditPanel extends EditorComposite<Role> {
	@SecurityKey(title = "Код", id = "rolecode")
	private Label codeLabel;
	
	@SecurityKey(id = "rolecode")
	@BindingKey(autoChanged=true)
	private Spinner codeField;
	
	@SecurityKey(title = "Название", id="rolename")
	private Label nameLabel;
	
	@SecurityKey(id="rolename")
	private Text nameField;

	public RoleEditPanel(final Composite parent, final int style, final Role model) {
		super(parent, style, Role.class, model);
	}

	@Override
	public void initialize() {
		// Two columns put each label on the left of its input, so the creation order below sets
		// the rows: code first, then name.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER); 
		// An SWT Spinner has a default maximum of 100, so raising it to Integer.MAX_VALUE allows
		// any non-negative int code.
		codeField.setMaximum(Integer.MAX_VALUE);
		// The inputs grab the extra horizontal space, so only the field column widens when the
		// dialog is resized.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
