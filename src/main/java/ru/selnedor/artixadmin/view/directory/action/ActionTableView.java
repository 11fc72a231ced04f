/*
 * Lists Cmaction records, loaded lazily and sorted by code, with an export-capable action group
 * and a toolbar toggle that opens or closes the command view. After a row is removed, it hands its
 * current selection to the parameter view. That view then resets its add actions for the new
 * selection, the same way it reacts to ordinary selection changes.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Действия. Действия")
public class ActionTableView extends DirectoryTableView<Cmaction> {
	final public static String ID = "ru.selnedor.artixadmin.view.directory.ActionTableView";
	final private static Logger log = LoggerFactory.getLogger(ActionTableView.class);

	/**
	 * Checkbox action that keeps its own checked flag: checking shows the command view, and
	 * unchecking hides the view it opened.
	 */
	private class ShowParametersAction extends Action {
		private static final String HIDE_COMMAND = "Спрятать команды";
		private static final String SHOW_COMMAND = "Показать команды";
		private boolean checked;
		/**
		 * View opened by the last check, which uncheck uses to hide that same view; it is null
		 * before the first check.
		 */
		private IViewPart viewPart;

		public ShowParametersAction() {
			ISharedImages images = ObvazaAdminImages.getDefault();
			setImageDescriptor(images.getImageDescriptor("plane/16x16/command"));
			setToolTipText(SHOW_COMMAND);
			setText(SHOW_COMMAND);
			viewPart = null;
		}

		public int getStyle() {
			return IAction.AS_CHECK_BOX;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
			
			try {

				// Label, tooltip and icon switch to the hide wording while checked, and back to
				// the show wording otherwise.
				if (isChecked()) {
					setToolTipText(HIDE_COMMAND);
					setText(HIDE_COMMAND);
					setImageDescriptor(ObvazaAdminImages.getDefault()
							.getImageDescriptor("shadow/16x16/command"));
					viewPart = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.showView("ru.selnedor.artixadmin.view.directory.CommandTableView");
				} else {
					setToolTipText(SHOW_COMMAND);
					setText(SHOW_COMMAND);
					setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/command"));
					PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage().hideView(viewPart);
				}
			} catch (PartInitException e) {
				// A failed showView is only logged; the checked flag and the labels stay changed.
				log.error(e.getMessage(), e);
			}
			// Still reached after a logged failure, so the base Action also records the new state
			// and notifies its listeners.
			super.setChecked(checked);
		}

	}

	public ActionTableView() {
		super();
	}

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Cmaction.class);
		setViewPanel(new ActionViewPanel(parent, SWT.NONE, false));	    
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Cmaction> lazyContentProvider = 
			new LazyContentProvider<Cmaction>(Cmaction.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("cmactioncode");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);

		List<IAction> customActions = new ArrayList<IAction>();
		customActions.add(new ShowParametersAction());
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Cmaction.class,customActions);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	protected void doRemove(PropertyChangeEvent evt) {
		super.doRemove(evt);
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		// findView returns null when the parameter view is not open, and in that case nothing is
		// sent.
		ISelectionListener listener = (ISelectionListener)page.findView(ActionParametrTableView.ID);
		if (listener != null) {
			listener.selectionChanged(this, ((TableViewer) getViewer()).getSelection());
		}
	}

}
