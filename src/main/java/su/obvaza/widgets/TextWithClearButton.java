/*
 * Composite holding a read-only text field followed by a select button and a clear button in a
 * three-column grid; only the text column grows. A selection listener is registered on both
 * buttons at once, so the handler must check the event source to tell the buttons apart. The text
 * field gets no listener here. Enabling or disabling the composite also switches both buttons.
 */
package su.obvaza.widgets;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Поле выбора из справочника: текст (только чтение), кнопка выбора "..." и кнопка очистки "X".
 * Слушатель addSelectionListener получает нажатия обеих кнопок (различает по e.widget).
 */
public class TextWithClearButton extends Composite {

	private final Text textField;
	private final Button selectButton;
	private final Button clearButton;

	public TextWithClearButton(Composite parent, int style) {
		super(parent, style);
		// Three columns keep all three children on one row, with 2 pixels between cells and no
		// vertical spacing.
		GridLayoutFactory.fillDefaults().numColumns(3).spacing(2, 0).applyTo(this);
		// READ_ONLY stops the user from typing; the text can still be changed through
		// getTextField().
		textField = new Text(this, SWT.BORDER | SWT.READ_ONLY);
		GridDataFactory.fillDefaults().grab(true, false).align(SWT.FILL, SWT.CENTER).applyTo(textField);
		selectButton = new Button(this, SWT.PUSH);
		selectButton.setText("...");
		selectButton.setToolTipText("Выбрать");
		clearButton = new Button(this, SWT.PUSH);
		clearButton.setText("X");
		clearButton.setToolTipText("Очистить");
	}

	public void addSelectionListener(SelectionListener listener) {
		selectButton.addSelectionListener(listener);
		clearButton.addSelectionListener(listener);
	}

	/**
	 * Mirrors addSelectionListener, so the same listener object must be passed to detach it from
	 * both buttons.
	 */
	public void removeSelectionListener(SelectionListener listener) {
		selectButton.removeSelectionListener(listener);
		clearButton.removeSelectionListener(listener);
	}

	public Text getTextField() {
		return textField;
	}

	public Button getSelectButtonControl() {
		return selectButton;
	}

	public Button getClearButtonControl() {
		return clearButton;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling an SWT parent blocks input to its children but leaves their own enabled flag
		// as it was, so the buttons are switched explicitly.
		super.setEnabled(enabled);
		selectButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
	}
}
