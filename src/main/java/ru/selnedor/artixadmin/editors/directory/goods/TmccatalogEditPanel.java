/*
 * A tab for one Invent that lists its InventCatalog rows in a table and edits them through a
 * toolbar of add, edit and remove actions. initialize builds the widgets, a template row for
 * adding and the content provider, and enables edit and remove only while an InventCatalog is
 * selected. Dialog results come back through propertyChange, which records each change in the
 * content provider's map of pending actions (row to "ADD" or "REMOVE" name) and refreshes the
 * table. dispose detaches the actions and this panel from the viewer and the InventCatalog
 * directory model.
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

import ru.selnedor.artixadmin.provider.goods.TmccatalogContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.InventCatalogViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;
import ru.selnedor.cashadmin.domain.InventCatalogPK;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Каталоги", parent = InventEditPanel.class)
public class TmccatalogEditPanel extends EditorComposite<Invent>
							  implements PropertyChangeListener {

	/**
	 * The item whose catalog rows are shown; initialize, the content provider and the add template
	 * all take it from here.
	 */
	private final Invent model;

	@SecurityKey(title = "Таблица")
	private DirectoryTableViewPanel<InventCatalog> viewPanel;

	/**
	 * Assigned in initialize, so the getter returns null before initialize has run.
	 */
	private TmccatalogContentProvider tmccatalogContentProvider;

	@SecurityKey(title = "Добавить")
	private TableViewerAddAction<InventCatalog> addAction;

	@SecurityKey(title = "Редактировать")
	private TableViewerEditAction<InventCatalog> editAction;

	@SecurityKey(title = "Удалить")
	private TableViewerRemoveAction<InventCatalog> removeAction;

	public TmccatalogEditPanel(final Composite parent, final int style,
								final Invent model) {
		super(parent, style, Invent.class, model);
		this.model = model;
	}

	public TmccatalogContentProvider getTmccatalogContentProvider() {
		return tmccatalogContentProvider;
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().applyTo(this);

		// Only the item code is set on the key here, tying every added row to this item.
		InventCatalogPK tmccatalogPK = new InventCatalogPK();
		tmccatalogPK.setTmccode(model.getCode());

		// The concrete row object comes from the library's class resolver, and the cast expects it
		// to be an InventCatalog.
		final InventCatalog tmccatalog	= (InventCatalog)LibActivator.getDefault().
										getActualClassResolver().
										getInstance(InventCatalog.class);
		tmccatalog.setTmc(model);
		tmccatalog.setTmccatalogPK(tmccatalogPK);

		addAction = new TableViewerAddAction<InventCatalog>(InventCatalog.class, this) {

			// Add and edit dialogs both get the provider's pending map; the provider is assigned
			// later in initialize, which works because this runs only when the action runs. The
			// cast expects the action to open an InventCatalogEditDialog.
			@Override
			protected void workWithDialog(Dialog dialog) {
				((InventCatalogEditDialog)dialog).setMap(tmccatalogContentProvider.getMap());
			}
			
		};
		// The add action starts from the template row that already points at this item and its
		// code.
		addAction.setModel(tmccatalog);

		editAction = new TableViewerEditAction<InventCatalog>(InventCatalog.class, this) {

			@Override
			protected void workWithDialog(Dialog dialog) {
				((InventCatalogEditDialog)dialog).setMap(tmccatalogContentProvider.getMap());
			}
			
		};
		// Edit and remove start disabled and are switched on by the selection listener added
		// below.
		editAction.setEnabled(false);

		removeAction = new TableViewerRemoveAction<InventCatalog>(InventCatalog.class, this);
		removeAction.setEnabled(false);

		final ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
									  .grab(true, false)
									  .applyTo(toolBar);

		final ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		toolBarManager.add(addAction);
		toolBarManager.add(editAction);
		toolBarManager.add(removeAction);
		toolBarManager.update(true);

		// Double-clicking a row runs the edit action directly.
		viewPanel = new InventCatalogViewPanel(this, SWT.NONE, false) {

			@Override
			public void addEditByDoubleClick() {
				((TableViewer)getViewer()).addDoubleClickListener(new IDoubleClickListener() {
					@Override
					public void doubleClick(final DoubleClickEvent event) {
						editAction.run();
					}
				});
			}

		};

		// Built after the view panel because it needs that panel's viewer.
		tmccatalogContentProvider = new TmccatalogContentProvider(model, (TableViewer)viewPanel.getViewer());

		((TableViewer)viewPanel.getViewer()).setContentProvider(tmccatalogContentProvider);
		((TableViewer)viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));
		((TableViewer)viewPanel.getViewer()).addSelectionChangedListener(editAction);
		((TableViewer)viewPanel.getViewer()).addSelectionChangedListener(removeAction);
		((TableViewer)viewPanel.getViewer()).addSelectionChangedListener(new ISelectionChangedListener() {

			// The first selected element decides both actions; an empty selection gives null,
			// which fails the instanceof and disables both.
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				if( selection.getFirstElement() instanceof InventCatalog) {
					editAction.setEnabled(true);
					removeAction.setEnabled(true);
				} else {
					editAction.setEnabled(false);
					removeAction.setEnabled(false);
				}
			}
			
		});

		// The input is null; rows come from the content provider, which was given the model when
		// it was built.
		viewPanel.setInput(null);

		// Called last so the base class runs after all widgets and actions exist.
		super.initialize();
		
	}

	@Override
	public void dispose() {
		((TableViewer)viewPanel.getViewer()).removeSelectionChangedListener(editAction);
		((TableViewer)viewPanel.getViewer()).removeSelectionChangedListener(removeAction);

		// Unhooked before super.dispose so the directory model stops calling into a disposed
		// panel.
		ModelActivator.getDefault().getModelProvider().
				getDirectoryModel(InventCatalog.class).
				removePropertyChangeListener(this);

		super.dispose();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Writes go straight into the provider's map; the refresh at the end redraws the table
		// from it.
		final Map<InventCatalog, String>	map = tmccatalogContentProvider.getMap();

		if(evt.getPropertyName().equals(DirectoryAction.ADD.toString()))
			map.put((InventCatalog)evt.getNewValue(), DirectoryAction.ADD.toString());
		else
			if(evt.getPropertyName().equals(DirectoryAction.UPDATE.toString())) {
				// An update is stored as two entries: the old row marked "REMOVE" and the new row
				// marked "ADD". If the old and new rows are equal as keys, the second put
				// overwrites the first and only "ADD" remains. Property names other than the three
				// actions change nothing, but the table is still refreshed.
				map.remove(evt.getOldValue());
				map.put((InventCatalog)evt.getOldValue(), DirectoryAction.REMOVE.toString());
				map.put((InventCatalog)evt.getNewValue(), DirectoryAction.ADD.toString());
			} else
					if(evt.getPropertyName().equals(DirectoryAction.REMOVE.toString()))
						map.put((InventCatalog)evt.getNewValue(), DirectoryAction.REMOVE.toString());

		((TableViewer)viewPanel.getViewer()).refresh();
	}
	
}
