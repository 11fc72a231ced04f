/*
 * Debounces typing in a search field and passes the text to acceptFilter, which stores it in the
 * FilterElement and notifies the IInputChanged listener. Each edit cancels the pending timer run
 * of the shared delayed Runnable and schedules it again after delay milliseconds, so only the last
 * edit in a burst fires. Enter cancels the timer and fires at once. The viewer given to setViewer
 * is passed through to acceptFilter and stays null until it is set.
 */
package su.obvaza.widgets;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Строка поиска над таблицей: введённый текст через delay мс (или сразу по Enter)
 * передаётся в acceptFilter.
 */
public class SimpleFilterTextControl extends Composite {

	private final Text text;
	private final int delay;
	private final FilterElement filterElement;
	private ColumnViewer viewer;
	private IInputChanged inputChanged;
	/**
	 * A single shared instance is needed because SWT's timerExec cancels and reschedules by
	 * Runnable, so only this same object can be cancelled later.
	 */
	private final Runnable delayed = new Runnable() {
		@Override
		public void run() {
			fire();
		}
	};

	public SimpleFilterTextControl(Composite parent, int style, int delay, FilterElement filterElement) {
		super(parent, style);
		this.delay = delay;
		this.filterElement = filterElement;
		GridLayoutFactory.fillDefaults().applyTo(this);
		text = new Text(this, SWT.BORDER | SWT.SEARCH | SWT.ICON_SEARCH | SWT.ICON_CANCEL);
		text.setMessage("Поиск");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// A negative delay cancels a pending run of delayed, and rescheduling restarts the
				// wait. For example, with delay 300, typing three characters 100 ms apart fires
				// once, 300 ms after the last one.
				getDisplay().timerExec(-1, delayed);
				getDisplay().timerExec(SimpleFilterTextControl.this.delay, delayed);
			}
		});
		text.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Cancelling first keeps the timer from firing a second time with the same text
				// after Enter.
				getDisplay().timerExec(-1, delayed);
				fire();
			}
		});
	}

	private void fire() {
		// The timer can run after the control is disposed, and reading text from a disposed SWT
		// widget throws.
		if (!text.isDisposed()) {
			acceptFilter(viewer, filterElement, text.getText());
		}
	}

	/** Переносит текст в filterElement и сообщает панели (IInputChanged) */
	protected void acceptFilter(ColumnViewer viewer, FilterElement filterElement, Object filterValue) {
		if (filterElement != null) {
			// The cast expects a String; fire passes text.getText().
			filterElement.setValue((String) filterValue);
		}
		if (inputChanged != null) {
			// The listener receives the same filterElement, which may be null.
			inputChanged.filterChanged(filterElement);
		}
	}

	public Text getTextControl() {
		return text;
	}

	public FilterElement getFilterElement() {
		return filterElement;
	}

	public ColumnViewer getViewer() {
		return viewer;
	}

	public void setViewer(ColumnViewer viewer) {
		this.viewer = viewer;
	}

	public void setInputChanged(IInputChanged inputChanged) {
		this.inputChanged = inputChanged;
	}
}
