/*
 * Shows documents (Document) in a table and filters them by the shift chosen in
 * WorkshiftTableView. When exactly one Workshift is selected there, a Document template carrying
 * that shift's id becomes the panel input. The extra AllDocuments toolbar action sets the input to
 * null, dropping that template. Edit actions stay available, but add and copy are removed.
 */
package ru.selnedor.artixadmin.view.document;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.SecurityActionImpl;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Документы")
public class DocumentTableView extends DirectoryTableView<Document> {

	public static final String ID = "ru.selnedor.artixadmin.view.document.DocumentTableView";

	private static final Logger log = LoggerFactory
			.getLogger(DocumentTableView.class);


	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Document.class);

		// The panel gets selectionModel false, while the discount view passes true.
		setViewPanel(new DocumentViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		((TableViewer) getViewer())
		.setContentProvider(new LazyContentProvider(Document.class,
				(TableViewer) getViewer() ));
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		// The extra action list is handed to DirectoryEditActionGroup, so AllDocuments appears
		// next to the standard actions.
		List<IAction> action = new ArrayList<IAction>();
		action.add(new AllDocuments(Document.class, false));
		commonActionGroup =
			new DirectoryEditActionGroup(Document.class, action).removeAction(new String[] {
					"ru.selnedor.artixadmin.action.DirectoryAddAction",
					"ru.selnedor.artixadmin.action.DirectoryCopyAction" });
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Edit group actions are enabled before the parent set-up, while the discount view
		// disables its actions after it.
		commonActionGroup.setEnabledEditGroupActions(true);
		super.createPartControl(parent);
		restoreState();
	}


	/**
	 * Toolbar action that removes the shift filter; the tooltip text asks to show receipts of all
	 * shifts.
	 */
	class AllDocuments<E> extends SecurityActionImpl<E> {

		public AllDocuments(Class<E> clazz, boolean singleSelectionOnly) {
			super(clazz, singleSelectionOnly);
			ISharedImages images = ObvazaAdminImages.getDefault();
			setImageDescriptor(images.getImageDescriptor("plane/16x16/find"));
			setToolTipText("Отобразить чеки всех смен");
		}

		@Override
		public void run() {
			// The inherited run goes first; after it, the enclosing view's panel input is replaced
			// with null.
			super.run();
			DocumentTableView.this.getViewPanel().setInput(null);
		}

		/**
		 * Does nothing, so selection changes never touch this action.
		 */
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		}

	}

	/**
	 * Example: one Workshift row selected in WorkshiftTableView gives a Document template with
	 * that shift's id as input. Multi-row or empty selections, and events from any other part,
	 * leave the current input unchanged.
	 */
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof WorkshiftTableView) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Workshift) {
				Workshift workshift = (Workshift) selection.getFirstElement();
				Document document = (Document) LibActivator.getDefault()
						.getActualClassResolver().getInstance(Document.class);
				// setWorkshift receives the shift's numeric id, not the Workshift object.
				document.setWorkshift(workshift.getWorkshiftid());
				getViewPanel().setInput(document);
			}
		} 

	}

	/**
	 * Returns this view's ID constant.
	 */
	protected  String getID(){
		return ID;
	}

}
