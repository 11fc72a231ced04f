/*
 * Form for a Country with a numeric code spinner and a name text, laid out as two label-field
 * rows.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Country;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Страны")
public class CountryEditPanel extends EditorComposite<Country> {

    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;
    @SecurityKey(id = "code")
    @BindingKey(autoChanged = true)
    private Spinner codeField;
    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    public CountryEditPanel(Composite parent, int style, Country model) {
        super(parent, style, Country.class, model);
    }

    public void initialize() {
        // The two-column GridLayout is built first but applied only after the children are
        // created. Labels land in column one and fields in column two because of the order in
        // which they are created.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // The minimum stays at the Spinner default of 0, so the code ranges from 0 to
        // Integer.MAX_VALUE.
        codeField.setMaximum(Integer.MAX_VALUE);
        codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

        this.setLayout(gridLayout);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
