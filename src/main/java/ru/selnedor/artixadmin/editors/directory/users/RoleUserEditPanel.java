/*
 * Form for a Roleuser record with a role picker and a permission check box, in a two-column grid.
 * The role is chosen through a directory selection adapter attached to the picker's select button.
 * Values are bound afterwards by the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Roleuser;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Роль пользователя (пользователь задан представлением пользователей).
 */
@SecurityKey(title = "Роли пользователя")
public class RoleUserEditPanel extends EditorComposite<Roleuser> {

    @SecurityKey(title = "Роль", id = "role")
    private Label roleLabel;
    @SecurityKey(id = "role")
    @BindingKey(subField = "rolename")
    private TextWithClearButton roleField;

    @SecurityKey(title = "Разрешено", id = "rule")
    private Button ruleField;

    public RoleUserEditPanel(Composite parent, int style, Roleuser model) {
        super(parent, style, Roleuser.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        roleLabel = new Label(this, SWT.NONE);
        roleLabel.setText("Роль:");
        roleField = new TextWithClearButton(this, SWT.NONE);
        // The adapter receives the shell, the select button, the model, the property name "role"
        // and Role.class. The button is what opens the choice.
        roleField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
                roleField.getSelectButtonControl(), getModel(), "role", Role.class));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(roleField);
        ruleField = new Button(this, SWT.CHECK);
        ruleField.setText("Разрешено");
        // This row has no separate label, so the check box spans both columns and takes the whole
        // row, with its own text as the caption.
        GridDataFactory.fillDefaults().span(2, 1).applyTo(ruleField);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
