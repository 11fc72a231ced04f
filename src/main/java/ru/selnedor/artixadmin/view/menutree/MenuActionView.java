/*
 * Shows a sortable table of hierarchical menu items from a shared menu tree model, with add, edit,
 * delete, copy and paste offered through a context menu, toolbar actions and drag and drop.
 * createPartControl subscribes the view to the workbench page's selections and to the model's
 * property changes, then builds the columns, sorter, actions and popup menu. A selection in this
 * view makes the chosen item the model's current item and enables the actions that fit it. A
 * selection in MenuTreeView clears the table selection and disables the action group. Model
 * changes refresh the table, and dispose removes both listeners.
 */
package ru.selnedor.artixadmin.view.menutree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

import ru.selnedor.artixadmin.action.menutree.AddMenuAction;
import ru.selnedor.artixadmin.action.menutree.AddMenuActionFromList;
import ru.selnedor.artixadmin.action.menutree.AddSubMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.DeleteMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.EditMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.MenuActionGroup;
import ru.selnedor.artixadmin.action.menutree.dnd.CopyAction;
import ru.selnedor.artixadmin.action.menutree.dnd.MenuTreeDragListener;
import ru.selnedor.artixadmin.action.menutree.dnd.MenuTreeDropListener;
import ru.selnedor.artixadmin.action.menutree.dnd.MenuTreeTransfer;
import ru.selnedor.artixadmin.action.menutree.dnd.PasteAction;
import ru.selnedor.artixadmin.provider.menutree.MenuActionContentProvider;
import ru.selnedor.artixadmin.provider.menutree.MenuActionLabelProvider;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;
import su.obvaza.yuki.view.sort.TableComparator;
import su.obvaza.yuki.view.sort.TableSorter;

public class MenuActionView extends ViewPart implements
		PropertyChangeListener, ISelectionListener {

	public static final String ID = "ru.selnedor.artixadmin.view.menutree.MenuActionView";

	/**
	 * Taken from the model provider in createPartControl; it is null until then, so every listener
	 * method relies on that method having run.
	 */
	private MenuTreeModel model;

	private MenuActionGroup menuActionGroup;	
	private IAction addSubMenuTreeAction;
	private IAction addMenuAction;
	private IAction addMenuActionFromList;
	private IAction editMenuTreeAction;
	private IAction deleteMenuTreeAction;
	private IAction copyAction;
	private IAction pasteAction;

	private TableViewer tableViewer;
	private TableColumn orderColumn;
	private TableColumn nameColumn;
	private TableColumn commandColumn;
	
	private TableSorter<HierarchicalMenuItem> tableSorter; 
	
	/**
	 * Compares by whichever column the sorter reports as current. The image column, or any other
	 * column, returns 0, which leaves those rows in their existing relative order.
	 */
	private final TableComparator<HierarchicalMenuItem> tableComparator = new TableComparator<HierarchicalMenuItem>() {
		@Override
		public int compare(HierarchicalMenuItem e1, HierarchicalMenuItem e2) {
			
			if(getCurrentTableColumn().equals(orderColumn)) {
				Integer value1 = e1.getOrder();
				Integer value2 = e2.getOrder();
				return super.intCompare(value1, value2);
			} else	if(getCurrentTableColumn().equals(nameColumn)) {
				String str1 = e1.getName();
				String str2 = e2.getName();
				return super.stringCompare(str1, str2);
			} else if(getCurrentTableColumn().equals(commandColumn)) {
				// Both items need a cmaction with a command here, because the chain is followed
				// without null checks.
				String str1 = e1.getCmaction().getCommand().getCommandname();
				String str2 = e2.getCmaction().getCommand().getCommandname();
				return super.stringCompare(str1, str2);
			} else {
				return 0;
			}
		
		}		
	};
	
	/**
	 * Shared by the three sortable columns. The clicked TableColumn arrives as the event source
	 * and becomes the sorter's column, and refresh re-sorts the rows with it.
	 */
	private final SelectionAdapter sortSelectionAdapter = new SelectionAdapter() {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			tableSorter.setSortTableColumn((TableColumn) e.getSource());
			tableViewer.refresh();
		}
		
	};
	private TableColumn imageTableColumn;
	
	/**
	 * The image column gets no sort listener, so clicking its header does not change the order.
	 */
	private TableViewerColumn imageTableViewerColumn;
	
	/**
	 * Sets all seven popup actions to the same state. selectionChanged calls this first and then
	 * overrides single actions, so the override has to come after this call.
	 */
	private void enabledPopupMenu(boolean value){		
		addSubMenuTreeAction.setEnabled(value);
		addMenuAction.setEnabled(value);
		addMenuActionFromList.setEnabled(value);
		editMenuTreeAction.setEnabled(value);
		deleteMenuTreeAction.setEnabled(value);
		copyAction.setEnabled(value);
		pasteAction.setEnabled(value);
		
	}

	@Override
	public void createPartControl(Composite parent) {
		// Registered with the whole page, so selectionChanged fires for selections in every part,
		// including this view.
		getSite().getPage().addSelectionListener(this);
		model = ModelActivator.getDefault().getModelProvider()
				.getHierarchicalMenuItemModel();
		// The model's default item is the first root of the hierarchical menu, which needs at
		// least one root to exist.
		model.setDefaultModel((HierarchicalMenuItem) model
				.getHierarchicalMenu().getRoots().get(0));

		model.addPropertyChangeListener(this);

		tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER);
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// editMenuTreeAction is assigned later in this method, but a double-click can only
				// happen once the method has finished, so the field is set by then.
				editMenuTreeAction.run();

			}
		});
		// Publishing the viewer's selection is what sends this table's own selections back into
		// selectionChanged with this view as the part.
		getSite().setSelectionProvider(tableViewer);

		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);

		imageTableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		imageTableColumn = imageTableViewerColumn.getColumn();
		imageTableColumn.setWidth(40);

		TableViewerColumn orderViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		orderColumn = orderViewerColumn.getColumn();
		orderColumn.setAlignment(SWT.CENTER);
		orderColumn.addSelectionListener(sortSelectionAdapter);
		orderColumn.setWidth(60);
		orderColumn.setText("Порядок");

		TableViewerColumn nameViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		nameColumn = nameViewerColumn.getColumn();
		nameColumn.addSelectionListener(sortSelectionAdapter);
		nameColumn.setWidth(200);
		nameColumn.setText("Название");

		TableViewerColumn commandViewerColumn = new TableViewerColumn(tableViewer,SWT.NONE);
		commandColumn = commandViewerColumn.getColumn();
		commandColumn.addSelectionListener(sortSelectionAdapter);
		commandColumn.setWidth(300);
		commandColumn.setText("Описание");		
		
		menuActionGroup = new MenuActionGroup();
		menuActionGroup.fillActionBars(getViewSite().getActionBars());
		
		// Starts sorted by the order column, so a new table lists items by their order value.
		tableSorter = new TableSorter(tableComparator, orderColumn, null);
		tableViewer.setSorter(tableSorter);
		
		//Таблица
		addSubMenuTreeAction = new AddSubMenuTreeAction(
				ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/child_add"));
		addMenuAction = new AddMenuAction(ObvazaAdminImages.getDefault()
				.getImageDescriptor("plane/16x16/action_add"));
		addMenuActionFromList = new AddMenuActionFromList(ObvazaAdminImages
				.getDefault().getImageDescriptor("plane/16x16/action_add"));
		editMenuTreeAction = new EditMenuTreeAction(ObvazaAdminImages
				.getDefault().getImageDescriptor("plane/16x16/edit"));
		deleteMenuTreeAction = new DeleteMenuTreeAction(ObvazaAdminImages
				.getDefault().getImageDescriptor("plane/16x16/delete"));
		copyAction = new CopyAction(ObvazaAdminImages
				.getDefault().getImageDescriptor("copy"));
		pasteAction = new PasteAction(ObvazaAdminImages
				.getDefault().getImageDescriptor("paste"));

		// The popup has three groups separated by lines: adding items, editing or deleting them,
		// and the clipboard actions.
		MenuManager popupMenu = new MenuManager();
		Menu menu = popupMenu.createContextMenu(tableViewer.getTable());
		popupMenu.add(addSubMenuTreeAction);
		popupMenu.add(addMenuAction);
		popupMenu.add(addMenuActionFromList);
		popupMenu.add(new Separator());
		popupMenu.add(editMenuTreeAction);
		popupMenu.add(deleteMenuTreeAction);
		popupMenu.add(new Separator());
		popupMenu.add(copyAction);
		popupMenu.add(pasteAction);
		tableViewer.getTable().setMenu(menu);

		tableViewer.setLabelProvider(new MenuActionLabelProvider());
		tableViewer.setContentProvider(new MenuActionContentProvider());
		tableViewer.setInput(null);
		
		//Drag and Drop
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		// Drag and drop both use the same transfer type, so rows dragged from this table can be
		// dropped back into it as a copy or a move.
		Transfer[] transferTypes = new Transfer[] { MenuTreeTransfer
				.getInstance() };
		tableViewer.addDragSupport(operations, transferTypes, new MenuTreeDragListener(tableViewer));
		tableViewer.addDropSupport(operations, transferTypes, new MenuTreeDropListener(tableViewer));		

	}

	@Override
	public void dispose() {
		// Unregisters both listeners added in createPartControl, so neither the page nor the
		// shared model calls back into a disposed view.
		getSite().getPage().removeSelectionListener(this);
		model.removePropertyChangeListener(this);
	}

	@Override
	public void setFocus() {
		tableViewer.getControl().setFocus();

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The event's contents are ignored, and any model change redraws the whole table.
		tableViewer.refresh();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// The cast assumes every selection on the page is structured; a selection of another kind
		// would throw ClassCastException.
		IStructuredSelection selectionIn = (IStructuredSelection)selection;
		
		if (part instanceof MenuActionView) {
			if (selectionIn.getFirstElement() instanceof HierarchicalMenuItem) {
				model.setCurrentModel((HierarchicalMenuItem) selectionIn.getFirstElement());

				// All actions are enabled first. The three add actions are then switched off for
				// an item with no menu, since new entries cannot be added under it.
				menuActionGroup.setEnabledAll();
				enabledPopupMenu(true);
				
				if(((HierarchicalMenuItem)selectionIn.getFirstElement()).getMenu() == null){
					addSubMenuTreeAction.setEnabled(false);
					addMenuAction.setEnabled(false);
					addMenuActionFromList.setEnabled(false);
				}
				
				//Проверка на возможность вставки
				Clipboard clipboard = new Clipboard(Display.getCurrent());
				HierarchicalMenuItem menuItem = (HierarchicalMenuItem) clipboard
						.getContents(MenuTreeTransfer.getInstance());
				clipboard.dispose();

				// Paste is enabled only when the clipboard holds a menu item whose name and action
				// code both differ from the current item's. For example, a copied item named "Pay"
				// with code 5 over a current item named "Pay" with code 7 keeps paste disabled,
				// because the names match.
				if (menuItem != null &&
						!menuItem.getName().equals(
						model.getCurrentModel().getName())
						&& !menuItem.getCmaction().getCmactioncode()
								.equals(model.getCurrentModel().getCmaction().getCmactioncode())) {
					pasteAction.setEnabled(true);
				} else {
					pasteAction.setEnabled(false);
				}
			} else {
				// When the selection holds no menu item, such as an empty selection, the action
				// group and all popup actions are disabled. The three add actions are then
				// re-enabled so that items can still be added.
				menuActionGroup.setDisabledAll();
				enabledPopupMenu(false);
				
				addSubMenuTreeAction.setEnabled(true);
				addMenuAction.setEnabled(true);
				addMenuActionFromList.setEnabled(true);
			}
		}
		// A selection in the tree view clears and refreshes this table and disables the action
		// group. The popup actions keep the enabled state they had before.
		if (part instanceof MenuTreeView) {
			if(selectionIn.getFirstElement() instanceof HierarchicalMenuItem){				
				tableViewer.getTable().deselectAll();
				tableViewer.refresh();
				menuActionGroup.setDisabledAll();
			}						
		}
	}
}
