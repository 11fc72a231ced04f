/*
 * Shows the catalog and department rows (Catalogrestrict) of one time restriction in a table, with
 * add, edit and remove toolbar actions. Changes are not written here: as a PropertyChangeListener,
 * the panel records each ADD, UPDATE or REMOVE event in the content provider's map of pending
 * actions and refreshes the table. The owning dialog later reads that map through
 * getCatalogrestrictContentProvider, and the add and edit dialogs are handed the same map. Edit
 * and remove are enabled only while the first selected element is a Catalogrestrict.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.artixadmin.provider.goods.CatalogrestrictContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.CatalogrestrictViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey (title = "Ограничение на каталоги и/или отделы", parent = TimerestrictEditPanel.class)
public class TimerestrictCatalogEditPanel extends EditorComposite<Timerestrict> implements
		PropertyChangeListener {

	// Kept so the content provider built in initialize can receive it.
	private final Timerestrict model;

	@SecurityKey (title = "Таблица")
	private DirectoryTableViewPanel<Catalogrestrict> viewPanel;

	private CatalogrestrictContentProvider catalogrestrictContentProvider;

	@SecurityKey (title = "Добавить")
	private TableViewerAddAction<Catalogrestrict> addAction;

	@SecurityKey (title = "Редактировать")
	private TableViewerEditAction<Catalogrestrict> editAction;

	@SecurityKey (title = "Удалить")
	private TableViewerRemoveAction<Catalogrestrict> removeAction;

	public TimerestrictCatalogEditPanel(Composite parent, int style,
			Timerestrict model) {
		super(parent, style, Timerestrict.class, model);
		this.model = model;
	}

	// TimerestrictEditDialog reads the pending action map through this after a save; it is null
	// until initialize has run.
	public CatalogrestrictContentProvider getCatalogrestrictContentProvider() {
		return catalogrestrictContentProvider;
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().applyTo(this);

		// Template row for the add action, tied to this restriction's id; with a null model the id
		// is left unset.
		Catalogrestrict tprices = (Catalogrestrict) LibActivator.getDefault()
				.getActualClassResolver().getInstance(Catalogrestrict.class);
		if (getModel() != null) {
			tprices.setRestrictid(getModel().getTimerestrictid());
		}
		addAction = new TableViewerAddAction<Catalogrestrict>(Catalogrestrict.class,
				this) {
			// Hands the pending action map to the add dialog; the cast requires that dialog to be
			// a CatalogrestrictEditDialog, as in the edit action below.
			@Override
			protected void workWithDialog(Dialog dialog) {
				((CatalogrestrictEditDialog) dialog)
						.setMap(getCatalogrestrictContentProvider().getMap());
			}
		};
		addAction.setModel(tprices);

		editAction = new TableViewerEditAction<Catalogrestrict>(Catalogrestrict.class,
				this) {
			@Override
			protected void workWithDialog(Dialog dialog) {
				((CatalogrestrictEditDialog) dialog)
						.setMap(getCatalogrestrictContentProvider().getMap());
			}
		};
		// Nothing is selected yet, so edit and remove start disabled.
		editAction.setEnabled(false);

		removeAction = new TableViewerRemoveAction<Catalogrestrict>(
				Catalogrestrict.class, this);
		removeAction.setEnabled(false);

		ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(toolBar);

		ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		toolBarManager.add(addAction);
		toolBarManager.add(editAction);
		toolBarManager.add(removeAction);
		// Forcing the update makes the toolbar build items for the three actions at once.
		toolBarManager.update(true);

		// Overrides the double-click hook so that double-clicking a row runs the same edit action
		// as the toolbar button.
		viewPanel = new CatalogrestrictViewPanel(this, SWT.NONE, false) {
			@Override
			public void addEditByDoubleClick() {
				((TableViewer) getViewer())
						.addDoubleClickListener(new IDoubleClickListener() {
							@Override
							public void doubleClick(DoubleClickEvent event) {
								editAction.run();
							}
						});

			};
		};
		// Built from the model and the viewer; its map is shared by the action dialogs,
		// propertyChange and the dialog's save step.
		catalogrestrictContentProvider = new CatalogrestrictContentProvider(
				model, (TableViewer) viewPanel.getViewer());

		((TableViewer) viewPanel.getViewer())
				.setContentProvider(catalogrestrictContentProvider);
		((TableViewer) viewPanel.getViewer())
				.setLabelProvider(new PojoTableLabelProvider(viewPanel
						.getColumns()));

		((TableViewer) viewPanel.getViewer())
				.addSelectionChangedListener(editAction);
		((TableViewer) viewPanel.getViewer())
				.addSelectionChangedListener(removeAction);
		((TableViewer) viewPanel.getViewer())
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						StructuredSelection selection = (StructuredSelection) event
								.getSelection();
						// An empty selection gives a null first element, so the instanceof test
						// fails and both actions are disabled.
						if (selection.getFirstElement() instanceof Catalogrestrict) {
							editAction.setEnabled(true);
							removeAction.setEnabled(true);
						} else {
							editAction.setEnabled(false);
							removeAction.setEnabled(false);
						}
					}
				});

		viewPanel.setInput(null);

		// Called last, once the viewer, actions and content provider all exist.
		super.initialize();
	}

	// Detaches the actions from the viewer and this panel from the Catalogrestrict directory model
	// before the inherited disposal, so later events do not reach a disposed panel.
	@Override
	public void dispose() {
		((TableViewer) viewPanel.getViewer())
				.removeSelectionChangedListener(editAction);
		((TableViewer) viewPanel.getViewer())
				.removeSelectionChangedListener(removeAction);

		ModelActivator.getDefault().getModelProvider()
				.getDirectoryModel(Catalogrestrict.class)
				.removePropertyChangeListener(this);

		super.dispose();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Map<Catalogrestrict, String> map = this.catalogrestrictContentProvider.getMap();
		// Each event adds an entry keyed by row and valued by action name; the dialog later sends
		// this map on with updateActionsMap.
		if (evt.getPropertyName().equals(DirectoryAction.ADD.toString())) {
			map.put((Catalogrestrict) evt.getNewValue(),
					DirectoryAction.ADD.toString());
		} else if (evt.getPropertyName().equals(DirectoryAction.UPDATE.toString())) {
			// An update is stored as a removal of the old row plus an addition of the new one,
			// e.g. editing row A into B leaves {A: REMOVE, B: ADD}.
			map.remove(evt.getOldValue());
			map.put((Catalogrestrict) evt.getOldValue(),
					DirectoryAction.REMOVE.toString());
			map.put((Catalogrestrict) evt.getNewValue(),
					DirectoryAction.ADD.toString());
		} else if (evt.getPropertyName().equals(DirectoryAction.REMOVE.toString())) {
			map.put((Catalogrestrict) evt.getNewValue(),
					DirectoryAction.REMOVE.toString());
		}

		((TableViewer) viewPanel.getViewer()).refresh();
	}
}
