/*
 * Shows one check button per item and maps their states to an integer bitmask, with each item's
 * key giving its bit index. The parallel lists buttons and bits share the same index. getValue ORs
 * in 1 << bit for each checked box, and setValue checks each box whose bit is set. Every click is
 * re-raised as Modify on the group, which is how the WidgetValueObservable from observeValue
 * notices changes.
 */
package su.obvaza.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

import su.obvaza.yuki.directory.MyKeyValue;

/**
 * Набор флажков над битовой маской: по флажку на элемент списка (ключ элемента - номер бита,
 * текст - подпись). Значение - Integer (null при пустом наборе не возвращается: 0).
 */
public class BitCheckGroup extends Composite {

	private final List<Button> buttons = new ArrayList<Button>();
	private final List<Integer> bits = new ArrayList<Integer>();

	public BitCheckGroup(Composite parent, int style, List<MyKeyValue> items) {
		super(parent, style);
		GridLayoutFactory.fillDefaults().applyTo(this);
		for (MyKeyValue item : items) {
			Button button = new Button(this, SWT.CHECK);
			button.setText(item.getValue() == null ? String.valueOf(item.getKey()) : item.getValue());
			// A Selection on any single box becomes one Modify event on the composite.
			button.addListener(SWT.Selection, e -> notifyListeners(SWT.Modify, new Event()));
			buttons.add(button);
			// Keys must be Numbers, or this cast throws ClassCastException.
			bits.add(((Number) item.getKey()).intValue());
		}
	}

	public Integer getValue() {
		int value = 0;
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).getSelection()) {
				// Example: boxes for bits 0 and 3 checked give 1 | 8 = 9; with no boxes or none
				// checked the result is 0.
				value |= 1 << bits.get(i);
			}
		}
		return value;
	}

	public void setValue(Integer value) {
		for (int i = 0; i < buttons.size(); i++) {
			// A null value clears every box, since testBit treats null as 0.
			buttons.get(i).setSelection(BitsManipulator.testBit(value, bits.get(i)));
		}
	}

	/** Integer-значение маски для привязки к свойству модели */
	public IObservableValue<Object> observeValue() {
		return new WidgetValueObservable(this, Integer.class, this::getValue, v -> setValue((Integer) v));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Button button : buttons) {
			button.setEnabled(enabled);
		}
	}
}
