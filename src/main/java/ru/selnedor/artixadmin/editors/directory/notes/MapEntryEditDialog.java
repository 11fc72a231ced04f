/*
 * Modal JFace dialog for editing one key/value pair, with caller-supplied labels for both fields.
 * The constructor stores the initial key and value, createDialogArea copies them into text fields,
 * and okPressed copies the fields back only when the key is non-empty. Callers read getKey and
 * getValue after open returns OK; on cancel they still return the initial values.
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

public class MapEntryEditDialog extends Dialog {
	private String keyName;
	private String valueName;
	private String key;
	private String value;
	private Text keyField;
	private Text valueField;

	@Override
	protected Control createButtonBar(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 0; // this is incremented by createButton
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 5;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		composite.setLayout(layout);
		// Aligns the button bar to the bottom right without grabbing space.
		GridData data = new GridData(SWT.END, SWT.BOTTOM, false, false);
		data.horizontalSpan = 1;
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		// Add the buttons to the button bar.
		createButtonsForButtonBar(composite);
		return composite;

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(5, 5).numColumns(2).applyTo(composite);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(composite);

		Label keyLabel = new Label(composite, SWT.NONE);
		keyLabel.setText(keyName);
		keyField = new Text(composite, SWT.BORDER);
		keyField.setText(key);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(keyField);

		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(valueName);
		valueField = new Text(composite, SWT.BORDER);
		valueField.setText(value);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(valueField);

		// Returns parent, not the inner composite, as the dialog area.
		return parent;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(400, 160);
	}

	@Override
	protected void okPressed() {
		// An empty key shows an error box and leaves the dialog open; the value may be empty.
		if (!keyField.getText().isEmpty()) {
			setKey(keyField.getText());
			setValue(valueField.getText());
			super.okPressed();
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибочка вышла!",
					"Ну не может ключ в ассоциативном массиве быть пустым!! :<");
		}
	}

	public MapEntryEditDialog(String key, String value, String keyName, String valueName) {
		super(Display.getDefault().getActiveShell());
		// The key is deep-cloned and the value stored as given; both are put into text fields
		// later, so both must be non-null.
		this.key = (new Cloner()).deepClone(key);
		this.value = value;
		this.keyName = keyName;
		this.valueName = valueName;
	}

	/**
	 * Holds the edited key after OK, otherwise the constructor's key.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
