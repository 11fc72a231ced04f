/*
 * Form for a Command: a numeric code, a name and a multi-line description that takes the remaining
 * space. Unlike the other panels in this package it sets a size of 300 by 200 and a 10-pixel
 * column gap, and its initDefault blanks the name after the base defaults have run.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования команды
 */
@SecurityKey(title = "Команды")
public class CommandEditPanel extends EditorComposite<Command> {

    @SecurityKey(title = "Код", id = "commandcode")
    private Label codeLabel;

    @BindingKey(autoChanged = true)
    @SecurityKey(id = "commandcode")
    private Spinner codeField;

    @SecurityKey(title = "Название", id = "commandname")
    private Label nameLabel;

    @SecurityKey(id = "commandname")
    private Text nameField;

    @SecurityKey(title = "Описание", id = "description")
    private Label descriptionLabel;

    @SecurityKey(id = "description")
    private Text descriptionField;

    public CommandEditPanel(Composite parent, int style, Command model) {
        super(parent, style, Command.class,model);
    }

    @Override
    public void initialize() {
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        // Leaves 10 pixels between the label column and the field column.
        layout.horizontalSpacing = 10;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // Without this the SWT Spinner would stop at its default maximum of 100.
        codeField.setMaximum(Integer.MAX_VALUE);
        codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        descriptionLabel = new Label(this, SWT.NONE);
        descriptionLabel.setText("Описание:");
        // The label is aligned to the top so it stays beside the first line of the tall
        // description box.
        descriptionLabel.setLayoutData(new GridData(SWT.NONE, SWT.TOP, false, false));
        descriptionField = new Text(this, SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
        // Fills and grabs in both directions so the description takes the extra width and height;
        // unlike the other text fields it has no SWT.BORDER.
        descriptionField.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        setLayout(layout);
        // Gives the panel 300 by 200 pixels; a parent layout may still resize it.
        setSize(new Point(300, 200));
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
    
    @Override
    public void initDefault(Command model) {
        super.initDefault(model);
        // Runs after super.initDefault, so whatever the base class put in commandname is
        // overwritten and a new command starts with an empty, not null, name.
        model.setCommandname("");
    }
}
