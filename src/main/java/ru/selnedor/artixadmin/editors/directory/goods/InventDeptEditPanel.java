/*
 * Builds the department section of the goods editor: a label and a text field with a clear button
 * on the first row, and a group of bit check boxes for department-entry modes on the row below.
 * The text field's select button opens a choice from the Dept directory for the model's "dcode"
 * field. The fields are bound to the model through the annotated defaults, with deptField showing
 * the "name" subfield of dcode.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Dept;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Отделы", parent = InventEditPanel.class)
public class InventDeptEditPanel extends EditorComposite<Invent> {

    @SecurityKey(title = "Ввод номера отдела", id = "deptMode")
    private BitCheckGroup deptModeField;
    @SecurityKey(title = "Отдел", id = "dcode")
    private Label deptLabel;
    @SecurityKey(id = "dcode")
    @BindingKey(subField = "name")
    private TextWithClearButton deptField;

    public InventDeptEditPanel(Composite parent, int style, Invent model) {
        super(parent, style, Invent.class, model);
    }

    @Override
    public void initialize() {
        // The label and text field use two of the three cells, and the mode group's span of 3
        // cannot fit in the one cell left, so it starts its own row.
        GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);

        deptLabel = new Label(this, SWT.NONE);
        deptLabel.setText("Отдел:");

        deptField = new TextWithClearButton(this, SWT.NONE);
        deptField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The adapter gets the model, the field name "dcode" and Dept.class. deptField is keyed to
        // the same "dcode" field and bound to its "name" subfield.
        deptField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), deptField.getSelectButtonControl(), getModel(), "dcode", Dept.class));

        deptModeField = new BitCheckGroup(this, SWT.NONE, Directory.tmcDeptModes);
        GridData deptModeFieldGrid = new GridData(SWT.FILL, SWT.NONE, true, false);
        deptModeFieldGrid.horizontalSpan = 3;
        deptModeField.setLayoutData(deptModeFieldGrid);

    }

    @Override
    public void bindValues() {
        // The binding is driven by the @SecurityKey and @BindingKey annotations on the fields
        // above.
        initDefaulBinding();
    }

    @Override
    public Invent getActualModel(Invent model) {
        // Returns the instance it was given, with no copy or change.
        return model;
    }
}
