/*
 * Eclipse view that shows the hierarchical menu from the shared MenuTreeModel in a one-column
 * TreeViewer, with a context menu and a toolbar action group. createPartControl wires everything:
 * it listens to workbench selections and model property changes, loads the menu data, sets the
 * roots as tree input, installs the sorter and builds the actions. Each selection change sets the
 * model's current and default item and decides which actions are enabled, based on the item's kind
 * and the clipboard contents. Model events refresh the tree or replace its input, and dispose
 * removes both listeners.
 */
package ru.selnedor.artixadmin.view.menutree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

import ru.selnedor.artixadmin.action.menutree.AddMenuAction;
import ru.selnedor.artixadmin.action.menutree.AddMenuActionFromList;
import ru.selnedor.artixadmin.action.menutree.AddRootMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.AddSubMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.DeleteMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.DownAction;
import ru.selnedor.artixadmin.action.menutree.EditMenuTreeAction;
import ru.selnedor.artixadmin.action.menutree.MenuTreeActionGroup;
import ru.selnedor.artixadmin.action.menutree.UpAction;
import ru.selnedor.artixadmin.action.menutree.dnd.CopyAction;
import ru.selnedor.artixadmin.action.menutree.dnd.MenuTreeTransfer;
import ru.selnedor.artixadmin.action.menutree.dnd.PasteAction;
import ru.selnedor.artixadmin.provider.menutree.MenuTreeContentProvider;
import ru.selnedor.artixadmin.provider.menutree.MenuTreeLabelProvider;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuAbstract;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import ru.selnedor.cashadmin.excep.MenuNotFoundException;
import ru.selnedor.cashadmin.excep.SubMenuNotFoundException;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;
import su.obvaza.yuki.view.sort.TableComparator;
import su.obvaza.yuki.view.sort.TableSorter;

public class MenuTreeView extends ViewPart implements PropertyChangeListener, ISelectionListener {

	public final static String ID = "ru.selnedor.artixadmin.view.menutree.MenuTreeView";

	private MenuTreeModel model;
	private MenuTreeActionGroup menuTreeActionGroup;
	private IAction addRootMenuTreeAction;
	private IAction addSubMenuTreeAction;
	private IAction addMenuAction;
	private IAction addMenuActionFromList;
	private IAction editMenuTreeAction;
	private IAction deleteMenuTreeAction;
	private IAction copyAction;
	private IAction pasteAction;
	private IAction upAction;
	private IAction downAction;
	private TreeViewer treeViewer;
	private TreeColumn nameTreeColumn;
	private TableSorter<HierarchicalMenuItem> tableSorter;


//	Comparator класс для сравнения элементов таблицы.

	private final TableComparator<HierarchicalMenuItem> tableComparator = new TableComparator<HierarchicalMenuItem>() {
		// Two items without a parent (roots) are compared by name, but only while the name column
		// is the sort column; otherwise they compare as 0. Any pair where at least one item has a
		// parent is compared by getOrder. For example, roots "B" and "A" sort by name, while two
		// children with orders 3 and 1 sort by order.
		@Override
		public int compare(HierarchicalMenuItem o1, HierarchicalMenuItem o2) {
			int result = 0;
			if (o1.getParent() == null && o2.getParent() == null) {
				if (getCurrentTreeColumn().equals(nameTreeColumn)) {
					if (o1.getParent() == null || o2.getParent() == null) {
						String str1 = o1.getName();
						String str2 = o2.getName();
						result = super.stringCompare(str1, str2);
					}
				}
			} else {
				Integer value1 = o1.getOrder();
				Integer value2 = o2.getOrder();
				result = super.intCompare(value1, value2);
			}
			return result;
		}
	};

//	SelectionAdapter определяет прослушиватель для включения / выключения сортировки
	@SuppressWarnings("serial")
	private final SelectionAdapter sortSelectionAdapter = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			// The clicked header becomes the sort column, and refresh makes the viewer apply the
			// sorter again.
			tableSorter.setSortTreeColumn((TreeColumn) e.getSource());
			treeViewer.refresh();
		}
	};

	/**
	 * Adding a root is always enabled, because it does not depend on a selected item; every other
	 * context action and the whole toolbar group follow value.
	 */
	private void enabledPopupMenu(boolean value) {
		addRootMenuTreeAction.setEnabled(true);
		addSubMenuTreeAction.setEnabled(value);
		addMenuAction.setEnabled(value);
		addMenuActionFromList.setEnabled(value);
		editMenuTreeAction.setEnabled(value);
		deleteMenuTreeAction.setEnabled(value);
		copyAction.setEnabled(value);
		pasteAction.setEnabled(value);
		upAction.setEnabled(value);
		downAction.setEnabled(value);

		if (value) {
			menuTreeActionGroup.setEnabledAll();
		} else {
			menuTreeActionGroup.setDisabledAll();
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		// Listens to selections on the whole page, so selectionChanged also runs for selections
		// made in other parts.
		getSite().getPage().addSelectionListener(this);

		model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		// If the list of roots is empty, no default item is set.
		if (model.getHierarchicalMenu().getRoots().size() > 0) {
			model.setDefaultModel((HierarchicalMenuItem) model.getHierarchicalMenu().getRoots().get(0));
		}
		model.addPropertyChangeListener(this);

		treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION | SWT.BORDER);
		// Publishes the tree selection to the workbench; the page listener then calls
		// selectionChanged with this view as the part.
		getSite().setSelectionProvider(treeViewer);
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// A double-click runs the same edit action as the context menu.
				editMenuTreeAction.run();
			}
		});

		Tree tree = treeViewer.getTree();
		tree.setSortDirection(SWT.DOWN);
		tree.setHeaderVisible(true);
		TreeViewerColumn nameTreeViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		nameTreeColumn = nameTreeViewerColumn.getColumn();
		nameTreeColumn.addSelectionListener(sortSelectionAdapter);
		nameTreeColumn.setWidth(300);
		nameTreeColumn.setText("Название");

		treeViewer.setLabelProvider(new MenuTreeLabelProvider());
		treeViewer.setContentProvider(new MenuTreeContentProvider());

//      Загружаем данные дерева
		try {
			// A missing root menu or submenu shows an error dialog, but setup goes on and the tree
			// shows whatever roots were loaded.
			model.getHierarchicalMenu().loadData();
		} catch (MenuNotFoundException e) {
			MessageDialog.openError(getSite().getShell(), "Ошибка",
					"Нарушена целостность данных." + " Корневое меню с кодом: \"" + e.getMenuCode() + "\", не найдено."
							+ " Не удается корректно отобразить дерево меню.");
		} catch (SubMenuNotFoundException e) {
			MessageDialog.openError(getSite().getShell(), "Ошибка",
					"Нарушена целостность данных." + " Подменю с кодом: \"" + e.getSubMenuCode()
							+ "\", не найдено." + " Не удается корректно отобразить дерево меню.");
		}

		// The input is the list of roots; the content provider supplies the children of each node.
		treeViewer.setInput(model.getHierarchicalMenu().getRoots());

		// The name column is the initial sort column.
		tableSorter = new TableSorter<HierarchicalMenuItem>(tableComparator, null, nameTreeColumn);
		treeViewer.setSorter(tableSorter);

//		Создаем объединяющий класс Action
		menuTreeActionGroup = new MenuTreeActionGroup(true);
		// Puts the group's actions into this view's action bars; selectionChanged and
		// enabledPopupMenu later change their enabled state.
		menuTreeActionGroup.fillActionBars(getViewSite().getActionBars());

//		Создаем Action для ContextMenu
		addRootMenuTreeAction = new AddRootMenuTreeAction(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/root_add"));
		addSubMenuTreeAction = new AddSubMenuTreeAction(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/child_add"));
		editMenuTreeAction = new EditMenuTreeAction(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/edit"));
		deleteMenuTreeAction = new DeleteMenuTreeAction(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/delete"));
		addMenuAction = new AddMenuAction(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/action_add"));
		addMenuActionFromList = new AddMenuActionFromList(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/action_add"));
		copyAction = new CopyAction(ObvazaAdminImages.getDefault().getImageDescriptor("copy"));
		pasteAction = new PasteAction(ObvazaAdminImages.getDefault().getImageDescriptor("paste"));

		upAction = new UpAction(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
		downAction = new DownAction(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));

		// The context menu has four groups separated by lines: add actions, edit and delete, up
		// and down, copy and paste.
		MenuManager popupMenu = new MenuManager();
		Menu menu = popupMenu.createContextMenu(treeViewer.getTree());
		popupMenu.add(addRootMenuTreeAction);
		popupMenu.add(addSubMenuTreeAction);
		popupMenu.add(addMenuAction);
		popupMenu.add(addMenuActionFromList);
		popupMenu.add(new Separator());
		popupMenu.add(editMenuTreeAction);
		popupMenu.add(deleteMenuTreeAction);
		popupMenu.add(new Separator());
		popupMenu.add(upAction);
		popupMenu.add(downAction);
		popupMenu.add(new Separator());
		popupMenu.add(copyAction);
		popupMenu.add(pasteAction);

		// The menu comes from the same MenuManager, so later changes to the actions' enabled state
		// show up in it.
		treeViewer.getTree().setMenu(menu);
	}

	@Override
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}

	@Override
	public void dispose() {
		getSite().getPage().removeSelectionListener(this);
		// Both listeners were added in createPartControl; removing them stops callbacks into this
		// view after it is closed.
		model.removePropertyChangeListener(this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// A REFRESH event whose old value is false replaces the input with the model's current
		// roots list. Every other event only refreshes the existing input.
		if (evt.getPropertyName().equals("REFRESH") && evt.getOldValue().equals(false)) {
			treeViewer.setInput(model.getHierarchicalMenu().getRoots());
		}
		treeViewer.refresh();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Assumes every selection on the page is structured; the cast fails for any other kind.
		IStructuredSelection selectionIn = (IStructuredSelection) selection;
		if (selectionIn.getFirstElement() != null) {

			// Any non-empty selection, from any part, first enables all actions. The checks below
			// narrow this only when the selection comes from this view and holds a
			// HierarchicalMenuItem.
			enabledPopupMenu(true);

			if (part instanceof MenuTreeView && selectionIn.getFirstElement() instanceof HierarchicalMenuItem) {
				HierarchicalMenuItem selectedItem = (HierarchicalMenuItem) selectionIn.getFirstElement();
				// The selected item becomes both the current and the default item of the model, so
				// the actions work on it.
				model.setCurrentModel(selectedItem);
				model.setDefaultModel(selectedItem);

				menuTreeActionGroup.setEnabledAll();

				// Reads the menu item that copy put on the system clipboard. The clipboard is
				// disposed at once to free its native handle. Paste starts enabled only if an item
				// is present.
				Clipboard clipboard = new Clipboard(Display.getCurrent());
				HierarchicalMenuItem clipboardItem = (HierarchicalMenuItem) clipboard
						.getContents(MenuTreeTransfer.getInstance());
				clipboard.dispose();
				pasteAction.setEnabled(clipboardItem != null);

				// A root item cannot be moved up or down, so both move actions are disabled in the
				// toolbar group and in the context menu.
				if (isRootMenu(selectedItem)) {
					menuTreeActionGroup.getUpAction().setEnabled(false);
					menuTreeActionGroup.getDownAction().setEnabled(false);
					upAction.setEnabled(false);
					downAction.setEnabled(false);

					// Pasting onto the copied item itself, or onto that item's direct parent, is
					// blocked.
					if (selectedItem.equals(clipboardItem) || clipboardItem != null
							&& selectedItem.equals(clipboardItem.getParent())) {
						pasteAction.setEnabled(false);
					}
				}

				// Submenus follow the same paste rule as roots but keep up and down enabled.
				if (isSubMenu(selectedItem)) {
					if (selectedItem.equals(clipboardItem) || clipboardItem != null
							&& selectedItem.equals(clipboardItem.getParent())) {
						pasteAction.setEnabled(false);
					}
				}

				// An action item cannot hold children, so the actions that add under it and paste
				// are disabled.
				if (isActionMenu(selectedItem)) {
					menuTreeActionGroup.getAddSubMenuTreeAction().setEnabled(false);
					menuTreeActionGroup.getAddMenuActionFromList().setEnabled(false);
					addSubMenuTreeAction.setEnabled(false);
					addMenuAction.setEnabled(false);
					addMenuActionFromList.setEnabled(false);
					pasteAction.setEnabled(false);
				}
			}
		} else {
			enabledPopupMenu(false);
		}
	}

	/**
	 * The kind of an item follows from which of menu, menuitem and cmaction are set. A root has
	 * menu and cmaction but no menuitem; a submenu has all three; an action item has menuitem and
	 * cmaction but no menu.
	 */
	private boolean isRootMenu(HierarchicalMenuAbstract item) {
		if ((item.getMenu() != null && item.getMenuitem() == null && item.getCmaction() != null)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isSubMenu(HierarchicalMenuAbstract item) {
		if ((item.getMenu() != null && item.getMenuitem() != null && item.getCmaction() != null)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isActionMenu(HierarchicalMenuAbstract item) {
		if ((item.getMenu() == null && item.getMenuitem() != null && item.getCmaction() != null)) {
			return true;
		} else {
			return false;
		}
	}


}
