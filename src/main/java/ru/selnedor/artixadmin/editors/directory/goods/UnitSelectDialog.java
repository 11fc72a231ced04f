/*
 * Dialog for choosing a Units entry from a table built by UnitViewPanel under a toolbar. The
 * table's rows come from a lazy content provider, and a double-click on a row goes through doOk.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.goods.UnitViewPanel;
import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор единицы измерения")
public class UnitSelectDialog extends DirectorySelectDialog<Units> {

	public UnitSelectDialog(Shell parentShell, Units model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Units.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		// Title and message are set after super.createContents returns, so they apply to the
		// dialog already built.
		Control contents = super.createContents(parent);

		setTitle("Список единиц измерения");
		setMessage("Выберите единицу измерения", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected Point getInitialSize() {
		// A fixed starting size of 420 by 400 pixels is used regardless of the table's preferred
		// size.
		return new Point(420, 400);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The toolbar is made first so it sits above the table in parent.
		super.makeToolBar(parent);

		setViewPanel(new UnitViewPanel(parent, SWT.NONE, true));
		// Content and label providers are installed before the input is set, and the label
		// provider takes its columns from getColumns().
		getViewer().setContentProvider(new LazyContentProvider<Units>(Units.class, getViewer()));
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
		((DirectoryTableViewPanel) getViewPanel()).setInput(null);

		getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// A double-click hands the current selection to doOk.
				doOk(event.getSelection());
			}
		});

		makeListener();

		// The base dialog area is built last, once the view panel and listeners are in place.
		Control contents = super.createDialogArea(parent);
		return contents;
	}

}
