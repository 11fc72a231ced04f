/*
 * A JFace dialog for filling in up to five text values of a DialogChoiceListDataModel, one for
 * each non-blank header. createDialogArea builds a label and a field for each such header and
 * preloads the field from the model at the same index. okPressed walks the headers again, keeps
 * the dialog open while any shown field is empty, and writes the texts back with setField. Headers
 * and model must both be set before the dialog opens, because createDialogArea reads them.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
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

public class DialogChoiceListDataEditDialog extends Dialog {

	private DialogChoiceListDataModel dataModel;
	private List<String> headers;
	private Text field1;
	private Text field2;
	private Text field3;
	private Text field4;
	private Text field5;
	/**
	 * Holds field1 to field5 in index order, so fields.get(i) is the widget for header i; slots
	 * for blank headers stay null.
	 */
	private List<Text> fields;
	
	@Override
	protected Control createButtonBar(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Starts at zero columns because Dialog.createButton adds one column for each button,
		// which keeps the buttons in a single row of equal widths.
		layout.numColumns = 0;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 5;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		composite.setLayout(layout);
		GridData data = new GridData(SWT.RIGHT, SWT.BOTTOM, false, false);
		data.horizontalSpan = 1;
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		createButtonsForButtonBar(composite);
		return composite;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(5, 5).numColumns(2).applyTo(composite);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(composite);
		
		// A blank header (null, empty or whitespace) gets no label and no field, so its index has
		// no widget.
		for(int i = 0; i < headers.size(); i++) {
			if(StringUtils.isNotBlank(headers.get(i))) {
				Label keyLabel = new Label(composite, SWT.NONE);
				keyLabel.setText(headers.get(i) + ":");
				Text field = createTextField(i, composite);
				// A null model value is shown as an empty string, because SWT Text.setText rejects
				// null.
				field.setText((dataModel.getField(i) == null) ? "" : dataModel.getField(i));
				GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(field);
			}			
		}
		// Built after the loop so it holds the fields created there; Arrays.asList keeps the null
		// slots.
		fields = Arrays.asList(field1, field2, field3, field4, field5);
		
		return parent;
	}
	
	/**
	 * Indexes 0 to 3 map to field1 to field4, and any other index reuses field5. For example,
	 * headers ["A", "", "C"] create field1 and field3 and leave field2 null.
	 */
	private Text createTextField(int number, Composite composite) {
		if(number == 0) {
			field1 = new Text(composite, SWT.BORDER);
			return field1;
		} else if(number == 1) {
			field2 = new Text(composite, SWT.BORDER);
			return field2;
		} else if(number == 2) {
			field3 = new Text(composite, SWT.BORDER);
			return field3;
		} else if(number == 3) {
			field4 = new Text(composite, SWT.BORDER);
			return field4;
		} else {
			field5 = new Text(composite, SWT.BORDER);
			return field5;
		}
	}
	
	/**
	 * The dialog opens at a fixed 400 by 260 pixels, and isResizable lets the user change that
	 * size.
	 */
	protected Point getInitialSize() {
		return new Point(400, 260);
	}
	
	@Override
	protected void okPressed() {
		boolean flagIsOk = true;
		// Uses the same blank-header test as createDialogArea, so fields.get(i) is read only for
		// indexes that received a widget.
		for(int i = 0; i < headers.size(); i++) {
			if(StringUtils.isNotBlank(headers.get(i))) {
				// Text that is only whitespace counts as filled, since only an empty string is
				// rejected. Values before the first empty field are already written to the model
				// when the error appears, and the dialog stays open.
				if(fields.get(i).getText().isEmpty()) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибка!", "Должны быть заполнены все поля!");
					flagIsOk = false;
					break;
				}
				dataModel.setField(i, fields.get(i).getText());
			}
		}
		if(flagIsOk) {
			super.okPressed();
		}
	}

	@Override
	protected boolean isResizable() {
		return true;
	}
	
	public DialogChoiceListDataEditDialog(List<String> headers, DialogChoiceListDataModel dataModel) {
		// Takes the active shell of the default display as the parent.
		super(Display.getDefault().getActiveShell());
		this.headers = headers;
		this.dataModel = dataModel;
	}

	public DialogChoiceListDataModel getDialogChoiceListDataModel() {
		return this.dataModel;
	}
	
	public void setDialogChoiceListDataModel(DialogChoiceListDataModel dataModel) {
		this.dataModel = dataModel;
	}
	
	public void setHeaders(List<String> headers) {
		this.headers = headers;
	}
}
