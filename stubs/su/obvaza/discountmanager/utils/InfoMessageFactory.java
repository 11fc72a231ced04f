// Stand-in for the discount manager's su.obvaza.discountmanager.utils.InfoMessageFactory (not rebuilt here):
// opens a non-modal window listing the messages of a long operation, with a button to abort it.
package su.obvaza.discountmanager.utils;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public final class InfoMessageFactory {

	private InfoMessageFactory() {
	}

	/** Opens the window (on the UI thread); the returned messages may be added from any thread. */
	public static MultiLineMessages multiLineInfoMessage(final MultiLineDialogOperations operations) {
		final Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		Shell parent = display.getActiveShell();
		final Shell shell = parent == null ? new Shell(display, SWT.SHELL_TRIM) : new Shell(parent, SWT.SHELL_TRIM);
		shell.setText("Выполнение операции");
		GridLayoutFactory.swtDefaults().applyTo(shell);
		final List list = new List(shell, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridDataFactory.fillDefaults().grab(true, true).hint(500, 300).applyTo(list);
		final Button button = new Button(shell, SWT.PUSH);
		button.setText("Прервать");
		GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).applyTo(button);
		final boolean[] finished = new boolean[1];
		button.addListener(SWT.Selection, e -> {
			if (finished[0]) {
				shell.close();
			} else {
				operations.abortOperation();
				button.setEnabled(false);
			}
		});
		shell.addListener(SWT.Close, e -> {
			if (!finished[0]) {
				operations.abortOperation();
			}
		});
		shell.pack();
		shell.open();
		return new MultiLineMessages() {
			@Override
			public void addMessage(final String message) {
				show(message, false);
			}

			@Override
			public void lastMessage(final String message) {
				show(message, true);
			}

			private void show(final String message, final boolean last) {
				display.asyncExec(() -> {
					if (last) {
						finished[0] = true;
					}
					if (list.isDisposed()) {
						return;
					}
					list.add(message);
					list.setTopIndex(list.getItemCount() - 1);
					if (last) {
						button.setText("Закрыть");
						button.setEnabled(true);
					}
				});
			}
		};
	}
}
