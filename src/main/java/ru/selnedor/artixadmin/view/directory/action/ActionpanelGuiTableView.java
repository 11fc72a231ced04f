/*
 * Shows a touch-menu panel editor for the Actionpanel selected in ActionpanelTableView. It
 * registers itself as a workbench page selection listener and as a property listener on the
 * Actionpanel directory model, and it removes both in dispose. When a single Actionpanel is
 * selected, it clears the old buttons and rebuilds the editor from that panel's items, which the
 * Actionpanelitem model returns for a filter holding the panel code. Model events run on the UI
 * thread through asyncExec and either swap the panel or hide the editor. selectionOld keeps the
 * last loaded selection, so the table can be put back when the user keeps unsaved edits.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.lang.ObjectUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.action.touch.ActionPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionpanel;
import ru.selnedor.cashadmin.domain.Actionpanelitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

@SecurityKey(title = "Сервис. Touch-меню. Панели")
public class ActionpanelGuiTableView extends ViewPart implements ISelectionListener, PropertyChangeListener {

	private static final Logger log = LoggerFactory.getLogger(ActionpanelGuiTableView.class);

	public static final String ID = "ru.selnedor.artixadmin.view.directory.ActionpanelGuiTableView";

	private ActionPanel panel;

	/**
	 * The last selection whose panel was loaded into the editor, or null before the first load. It
	 * is written back to the table when the user declines to leave unsaved changes.
	 */
	private ISelection selectionOld;

	@Override
	public void createPartControl(Composite parent) {

		// The anonymous subclass makes every new item through the library class resolver and tags
		// it with the current panel's code, so new items belong to the panel being edited.
		panel = new ActionPanel(parent, SWT.BORDER) {
			@Override
			protected Actionpanelitem getNewActionpanelitem(Actionpanel actionpanel) {

				Actionpanelitem actionpanelitem = (Actionpanelitem) LibActivator.getDefault()
						.getActualClassResolver()
						.getInstance(Actionpanelitem.class);
				actionpanelitem.setActionpanelcode(actionpanel.getActionpanelcode());
				return actionpanelitem;
			}
		};
		// The editor stays hidden until a single Actionpanel is selected.
		panel.setVisible(false);

		// Both listeners added here must be removed in dispose in the same pairing.
		getSite().getPage().addSelectionListener(this);
		ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionpanel.class)
				.addPropertyChangeListener(this);
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void dispose() {
		// Unregistering stops the page and the model from calling back into a disposed panel.
		getSite().getPage().removeSelectionListener(this);
		ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionpanel.class)
				.removePropertyChangeListener(this);
		super.dispose();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		// The cast assumes the page always delivers structured selections.
		IStructuredSelection selection = (IStructuredSelection) selectionIn;

		// Selections from any other part are ignored.
		if (part instanceof ActionpanelTableView) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Actionpanel) {

				// resetEdit runs on every single-panel selection, even when the same panel is
				// selected again.
				panel.resetEdit();
				// Nothing is reloaded when the selected panel equals the one already shown or when
				// the editor widget is gone. ObjectUtils.equals also handles a null current panel.
				if (!ObjectUtils.equals(panel.getActionpanel(), selection.getFirstElement()) &&
						!panel.isDisposed()) {

					// With no unsaved changes the switch goes ahead at once. Otherwise the confirm
					// dialog decides, and a refusal takes the else branch.
					if (!panel.isChanged() || panel.openConfirmDilog()) {
						log.info("update view");
						// Only Button children of the tile are disposed, so fillButtons does not
						// stack new buttons on top of the old ones.
						for (Control child : panel.getTile().getChildren()) {
							log.info("child={}", child);
							if (child instanceof Button) {
								child.dispose();
							}
						}

						Actionpanel actionpanel = (Actionpanel) selection.getFirstElement();
						panel.setVisible(true);
						panel.layout();
						panel.setActionpanel(actionpanel);
						panel.initialize();
						// A prototype item carrying only the selected panel's code is passed to
						// getList as the filter.
						Actionpanelitem filter = (Actionpanelitem) LibActivator.getDefault().getActualClassResolver()
								.getInstance(Actionpanelitem.class);
						filter.setActionpanelcode(actionpanel.getActionpanelcode());
						DirectoryEditModel<Actionpanelitem> itemModel =
								ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionpanelitem.class);
						panel.fillMatrix(actionpanel, itemModel.getList(filter));
						panel.fillButtons();
						panel.redraw();

						// The selection is recorded only after a successful load, so a later
						// refusal restores the panel that is actually shown.
						selectionOld = selectionIn;
						return;
					} else {
						// unsaved changes were kept, so return the table to the previous selection
						((TableViewer) ((ActionpanelTableView) part).getViewPanel().getViewer())
								.setSelection(selectionOld);
					}
				}
			} else {
				// An empty selection, a multi-element selection or a non-Actionpanel selection in
				// the table hides the editor and detaches its panel.
				if (panel.isVisible()) {
					panel.setVisible(false);
				}
				panel.setActionpanel(null);
			}
		}

	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {

		log.info("event={}", evt.getPropertyName());
		// The model may fire off the UI thread, so the work is posted to the display. The
		// isDisposed checks sit inside the runnable because the view can close before it runs.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (DirectoryAction.UPDATE.toString().equals(evt.getPropertyName())
						&& !panel.isDisposed()) {
					// On UPDATE the event's new value replaces the panel, but the buttons are not
					// rebuilt here.
					panel.setActionpanel((Actionpanel) evt.getNewValue());
				}
				if (DirectoryAction.REMOVE.toString().equals(evt.getPropertyName())
						&& !panel.isDisposed()) {
					// On REMOVE, and likewise on REFRESH below, the editor is hidden and detached
					// until the next table selection.
					panel.setVisible(false);
					panel.setActionpanel(null);
				}
				if (DirectoryAction.REFRESH.toString().equals(evt.getPropertyName())
						&& !panel.isDisposed()) {
					panel.setVisible(false);
					panel.setActionpanel(null);
				}
			}
		});
	}

	public ActionPanel getPanel() {
		return panel;
	}

}
