/*
 * Lays out a two-column form for a DialogParamContainer that edits a yes/no dialog. It has four
 * text fields for the title, the message and the two button captions, a spinner for the delay
 * before the confirm button becomes available, and three check boxes that span both columns. Each
 * label and its input share one SecurityKey id, with the title kept on the label, while the check
 * boxes carry their own ids. No listeners are added here: initialize only creates the widgets, and
 * bindValues leaves value binding to the inherited initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Диалог с выбором да/нет")
public class DialogChoiceEditPanel extends EditorComposite<DialogParamContainer> {
	
	@SecurityKey(title = "Заголовок", id = "dialogChoice.title")
	private Label titleLabel;
	@SecurityKey(id = "dialogChoice.title")
	private Text titleField;
	@SecurityKey(title = "Сообщение", id = "dialogChoice.message")
	private Label messageLabel;
	@SecurityKey(id = "dialogChoice.message")
	private Text messageField;
	@SecurityKey(title = "Текст на кнопке подтверждения", id = "dialogChoice.okBtnText")
	private Label okBtnTextLabel;
	@SecurityKey(id = "dialogChoice.okBtnText")
	private Text okBtnTextField;
	@SecurityKey(title = "Текст на кнопке отмены", id = "dialogChoice.cancelBtnText")
	private Label cancelBtnTextLabel;
	@SecurityKey(id = "dialogChoice.cancelBtnText")
	private Text cancelBtnTextField;
	@SecurityKey(title = "Задержка доступности нажатия кнопки подтверждения", id = "dialogChoice.btnOkDelay")
	private Label btnOkDelayLabel;
	@SecurityKey(id = "dialogChoice.btnOkDelay")
	private Spinner btnOkDelayField;
	@SecurityKey(title = "Показывать диалог в виде предупреждения", id = "dialogChoice.turnRed")
	private Button turnRed;
	@SecurityKey(title = "Включить горячие клавиши для кнопок подтверждения/отмены", id = "dialogChoice.enableHotKeys")
	private Button enableHotKeys;
	@SecurityKey(title = "Показать диалог покупателю (для КСО)", id = "dialogChoice.forCustomer")
	private Button forCustomer;
		
	public DialogChoiceEditPanel(Composite parent, int style, DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
	}

	@Override
	public void initialize() {			
		// With two columns, each label sits on the left and its input on the right, so the
		// creation order below fixes the row order.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);
		
		titleLabel = new Label (this, SWT.NONE);
		titleLabel.setText("Заголовок:");
		// SWT.BORDER without SWT.MULTI gives single-line fields, including the message field.
		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(titleField);
		messageLabel = new Label (this, SWT.NONE);
		messageLabel.setText("Сообщение:");
		messageField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(messageField);
		okBtnTextLabel = new Label (this, SWT.NONE);
		okBtnTextLabel.setText("Текст на кнопке подтверждения:");
		okBtnTextField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(okBtnTextField);
		cancelBtnTextLabel = new Label (this, SWT.NONE);
		cancelBtnTextLabel.setText("Текст на кнопке отмены:");
		cancelBtnTextField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(cancelBtnTextField);
		btnOkDelayLabel = new Label (this, SWT.NONE);
		btnOkDelayLabel.setText("Задержка доступности кнопки подтверждения:");
		// An SWT Spinner has a default maximum of 100, so the maximum is raised to
		// Integer.MAX_VALUE. The minimum keeps its default of 0, so a negative delay cannot be
		// entered.
		btnOkDelayField = new Spinner(this, SWT.BORDER);
		btnOkDelayField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(btnOkDelayField);	
		
		// A check box has no label partner, so each one spans both columns and shows its own text
		// as the caption.
		turnRed = new Button (this, SWT.CHECK);
		turnRed.setText("Показывать диалог в виде предупреждения");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(turnRed);
		
		enableHotKeys = new Button (this, SWT.CHECK);
		enableHotKeys.setText("Включить горячие клавиши для кнопок подтверждения/отмены");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(enableHotKeys);
		
		forCustomer = new Button (this, SWT.CHECK);
		forCustomer.setText("Показать диалог покупателю (для КСО)");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(forCustomer);
	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

}
