/*
 * Form for editing a Supplier, with four label-and-text rows: code, name, phone and INN.
 * initialize creates the widgets in row order on a two-column grid, and bindValues hands the
 * fields to the base class's default binding. Each label and its field carry the same SecurityKey
 * id.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Supplier;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Поставщики")
public class SupplierEditPanel extends EditorComposite<Supplier>
{

    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;

    /**
     * Only the code field has a BindingKey, set with autoChanged; the other text fields have none.
     */
    @SecurityKey(id = "code")
    @BindingKey(autoChanged = true)
    private Text codeField;

    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;

    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Телефон", id = "phone")
    private Label phoneLabel;
    @SecurityKey(id = "phone")
    private Text phoneField;

    @SecurityKey(title = "ИНН", id = "inn")
    private Label innLabel;
    @SecurityKey(id = "inn")
    private Text innField;

    public SupplierEditPanel(Composite parent,
                             int           style,
                             Supplier      model)
    {
        super(parent, style, Supplier.class, model);
    }

    @Override
    public void initialize()
    {
        GridLayout gridLayout = new GridLayout();
        // With two columns, each Label followed by its Text fills one row, so the order in which
        // they are created is the order on screen.
        gridLayout.numColumns = 2;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Text(this, SWT.BORDER);
        // fillDefaults().grab(true, false) stretches the field across spare width but not spare
        // height. Every text field below gets the same treatment.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        phoneLabel = new Label(this, SWT.NONE);
        phoneLabel.setText("Телефон:");
        phoneField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(phoneField);

        innLabel = new Label(this, SWT.NONE);
        innLabel.setText("ИНН:");
        innField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(innField);

        // The layout is assigned only after all the children have been created.
        setLayout(gridLayout);
    }

    @Override
    public void bindValues()
    {
        // Binding is left entirely to the inherited default method.
        initDefaulBinding();
    }

}
