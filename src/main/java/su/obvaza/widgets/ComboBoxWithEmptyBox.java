/*
 * A read-only ComboViewer paired with a check button that decides whether a value is present at
 * all. isSet holds when the check state equals inverse: by default an unchecked box means a value
 * is set, while in inverse mode a checked box means set. Changes to the box or the combo re-enable
 * the combo and fire Modify, which the observable from observeValue follows. getValue returns null
 * whenever no value is set.
 */
package su.obvaza.widgets;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Выпадающий список с флажком "не указано". Значение - выбранный элемент списка или null
 * ("не указано"). inverse: флажок стоит перед списком и означает "указано".
 */
public class ComboBoxWithEmptyBox extends Composite {

	private final ComboViewer comboBox;
	private final Button checkBox;
	private final boolean inverse;

	public ComboBoxWithEmptyBox(Composite parent, int style) {
		this(parent, style, false);
	}

	public ComboBoxWithEmptyBox(Composite parent, int style, boolean inverse) {
		// The composite always gets SWT.NONE; style contributes only SWT.BORDER, and only to the
		// combo.
		super(parent, SWT.NONE);
		this.inverse = inverse;
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);
		comboBox = new ComboViewer(this, SWT.READ_ONLY | (style & SWT.BORDER));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(comboBox.getControl());
		checkBox = new Button(this, SWT.CHECK);
		if (inverse) {
			checkBox.moveAbove(comboBox.getControl());
		} else {
			checkBox.setText("не указано");
		}
		checkBox.addListener(SWT.Selection, e -> {
			// When the box switches to "set" while the combo has no selection, the first element
			// is selected so that getValue does not return null while set; nothing happens if the
			// list is empty.
			if (isSet() && comboBox.getSelection().isEmpty() && comboBox.getElementAt(0) != null) {
				comboBox.setSelection(new StructuredSelection(comboBox.getElementAt(0)));
			}
			changed();
		});
		comboBox.addSelectionChangedListener(e -> changed());
		updateEnabled();
	}

	private void changed() {
		updateEnabled();
		notifyListeners(SWT.Modify, new Event());
	}

	private void updateEnabled() {
		// The combo is enabled only when the whole widget is enabled and a value is set.
		comboBox.getControl().setEnabled(getEnabled() && isSet());
	}

	private boolean isSet() {
		// inverse false with the box unchecked means set; inverse true with the box checked means
		// set.
		return checkBox.getSelection() == inverse;
	}

	public ComboViewer getComboBox() {
		return comboBox;
	}

	public Button getCheckBox() {
		return checkBox;
	}

	/** Выбранный элемент или null, если "не указано" */
	public Object getValue() {
		if (!isSet()) {
			return null;
		}
		return ((IStructuredSelection) comboBox.getSelection()).getFirstElement();
	}

	public void setValue(Object value) {
		// A null value leaves the box checked in normal mode and unchecked in inverse mode, which
		// is "not set" in both.
		checkBox.setSelection((value == null) != inverse);
		comboBox.setSelection(value == null ? StructuredSelection.EMPTY : new StructuredSelection(value));
		updateEnabled();
	}

	public IObservableValue<Object> observeValue() {
		return new WidgetValueObservable(this, null, this::getValue, this::setValue);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The check box follows the widget's enabled state, and then updateEnabled recomputes the
		// combo from that state and the box.
		checkBox.setEnabled(enabled);
		updateEnabled();
	}
}
