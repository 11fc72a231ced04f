/*
 * Asks the user for one non-empty string in a small modal dialog. The constructor stores the
 * initial value and createDialogArea shows it in a text field. okPressed copies the text back into
 * value only when it is non-empty, so after open() returns, getValue gives the new text on OK or
 * the untouched initial value on cancel.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import com.rits.cloning.Cloner;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Диалог для добавления/редактирования параметра в нотесах
 */
public class StringEditDialog extends Dialog {

    /**
     * Holds the initial text before the dialog opens and the accepted text after OK.
     */
    private String value;

    private Text valueField;

    @Override
    protected Control createButtonBar(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // JFace's createButton adds one column per button it creates, so starting from zero puts
        // every button in a single row of equal-width cells.
        layout.numColumns = 0;
        layout.makeColumnsEqualWidth = true;
        layout.marginWidth = 5;
        layout.marginHeight = convertVerticalDLUsToPixels(7);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
        layout.verticalSpacing = convertVerticalDLUsToPixels(4);
        composite.setLayout(layout);
        // Aligns the button row to the bottom right without letting it grab extra space.
        GridData data = new GridData(SWT.RIGHT, SWT.BOTTOM, false, false);
        data.horizontalSpan = 1;
        composite.setLayoutData(data);
        composite.setFont(parent.getFont());
        createButtonsForButtonBar(composite);
        return composite;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayoutFactory.swtDefaults().margins(5, 5).numColumns(2).applyTo(composite);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(
                composite);

        Label valueLabel = new Label(composite, SWT.NONE);
        valueLabel.setText("Значение:");

        valueField = new Text(composite, SWT.BORDER);
        // The initial value must not be null, since SWT's Text.setText rejects null.
        valueField.setText(value);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(
                valueField);

        return parent;
    }

    @Override
    protected Point getInitialSize() {
        // Fixed starting size of 300 by 150 pixels; isResizable lets the user change it.
        return new Point(300, 150);
    }


    protected void okPressed() {
        // Only an empty field is refused: the error box appears and the dialog stays open.
        // Whitespace-only text such as " " is accepted as is.
        if (!valueField.getText().isEmpty()) {
            setValue(valueField.getText());
            super.okPressed();

        } else {
            MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибочка вышла!",
                    "Значение не может быть пустым!");
        }

    }


    public StringEditDialog(String value) {
        // The parent is whatever shell is active on the default display when the dialog is
        // constructed.
        super(Display.getDefault().getActiveShell());
        Cloner cloner = new Cloner();
        this.value = cloner.deepClone(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean isResizable() {
        return true;
    }
}
