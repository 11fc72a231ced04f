/*
 * Two-column SWT form for a Macro, with a numeric code row and a name row. The widgets exist only
 * after initialize runs, and bindValues hands binding to the inherited initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Макросы")
public class MacrosEditPanel extends EditorComposite<Macro> {

    @SecurityKey(id = "macrocode", title = "Код")
    private Label codeLabel;

    /**
     * Only this field carries autoChanged = true in its BindingKey; the name field has no
     * BindingKey at all.
     */
    @SecurityKey(id = "macrocode")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

    /**
     * Declared before nameLabel, but the grid places children in creation order, so initialize
     * still puts the label before the text box.
     */
    @SecurityKey(id = "macroname", title = "Название")
    private Text nameField;

    @SecurityKey(id = "macroname")
    private Label nameLabel;

    public MacrosEditPanel(Composite parent, int style, Macro model) {
        super(parent, style, Macro.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");

        codeField = new Spinner(this, SWT.BORDER);
        // The Spinner's default minimum is 0, so codes range from 0 to 2147483647.
        codeField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        // Names are limited to 255 typed characters.
        nameField.setTextLimit(255);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(nameField);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }

}
