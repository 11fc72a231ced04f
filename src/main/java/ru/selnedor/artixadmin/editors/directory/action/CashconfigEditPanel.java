/*
 * Two-field form for a Cashconfig entry, a name and a value, each limited to 100 characters and
 * laid out as label-field rows in a two-column grid; bindValues uses the base class's default
 * binding.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Cashconfig;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Форма редактирования настроек кассы
 *
 * @see ru.selnedor.cashadmin.domain.Cashconfig
 */
@SecurityKey(title = "Настройки кассы")
public class CashconfigEditPanel extends EditorComposite<Cashconfig> {

    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;

    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Значение", id = "value")
    private Label valueLabel;

    @SecurityKey(id = "value")
    private Text valueField;

    /**
     * Builds the widgets at once with no model, whereas the public constructor leaves initialize
     * to the dialog.
     */
    private CashconfigEditPanel(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    public CashconfigEditPanel(Composite parent, int style, Cashconfig model) {
        super(parent, style, Cashconfig.class, model);
    }

    @Override
    public void initialize() {
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // Both text fields refuse input beyond 100 characters.
        nameField.setTextLimit(100);
        valueLabel = new Label(this, SWT.NONE);
        valueLabel.setText("Значение:");
        valueField = new Text(this, SWT.BORDER);
        valueField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        valueField.setTextLimit(100);

        // Layout is applied last; children keep their creation order, so each label sits to the
        // left of its field.
        setLayout(layout);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
