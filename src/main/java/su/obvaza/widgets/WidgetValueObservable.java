/*
 * Adapts a widget to the JFace data binding observable value API through a getter and setter pair,
 * in the realm of the widget's display. The last read value is cached in current. A value-change
 * diff fires only when the new value differs by Objects.equals, both on SWT.Modify and when a
 * value is set through the binding. dispose detaches the Modify listener.
 */
package su.obvaza.widgets;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/** Наблюдаемое значение виджета пакета: меняется по событию SWT.Modify, которое виджет посылает при вводе. */
class WidgetValueObservable extends AbstractObservableValue<Object> {

	private final Composite widget;
	private final Supplier<Object> getter;
	private final Consumer<Object> setter;
	private final Object valueType;
	/**
	 * Last known value; it is also what callers get after the widget is disposed, when the getter
	 * is no longer called.
	 */
	private Object current;
	/**
	 * Comparing with the cache means a Modify event that leaves the value unchanged fires nothing.
	 */
	private final Listener listener = e -> {
		Object old = current;
		current = getValue0();
		if (!Objects.equals(old, current)) {
			fireValueChange(Diffs.createValueDiff(old, current));
		}
	};

	WidgetValueObservable(Composite widget, Object valueType, Supplier<Object> getter, Consumer<Object> setter) {
		super(DisplayRealm.getRealm(widget.getDisplay()));
		this.widget = widget;
		this.valueType = valueType;
		this.getter = getter;
		this.setter = setter;
		// The initial read means the first Modify event is compared with the real starting value
		// rather than null.
		current = getter.get();
		widget.addListener(SWT.Modify, listener);
	}

	private Object getValue0() {
		return widget.isDisposed() ? current : getter.get();
	}

	@Override
	protected Object doGetValue() {
		return getValue0();
	}

	@Override
	protected void doSetValue(Object value) {
		Object old = current;
		// Reading the value back after setting makes current, and the event, reflect what the
		// getter reports, which may differ from the value passed in.
		setter.accept(value);
		current = getValue0();
		if (!Objects.equals(old, current)) {
			fireValueChange(Diffs.createValueDiff(old, current));
		}
	}

	@Override
	public Object getValueType() {
		return valueType;
	}

	@Override
	public synchronized void dispose() {
		// Listeners cannot be removed from a disposed SWT widget, because that call throws.
		if (!widget.isDisposed()) {
			widget.removeListener(SWT.Modify, listener);
		}
		super.dispose();
	}
}
