/*
 * Shows the details of one Invent record, chosen in InventTableView, in an InventEditPanel. The
 * view listens to workbench selections. When one Invent is picked, it rebinds the panel to that
 * record and puts the record's name in the part title.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.goods.InventEditPanel;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.yuki.editors.CommonEditorComposite;
import su.obvaza.yuki.view.DetailView;

public class TmcDetailView extends DetailView<Invent> {
public static final String ID = "ru.selnedor.artixadmin.view.directory.TmcDetailView"; //$NON-NLS-1$
	private static final Logger log = LoggerFactory.getLogger(TmcDetailView.class);

	public TmcDetailView() {
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, //$NON-NLS-1$
				selectionIn);
		// The cast assumes the workbench always passes a structured selection; any other kind
		// would throw ClassCastException.
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Empty selections, multi-item selections and selections from other parts are ignored, so
		// the last record shown stays on screen.
		if (part instanceof InventTableView && selection.size() == 1
				&& (selection.getFirstElement() instanceof Invent)) {
			Invent Tmc = (Invent) selection.getFirstElement();
			// The model is set before updateBind so that the binding refreshes against the newly
			// selected record and not the old one.
			getComposite().setModel(Tmc);
			getComposite().updateBind();
			// The name is appended directly after the prefix, so an item named X gives the title
			// "ДетальноX".
			setPartName(new StringBuilder("Детально").append(Tmc.getName())
					.toString());
		}
	}

	@Override
	protected CommonEditorComposite<Invent> createViewPanel(Composite parent) {
		return new InventEditPanel(parent, SWT.NONE, null);
	}


}
