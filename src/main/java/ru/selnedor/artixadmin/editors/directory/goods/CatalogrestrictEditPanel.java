/*
 * Form for a Catalogrestrict with two rows, catalog and department, each a text with clear and
 * select buttons in a two-column grid. The select buttons are wired to choose a Catalog for the
 * model's "catalog" property and a Dept for its "dept" property. Widgets exist only after
 * initialize, which the owning dialog calls right after setParentDialog, and bindValues uses the
 * inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Ограничение на каталог и/или отдел")
public class CatalogrestrictEditPanel extends EditorComposite<Catalogrestrict> {

    @SecurityKey(title = "Код", id = "catalogid")
    private Label codeLabel;
    /**
     * Each label's security id names the id column (catalogid, deptcode), while each field's names
     * the object property (catalog, dept).
     */
    @SecurityKey(id = "catalog")
    @BindingKey(subField="catalogname")
    private TextWithClearButton codeField;
    @SecurityKey(title = "Отдел", id = "deptcode")
    private Label deptLabel;
    @SecurityKey(id = "dept")
    @BindingKey(subField="name")
    private TextWithClearButton deptField;

    public CatalogrestrictEditPanel(Composite parent, int style, Catalogrestrict model) {
        super(parent, style, Catalogrestrict.class, model);
    }

    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Каталог:");

        codeField = new TextWithClearButton(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
        codeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), codeField.getSelectButtonControl(), getModel(), "catalog", Catalog.class));

        deptLabel = new Label(this, SWT.NONE);
        deptLabel.setText("Отдел:");

        deptField = new TextWithClearButton(this, SWT.NONE);
        // Same layout as the catalog field, set through a plain GridData: fill horizontally and
        // grab extra width.
        deptField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        deptField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), deptField.getSelectButtonControl(), getModel(), "dept", Dept.class));
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
