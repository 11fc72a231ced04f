/*
 * Modal dialog that edits one DialogInputMultiTextField: shared inputs sit on top, and four
 * type-specific sub-forms are stacked below in a StackLayout. The type combo's listener switches
 * which sub-form is visible. Every widget is filled from dataModel when createDialogArea runs, so
 * the model must be set before the dialog opens. On OK, okPressed builds a new model from the
 * widgets through createDialogInputMultiTextField and validates it. Only if every check passes
 * does it replace dataModel and close, and callers then read the result with
 * getDialogInputMultiTextField.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.Arrays;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogInputMultiTextField;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.directory.MyKeyValue;

// Диалоговое окно ввода дополнительного поля

public class DialogInputMultiTextFieldEditDialog extends Dialog {

	// Модель данных
	private DialogInputMultiTextField dataModel;

	/**
	 * Shared inputs, created in createDialogArea and read back in createDialogInputMultiTextField.
	 */
	private Text fieldId;
	private Text description;
	private Button required;
	private Button editable;
	private ComboViewer type;

	/**
	 * Type-specific inputs, each on one sub-form; all sub-forms are built up front, so each of
	 * these exists when OK reads them, whatever type is chosen.
	 */
	private Text regexp;
	private Text inputMask;
	private Text defaultValueStringField;
	private Text defaultValueDateField;
	private Text dateFormat;
	private Text labels;
	
	// Stack Layout - для связки "тип - форма"
	private StackLayout optionLayout;
	/**
	 * optionPanel hosts the four sub-forms; optionLayout.topControl decides which one is visible,
	 * and null shows none.
	 */
	private Composite optionPanel;
	private Composite stringFields;
	private Composite radiobattonFields;
	private Composite dateFields;
	private Composite dateTimeFields;

	@Override
	protected Control createButtonBar(Composite parent) {
		// Builds the button bar aligned bottom-right; numColumns starts at 0 because JFace's
		// createButton adds one column per button it creates.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 0;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 5;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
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
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(5, 5).numColumns(2)
				.applyTo(composite);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(composite);

		Label label;

		label = new Label(composite, SWT.NONE);
		label.setText("Идентификатор:");
		fieldId = new Text(composite, SWT.BORDER);
		// Null model values are shown as empty text because SWT Text.setText rejects null.
		fieldId.setText(dataModel.getFieldId() == null ? "" : dataModel
				.getFieldId());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(fieldId);

		label = new Label(composite, SWT.NONE);
		label.setText("Описание:");
		description = new Text(composite, SWT.BORDER);
		description.setText(dataModel.getDescription() == null ? ""
				: dataModel.getDescription());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(description);

		required = new Button(composite, SWT.CHECK);
		required.setText("Обязательное для заполнения");
		required.setSelection(dataModel.isRequired());
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(required);

		editable = new Button(composite, SWT.CHECK);
		editable.setText("Доступно для редактирования");
		editable.setSelection(dataModel.isEditable());
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(editable);

		label = new Label(composite, SWT.NONE);
		label.setText("Тип:");
		
		// Read-only combo over Directory.notesDialogInputMultiTextFieldType; the displayed text of
		// the chosen entry is what the listener and createDialogInputMultiTextField switch on.
		type = new ComboViewer(composite, SWT.READ_ONLY);
		type.setContentProvider(new ArrayContentProvider());
		type.setLabelProvider(new DirectoryLabelProvider());
		type.setInput(Directory.notesDialogInputMultiTextFieldType);
		// With no stored type the entry at index 1 is selected; otherwise indexOf finds a
		// MyKeyValue equal to one built from the type code, and a miss yields -1, which
		// Combo.select ignores, leaving nothing selected.
		type.getCombo()
				.select(
						dataModel.getType() == null ? 1
								: Directory.notesDialogInputMultiTextFieldType
										.indexOf(new MyKeyValue(dataModel
												.getType())));
		type.getCombo().addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// Cases match the displayed labels, so they must equal what DirectoryLabelProvider
				// produces; any other text hides every sub-form. layout() is needed after changing
				// topControl so the StackLayout actually shows the new top.
				switch (type.getCombo().getText()) {
				case "Строка":
					optionLayout.topControl = stringFields;
					optionPanel.layout();
					break;
				case "Дата":
					optionLayout.topControl = dateFields;
					optionPanel.layout();
					break;
				case "Дата и время":
					optionLayout.topControl = dateTimeFields;
					optionPanel.layout();
					break;
				case "Значение из списка":
					optionLayout.topControl = radiobattonFields;
					optionPanel.layout();
					break;
				default:
					optionLayout.topControl = null;
					optionPanel.layout();
					break;
				}

			}

		});
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(type.getCombo());
		
		// Built after the listener is attached but before the user can change the selection, so
		// the fields the listener uses are set in time.
		optionLayout = new StackLayout();
		optionPanel = new Composite(composite, SWT.NONE);
		optionPanel.setLayout(optionLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, true).applyTo(optionPanel);
		
		// All four sub-forms are built now, each seeding its widgets from dataModel.
		stringFields = createFormForStringField(optionPanel);
		dateFields = createFormForDateField(optionPanel);
		dateTimeFields = createFormForDateTimeField(optionPanel);
		radiobattonFields = createFormForRadiobattonField(optionPanel);
		
		// Установка начального элемента
		if (dataModel.getType() != null) {
			// Chooses the initial sub-form from the stored code: 2 list, 10 string, 14 date, 16
			// date-time, the same codes createDialogInputMultiTextField writes; any other code
			// leaves topControl null so no sub-form shows.
			if (dataModel.getType() == 2)
				optionLayout.topControl = radiobattonFields;
			else if (dataModel.getType() == 10)
				optionLayout.topControl = stringFields;
			else if (dataModel.getType() == 14)
				optionLayout.topControl = dateFields;
			else if (dataModel.getType() == 16)
				optionLayout.topControl = dateTimeFields;
		} else optionLayout.topControl = stringFields;
		
		return parent;
	}

	/**
	 * String sub-form: validation regexp, input mask and default value, as label and text pairs in
	 * two columns.
	 */
	private Composite createFormForStringField(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(composite);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(composite);
	
		Label label;

		label = new Label(composite, SWT.NONE);
		label.setText("Регулярное выражение для валидации:");
		regexp = new Text(composite, SWT.BORDER);
		regexp.setText(dataModel.getRegexp() == null ? "" : dataModel
				.getRegexp());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(regexp);

		label = new Label(composite, SWT.NONE);
		label.setText("Маска ввода:");
		inputMask = new Text(composite, SWT.BORDER);
		inputMask.setText(dataModel.getInputMask() == null ? "" : dataModel
				.getInputMask());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(inputMask);

		label = new Label(composite, SWT.NONE);
		label.setText("Значение по умолчанию:");
		defaultValueStringField = new Text(composite, SWT.BORDER);
		// defaultValue is also read by the date sub-form, so one stored value seeds both default
		// fields.
		defaultValueStringField.setText(dataModel.getDefaultValue() == null ? ""
				: dataModel.getDefaultValue());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(defaultValueStringField);

		return composite;
	}

	/**
	 * Date sub-form with a single default value field.
	 */
	private Composite createFormForDateField(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(composite);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(composite);
	
		Label label;
		
		label = new Label(composite, SWT.NONE);
		label.setText("Значение по умолчанию (в формате dd/MM/yyyy):");
		defaultValueDateField = new Text(composite, SWT.BORDER);
		defaultValueDateField.setText(dataModel.getDefaultValue() == null ? "" : dataModel.getDefaultValue());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
		.grab(true, false).applyTo(defaultValueDateField);

		return composite;
	}

	/**
	 * Date-time sub-form; it holds only the date format field.
	 */
	private Composite createFormForDateTimeField(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(composite);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(composite);
	
		Label label;

		label = new Label(composite, SWT.NONE);
		label.setText("Формат ввода даты:");
		dateFormat = new Text(composite, SWT.BORDER);
		dateFormat.setText(dataModel.getDateFormat() == null ? "" : dataModel
				.getDateFormat());
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(dateFormat);

		return composite;
	}

	private Composite createFormForRadiobattonField(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(composite);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(composite);
	
		Label label;

		label = new Label(composite, SWT.NONE);
		label.setText("Список значений для выбора через запятую:");
		labels = new Text(composite, SWT.BORDER);
		// The list is shown joined by ", ", e.g. [a, b] becomes "a, b";
		// createDialogInputMultiTextField splits it back on commas, so the round trip gives the
		// same list unless an entry itself contains a comma.
		labels.setText(dataModel.getLabels() == null ? "" : StringUtils.join(
				dataModel.getLabels(), ", "));
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(labels);

		return composite;
	}

	@Override
	protected Point getInitialSize() {
		// Starting size in pixels; the dialog is resizable and optionPanel grabs extra height.
		return new Point(500, 360);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected void okPressed() {
		// Each failed check shows its own error box and clears flagIsOk, so one press can raise
		// several messages; the dialog stays open and dataModel is untouched unless all checks
		// pass.
		boolean flagIsOk = true;
		DialogInputMultiTextField newDataModel = createDialogInputMultiTextField();
		if (StringUtils.isBlank(newDataModel.getFieldId())) {
			MessageDialog
					.openError(Display.getDefault().getActiveShell(),
							"Ошибка!",
							"Идентификатор должен быть заполнен!");
			flagIsOk = false;
		}
		if (StringUtils.isBlank(newDataModel.getDescription())) {
			MessageDialog
					.openError(Display.getDefault().getActiveShell(),
							"Ошибка!",
							"Описание должно быть заполнено!");
			flagIsOk = false;
		}
		if (newDataModel.getType() == null) {
			MessageDialog
					.openError(Display.getDefault().getActiveShell(),
							"Ошибка!",
							"Тип должен быть заполнен!");
			flagIsOk = false;
		}
		// The null test comes first because getType is compared with == 2, which unboxes it. A
		// list-type field needs values; blank labels text was turned into null, which
		// CollectionUtils.isEmpty treats as empty.
		if (newDataModel.getType() != null && (newDataModel.getType() == 2)
				&& (CollectionUtils.isEmpty(newDataModel.getLabels()))) {
			MessageDialog
			.openError(Display.getDefault().getActiveShell(),
					"Ошибка!",
					"Должны быть заполнены значения для выбора!");
			flagIsOk = false;
		}
		
		if (flagIsOk) {
			// Storing the new model before super.okPressed lets the caller read the edited copy
			// once the dialog closes with OK; on cancel the original object remains.
			dataModel = newDataModel;
			super.okPressed();
		}
	}

	/**
	 * Builds a fresh model from the widgets instead of changing dataModel, so a cancel or failed
	 * validation leaves the original intact; blank optional texts become null.
	 */
	private DialogInputMultiTextField createDialogInputMultiTextField() {
		
		DialogInputMultiTextField newDataModel = new DialogInputMultiTextField();
		
		// dateFormat, inputMask, labels and regexp are copied for every type, including those from
		// hidden sub-forms.
		newDataModel.setDateFormat(StringUtils.isBlank(dateFormat.getText()) ? null : dateFormat.getText());
		newDataModel.setDescription(description.getText());
		newDataModel.setEditable(editable.getSelection());
		newDataModel.setFieldId(fieldId.getText());
		newDataModel.setInputMask(StringUtils.isBlank(inputMask.getText()) ? null : inputMask.getText());
		// Splits on commas with surrounding whitespace: "a , b,c" gives [a, b, c], while a leading
		// space before the first entry stays; Arrays.asList returns a fixed-size list.
		newDataModel.setLabels(StringUtils.isBlank(labels.getText()) ? null : Arrays.asList(labels.getText().split("\\s*,\\s*")));
		newDataModel.setRegexp(StringUtils.isBlank(regexp.getText()) ? null : regexp.getText());
		newDataModel.setRequired(required.getSelection());
		
		// Maps the combo text back to the codes used in createDialogArea; only the string and date
		// types store a default value, each from its own field, and any other text sets no type.
		switch (type.getCombo().getText()) {
		case "Строка":
			newDataModel.setType(10);
			newDataModel.setDefaultValue(StringUtils.isBlank(defaultValueStringField.getText()) ? null : defaultValueStringField.getText() );
			break;
		case "Дата":
			newDataModel.setType(14);
			newDataModel.setDefaultValue(StringUtils.isBlank(defaultValueDateField.getText()) ? null : defaultValueDateField.getText());
			break;
		case "Дата и время":
			newDataModel.setType(16);
			break;
		case "Значение из списка":
			newDataModel.setType(2);
			break;
		}
		
		
		return newDataModel;
	}
	
	/**
	 * Конструктор 
	 *
	 * @param dataModel
	 */
	public DialogInputMultiTextFieldEditDialog(DialogInputMultiTextField dataModel) {
		// The parent is whichever shell is active at construction; Display.getActiveShell returns
		// null when none is.
		super(Display.getDefault().getActiveShell());
		this.dataModel = dataModel;
	}

	/**
	 * Возвращает модель данных
	 * 
	 * @return
	 */
	public DialogInputMultiTextField getDialogInputMultiTextField() {
		// Returns the model given to the constructor or setter, or the newly built one after a
		// successful OK.
		return dataModel;
	}

	/**
	 * Устанавливает модель данных
	 * 
	 * @param dataModel
	 */
	public void setDialogInputMultiTextField(DialogInputMultiTextField dataModel) {
		// Must be called before the dialog opens to affect the widgets, since they read the model
		// only in createDialogArea.
		this.dataModel = dataModel;
	}
	
}
