/*
 * Lays out a three-column form for a Cmevent with a name text, a description text and a macro
 * field that has a clear button. initialize creates the controls in grid order, and bindValues
 * hands them to the base class's default binding. Each label and its field share one SecurityKey
 * id, and the macro field's BindingKey names a sub-field. The macro field's select button opens a
 * directory choice over Macro records for the model's macro property.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Cmevent;
import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Описание класса панели редактирования события.
 */
@SecurityKey(title = "События")
public class EventEditPanel extends EditorComposite<Cmevent> {

    /**
     * The label and the field share the eventname id, so the pair is keyed together; only the
     * label carries a title.
     */
    @SecurityKey(title = "Название", id = "eventname")
    private Label nameLabel;
    @SecurityKey(id = "eventname")
    private Text nameField;

    @SecurityKey(title = "Описание", id = "eventdescription")
    private Label eventLabel;
    @SecurityKey(id = "eventdescription")
    private Text descField;

    @SecurityKey(title = "Макрос", id = "macro")
    private Label macrosLabel;
    /**
     * The BindingKey names macroname as the sub-field for this control, unlike the two plain text
     * fields.
     */
    @SecurityKey(id = "macro")
    @BindingKey(subField = "macroname")
    private TextWithClearButton macroField;

    /**
     * Конструктор панели.
     * 
     * @param parent
     *            Оболочка родительского контрола.
     * @param style
     *            Стиль панели.
     * @param model
     *            Объект описания события.
     */
    public EventEditPanel(Composite parent, int style, Cmevent model) {
        super(parent, style, Cmevent.class, model);
    }

    /**
     * Инициализация панели.
     */
    @Override
    public void initialize() {
        // Three columns per row: a label, a field that grows horizontally, and a third cell.
        GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // Empty filler for the third column of the name row; without it the next label would move
        // up into this row and shift the grid.
        new Label(this, SWT.NONE);

        eventLabel = new Label(this, SWT.NONE);
        eventLabel.setText("Событие:");

        descField = new Text(this, SWT.BORDER);
        descField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // Same filler for the description row. The macro field needs none because it is the last
        // control.
        new Label(this, SWT.NONE);

        macrosLabel = new Label(this, SWT.NONE);
        macrosLabel.setText("Макрос:");

        macroField = new TextWithClearButton(this, SWT.NONE);
        macroField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

        // The adapter is tied to the field's select button and targets the model's macro property
        // with the Macro class, using this panel's shell as parent.
        macroField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), macroField.getSelectButtonControl(),
                getModel(), "macro", Macro.class));

    }

    /**
     * Связывание полей события с контролами панели.
     */
    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
