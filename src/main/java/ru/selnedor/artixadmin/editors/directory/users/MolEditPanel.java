/*
 * Form with six labelled text inputs for a Mol record, laid out as label/input rows in a
 * two-column grid. Each label and its input share one SecurityKey id, and only the label carries
 * the title. The widget fields stay null until initialize runs, so it has to run before
 * bindValues, which leaves every field to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Mol;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Пользователи")
public class MolEditPanel extends EditorComposite<Mol> {

    /**
     * Label and input are paired under the same id so both can be addressed by one key. The title
     * sits on the label alone.
     */
    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;
    @SecurityKey(id = "code")
    private Text codeField;

    @SecurityKey(title = "Ф.И.О.", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Должность", id = "rank")
    private Label rankLabel;
    @SecurityKey(id = "rank")
    private Text rankField;

    @SecurityKey(title = "ИНН пользователя", id = "inn")
    private Label innLabel;
    @SecurityKey(id = "inn")
    private Text innField;

    @SecurityKey(title = "Логин", id = "login")
    private Label loginLabel;
    @SecurityKey(id = "login")
    private Text loginField;

    @SecurityKey(title = "Пароль", id = "password")
    private Label passwordLabel;
    @SecurityKey(id = "password")
    private Text passwordField;

    public MolEditPanel(Composite parent, int style, Mol model) {
        super(parent, style, Mol.class, model);
    }

    @Override
    public void initialize() {
        // SWT's GridLayout fills cells in child creation order. Each label therefore lands in the
        // first column and the input created right after it in the second. Reordering these blocks
        // reorders the form, and dropping one widget of a pair shifts every later row by one cell.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Text(this, SWT.BORDER);
        // Inputs fill their cell and grab spare horizontal width, so they widen with the dialog
        // while the labels keep their natural size.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Ф.И.О.:");
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        rankLabel = new Label(this, SWT.NONE);
        rankLabel.setText("Должность:");
        rankField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(rankField);

        innLabel = new Label(this, SWT.NONE);
        innLabel.setText("ИНН пользователя:");
        innField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(innField);

        loginLabel = new Label(this, SWT.NONE);
        loginLabel.setText("Логин:");
        loginField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(loginField);

        passwordLabel = new Label(this, SWT.NONE);
        passwordLabel.setText("Пароль:");
        passwordField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(passwordField);
    }

    @Override
    public void bindValues() {
        // There are no hand-written bindings here: every field goes through the inherited
        // initDefaulBinding.
        initDefaulBinding();
    }
}
