/*
 * Form for a scale product group with three text fields: code, name and a multi-line description.
 * Each field is paired with a label in a two-column grid, and all three are bound to the model by
 * the default binding. The security annotations pair each label with its field through a shared
 * id, and the code field carries an extra binding flag the other fields lack.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.TmcScaleGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Группы весовых товаров")
public class TmcScaleGroupEditPanel extends EditorComposite<TmcScaleGroup> {
    // code
    @SecurityKey(title="Код", id="tmcscalegroupcode")
    private Label codeLabel;

    /**
     * Shares the id "tmcscalegroupcode" with its label, which holds the title "Код" for that id.
     */
    @SecurityKey(id="tmcscalegroupcode")
    @BindingKey(autoChanged = true)
    private Text codeField;

    // name
    @SecurityKey(title="Название", id="name")
    private Label nameLabel;

    @SecurityKey(id="name")
    private Text nameField;

    // description
    @SecurityKey(title="Описание", id="description")
    private Label descriptionLabel;

    @SecurityKey(id="description")
    private Text descriptionField;

    public TmcScaleGroupEditPanel(Composite parent, int style, TmcScaleGroup model){
        super(parent, style, TmcScaleGroup.class, model);
    }

    @Override
    public void initialize() {
        // Two columns, so the following widgets fall into label/field rows in the order they are
        // created.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        // код товарной группы
        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");

        codeField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);

        // название
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        // описание
        descriptionLabel = new Label(this, SWT.NONE);
        descriptionLabel.setText("Описание:");

        // SWT.MULTI allows line breaks; the field grabs only horizontal space, so its height comes
        // from its content.
        descriptionField = new Text(this, SWT.MULTI | SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(descriptionField);
    }

    /**
     * No extra fields need manual filling here, unlike the scale product panel.
     */
    @Override
    public void bindValues() {
        // Биндинг плоских полей
        initDefaulBinding();
    }
}
