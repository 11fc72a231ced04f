/*
 * Builds the editing panel for a DialogParamContainer that describes a text-input dialog: labelled
 * text fields for title, message, button captions, input mask, input pattern and default value, a
 * group for allowed input devices, and a row of check boxes. initialize creates every widget into
 * a two-column grid and stores it in a field, so all widget fields stay null until it has run.
 * bindValues then hands over to the inherited initDefaulBinding. Every widget field carries a
 * SecurityKey id, and each label shares its id with the input it describes.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Диалог ввода данных")
public class DialogInputTextEditPanel extends EditorComposite<DialogParamContainer> {
	/**
	 * Each label/input pair uses one id: the label's annotation supplies the title and the input
	 * repeats only the id, so both fall under the same key.
	 */
	@SecurityKey(title = "Заголовок", id = "dialogInputText.title")
	private Label titleLabel;
	@SecurityKey(id = "dialogInputText.title")
	private Text titleField;

	@SecurityKey(title = "Сообщение", id = "dialogInputText.message")
	private Label messageLabel;
	@SecurityKey(id = "dialogInputText.message")
	private Text messageField;

	@SecurityKey(title = "Текст на кнопке подтверждения", id = "dialogInputText.okBtnText")
	private Label okBtnTextLabel;
	@SecurityKey(id = "dialogInputText.okBtnText")
	private Text okBtnTextField;

	@SecurityKey(title = "Текст на кнопке отмены", id = "dialogInputText.cancelBtnText")
	private Label cancelBtnTextLabel;
	@SecurityKey(id = "dialogInputText.cancelBtnText")
	private Text cancelBtnTextField;

	@SecurityKey(title = "Маска ввода данных", id = "dialogInputText.inputMask")
	private Label inputMaskLabel;
	@SecurityKey(id = "dialogInputText.inputMask")
	private Text inputMaskField;

	/**
	 * Check boxes have no separate label, so their own annotation carries both the title and the
	 * id.
	 */
	@SecurityKey(title = "Проверять маску ввода при нажатии Enter", id = "dialogInputText.checkInputMaskOnEnter")
	private Button checkInputMaskOnEnter;

	@SecurityKey(title = "Шаблон ввода данных", id = "dialogInputText.inputPattern")
	private Label inputPatternLabel;
	@SecurityKey(id = "dialogInputText.inputPattern")
	private Text inputPatternField;

	@SecurityKey(title = "Вводить только числа", id = "dialogInputText.onlyNumber")
	private Button onlyNumber;

    @SecurityKey(title = "Значение по умолчанию", id = "dialogInputText.defaultValue")
	private Label defaultValueLabel;
	@SecurityKey(id = "dialogInputText.defaultValue")
	private Text defaultValueField;
	
	/**
	 * The choices offered come from Directory.noteAllowDevices, passed in when the group is built
	 * in initialize.
	 */
	@SecurityKey(title = "Разрешенные устройства для ввода", id = "dialogInputText.allowDevices")
	private BitCheckGroup allowDevices;
	
	@SecurityKey(title = "Разрешить сканирование карты в диалоге", id = "dialogInputText.allowScanCard")
	private Button allowScanCard;

	@SecurityKey(title = "Делать кнопку ввод недоступной, если ничего не ввели", id = "dialogInputText.disableEnter")
	private Button disableEnter;
	
	@SecurityKey(title = "Ввод денежной суммы", id = "dialogInputText.moneyItem")
	private Button moneyItem;
	
	@SecurityKey(title = "Возвращать текст кнопки в случае отмены", id = "dialogInputText.returnCancelButtonText")
	private Button returnCancelButtonText;

	@SecurityKey(title = "Включить горячие клавиши для кнопок подтверждения/отмены", id = "dialogInputText.enableHotkeys")
	private Button enableHotkeys;

	@SecurityKey(title = "Ввод пароля", id = "dialogInputText.password")
	private Button password;

	@SecurityKey(title = "Скрывать кнопку отмены", id = "dialogInputText.hideCancel")
	private Button hideCancel;

	@SecurityKey(title = "Показать диалог покупателю (для КСО)", id = "dialogInputText.forCustomer")
	private Button forCustomer;

	/**
	 * Passes DialogParamContainer.class along with the model to the base editor; no widgets exist
	 * yet at this point.
	 */
	public DialogInputTextEditPanel(Composite parent, int style, DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
	}

	@Override
	public void initialize() {
		// Two columns give rows with the label on the left and the input on the right; zero
		// margins keep the panel flush with its parent's edges.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		// Layout data for this panel inside its parent: fill horizontally and keep natural height.
		// It only takes effect if the parent uses a GridLayout.
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		// Creation order decides grid position: each Label followed by its Text fills exactly one
		// row, so moving a pair of statements moves that row on screen.
		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");
		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(titleField);

		messageLabel = new Label(this, SWT.NONE);
		messageLabel.setText("Сообщение:");
		messageField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(messageField);

		okBtnTextLabel = new Label(this, SWT.NONE);
		okBtnTextLabel.setText("Текст на кнопке подтверждения:");
		okBtnTextField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(okBtnTextField);

		cancelBtnTextLabel = new Label(this, SWT.NONE);
		cancelBtnTextLabel.setText("Текст на кнопке отмены:");
		cancelBtnTextField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(cancelBtnTextField);

		inputMaskLabel = new Label(this, SWT.NONE);
		inputMaskLabel.setText("Маска ввода данных:");
		inputMaskField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(inputMaskField);

		// Check boxes span both columns so each takes a whole row; without the span one would sit
		// in the left cell and shift every following label into the right column.
		checkInputMaskOnEnter = new Button(this, SWT.CHECK);
		checkInputMaskOnEnter.setText("Проверять маску ввода при нажатии Enter");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(checkInputMaskOnEnter);

		inputPatternLabel = new Label(this, SWT.NONE);
		inputPatternLabel.setText("Шаблон ввода данных:");
		inputPatternField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(inputPatternField);
		
		onlyNumber = new Button(this, SWT.CHECK);
		onlyNumber.setText("Вводить только числа");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(onlyNumber);

		defaultValueLabel = new Label(this, SWT.NONE);
		defaultValueLabel.setText("Значение по умолчанию:");
		defaultValueField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(defaultValueField);
		
		// The group spans the full row and is the only control in this panel that grabs vertical
		// space, so any extra height goes to it.
		Group allowDevicesGroup = new Group(this, SWT.NONE);
		allowDevicesGroup.setText("Разрешенные устройства для ввода");
		GridLayoutFactory.swtDefaults().applyTo(allowDevicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(allowDevicesGroup);
		
		// The BitCheckGroup is parented to the group, not to this panel, so it sits inside the
		// group's own default single-column layout.
		allowDevices = new BitCheckGroup(allowDevicesGroup, SWT.NONE, Directory.noteAllowDevices);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(allowDevices);
		
		allowScanCard = new Button(this, SWT.CHECK);
		allowScanCard.setText("Разрешить сканирование карты в диалоге");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(allowScanCard);

		disableEnter = new Button(this, SWT.CHECK);
		disableEnter.setText("Делать кнопку ввод недоступной, если ничего не ввели");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(disableEnter);

		moneyItem = new Button(this, SWT.CHECK);
		moneyItem.setText("Ввод денежной суммы");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(moneyItem);

		returnCancelButtonText = new Button(this, SWT.CHECK);
		returnCancelButtonText.setText("Возвращать текст кнопки в случае отмены");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(returnCancelButtonText);

		enableHotkeys = new Button(this, SWT.CHECK);
		enableHotkeys.setText("Включить горячие клавиши для ок/отмена");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(enableHotkeys);

		password = new Button(this, SWT.CHECK);
		password.setText("Ввод пароля");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(password);

		hideCancel = new Button(this, SWT.CHECK);
		hideCancel.setText("Скрывать кнопку отмены");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(hideCancel);

		forCustomer = new Button(this, SWT.CHECK);
		forCustomer.setText("Показать диалог покупателю (для КСО)");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(forCustomer);
	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		return model;
	}

	@Override
	public void bindValues() {
		// Binding is left entirely to the inherited default; no field in this panel declares a
		// BindingKey of its own.
		initDefaulBinding();
	}
}
