/*
 * Form for a Consultant with a code, a full name and a password, laid out as label and field pairs
 * in a two-column grid. Each label and its field share a SecurityKey id (code, name or password),
 * and the class carries the title Консультанты. Widgets are created in initialize, and bindValues
 * leaves the binding to the base class.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Консультанты")
public class ConsultantEditPanel extends EditorComposite<Consultant> {

    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;
    /**
     * The code spinner alone also carries BindingKey with autoChanged set.
     */
    @SecurityKey(id = "code")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

    @SecurityKey(title = "ФИО", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Пароль", id = "password")
    private Label passwordLabel;
    @SecurityKey(id = "password")
    private Text passwordField;

    public ConsultantEditPanel(Composite parent, int style, Consultant model) {
        super(parent, style, Consultant.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // SWT spinners default to a maximum of 100, so without this a code above 100 could not be
        // entered. The minimum keeps its default of 0.
        codeField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("ФИО:");
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        passwordLabel = new Label(this, SWT.NONE);
        passwordLabel.setText("Пароль:");
        passwordField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(passwordField);
    }

    @Override
    public void bindValues() {
        // All three fields are bound by the base class's initDefaulBinding; no field is bound here
        // by hand.
        initDefaulBinding();
    }
}
