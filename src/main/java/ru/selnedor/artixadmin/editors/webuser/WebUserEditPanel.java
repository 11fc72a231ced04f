package ru.selnedor.artixadmin.editors.webuser;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Администрирование. Пользователи")
public class WebUserEditPanel extends EditorComposite<WebUser> {

    @SecurityKey(title = "Логин", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Пароль", id = "password")
    private Label passwordLabel;
    @SecurityKey(id = "password")
    private Text passwordField;

    public WebUserEditPanel(Composite parent, int style, WebUser model) {
        super(parent, style, WebUser.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Логин:");
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        passwordLabel = new Label(this, SWT.NONE);
        passwordLabel.setText("Пароль:");
        passwordField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(passwordField);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
