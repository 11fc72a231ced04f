/*
 * Form for a Dept record laid out as a two-column grid of label and field pairs: code, name,
 * document prefix and client. initialize creates each label just before its control, so every pair
 * fills one row. bindValues leaves the mapping between widgets and the Dept to the base default
 * binding, which the BindingKey annotations on the fields adjust. Each label shares its
 * SecurityKey id with the control it describes.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Client;
import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Отделы")
public class DeptEditPanel extends EditorComposite<Dept>
{
    @SecurityKey(title="Код", id="code")
    private Label codeLabel;

    /**
     * autoChanged is set only on the code spinner among these fields.
     */
    @SecurityKey(id="code")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

    @SecurityKey(title="Название", id="name")
    private Label nameLabel;

    @SecurityKey(id="name")
    private Text nameField;

    @SecurityKey(title="Префикс документа", id="documentPrefix")
    private Label documentLabel;

    @SecurityKey(id="documentPrefix")
    private Text documentField;

    @SecurityKey(title="Клиент", id="client")
    private Label clientLabel;

    /**
     * deptField holds the client choice; subField "name" makes it show the chosen client's name.
     */
    @SecurityKey(id="client")
    @BindingKey(subField = "name")
    private TextWithClearButton deptField;

    public DeptEditPanel(Composite parent, int style, Dept model)
    {
        super(parent, style, Dept.class, model);
    }

    /**
     * @see su.obvaza.yuki.editors.EditorComposite#initialize()
     */
    @Override
    public void initialize()
    {

        // The layout is applied at the end of initialize, after all children exist.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        this.codeLabel = new Label(this, SWT.NONE);
        this.codeLabel.setText("Код:");
        this.codeField = new Spinner(this, SWT.BORDER);
        // An SWT Spinner defaults to a maximum of 100; raising it to Integer.MAX_VALUE allows any
        // int code from the default minimum of 0 upward.
        this.codeField.setMaximum(Integer.MAX_VALUE);
        GridData gridDataCode = new GridData(SWT.FILL, SWT.NONE, true, false);
        this.codeField.setLayoutData(gridDataCode);

        this.nameLabel = new Label(this, SWT.NONE);
        this.nameLabel.setText("Название:");
        this.nameField = new Text(this, SWT.BORDER);
        GridData gridDataName = new GridData(SWT.FILL, SWT.NONE, true, false);
        this.nameField.setLayoutData(gridDataName);

        this.documentLabel = new Label(this, SWT.NONE);
        this.documentLabel.setText("Префикс документа:");
        this.documentField = new Text(this, SWT.BORDER);
        GridData gridDataDocument = new GridData(SWT.FILL, SWT.NONE, true, false);
        this.documentField.setLayoutData(gridDataDocument);

        this.clientLabel = new Label(this, SWT.NONE);
        this.clientLabel.setText("Клиент:");
        this.deptField = new TextWithClearButton(this, SWT.NONE);
        GridData gridDataDept = new GridData(SWT.FILL, SWT.NONE, true, false);
        this.deptField.setLayoutData(gridDataDept);
        // The select button opens a directory choice of Client objects and stores the pick in the
        // "client" property of the model passed to super.
        this.deptField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), deptField.getSelectButtonControl(), getModel(), "client", Client.class));

        this.setLayout(gridLayout);
    }

    /**
     * @see su.obvaza.yuki.editors.EditorComposite#bindValues()
     */
    @Override
    public void bindValues()
    {
        // Binding is left entirely to the base default routine; this panel adds no custom
        // bindings.
        super.initDefaulBinding();
    }

}
