/*
 * Builds an in-memory tree of cash menus from the menu, menu item, action and action parameter
 * tables, and writes tree edits back through the dao. loadData maps every action to the menu it
 * opens, if any. It then makes a root of each menu that no other menu's item opens and fills it
 * recursively, splitting children into submenus and plain actions. Add, import, update and remove
 * change the database first and then the in-memory nodes. After each change, listeners get one
 * event named after the change, with the node (or the onlyView flag) as its old value and null as
 * its new value.
 */
package su.obvaza.yuki.model.menutree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.Menuitem;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.excep.MenuNotFoundException;
import ru.selnedor.cashadmin.excep.SubMenuNotFoundException;
import su.obvaza.yuki.model.ModelActivator;

/**
 * The cash menu tree (tables menu, menuitem, cmaction, actionparameter): root menus, their submenus
 * (a menu item calling the COMMAND_MENU action with parameter "menucode") and actions.
 * Changes are told to listeners as "ADD", "UPDATE", "REMOVE", "REFRESH".
 */
public class MenuTreeModel {

    private static final Logger log = LoggerFactory.getLogger(MenuTreeModel.class);

    /**
     * Command name whose actions open a menu; its actions carry the opened menu's code in the
     * parameter named by MENUCODE_PARAMETER.
     */
    public static final String COMMAND_MENU = "COMMAND_MENU";
    public static final String MENUCODE_PARAMETER = "menucode";

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Filled by doRefresh(false); save and doRemove then keep its roots in step without
     * re-reading.
     */
    private final HierarchicalMenu hierarchicalMenu = new HierarchicalMenu();
    /**
     * Node chosen in the tree; chosenMenu walks up from it to decide where an imported node with
     * no parent goes.
     */
    private HierarchicalMenuItem currentModel;
    /**
     * Set to the first root on a full refresh; moved to the parent when the node it points to is
     * removed (null when that node was a root).
     */
    private HierarchicalMenuItem defaultModel;

    /** The tree read from the database. */
    public static class HierarchicalMenu {

        /**
         * Menus not opened by any other menu's item, sorted by menu code after loading.
         */
        private final List<HierarchicalMenuItem> roots = new ArrayList<HierarchicalMenuItem>();
        /**
         * Cache for getCommandMenu; null also while no command is found, so every call queries
         * again until one is.
         */
        private Command commandMenu;

        public List<HierarchicalMenuItem> getRoots() {
            return roots;
        }

        /** The command that opens a menu (COMMAND_MENU), null when the database has none. */
        public Command getCommandMenu() {
            if (commandMenu == null) {
                // Scans all commands and keeps the last one named COMMAND_MENU when several match.
                for (Command c : DaoFactory.getDAO(Command.class).getAll()) {
                    if (COMMAND_MENU.equals(c.getCommandname())) {
                        commandMenu = c;
                    }
                }
            }
            return commandMenu;
        }

        public void loadData() throws MenuNotFoundException, SubMenuNotFoundException {
            roots.clear();
            // Clears the cache so a reload reads the command table again.
            commandMenu = null;
            Command command = getCommandMenu();
            Map<Integer, Cmaction> actions = new HashMap<Integer, Cmaction>();
            // Menu code to the action that opens it; when two actions open the same menu, the one
            // read last wins.
            Map<Integer, Cmaction> opening = new HashMap<Integer, Cmaction>();
            for (Cmaction a : DaoFactory.getDAO(Cmaction.class).getAll()) {
                actions.put(a.getCmactioncode(), a);
                Integer menucode = openedMenu(a, command);
                if (menucode != null) {
                    opening.put(menucode, a);
                }
            }
            Map<Integer, Menu> menus = new HashMap<Integer, Menu>();
            for (Menu m : DaoFactory.getDAO(Menu.class).getAll()) {
                menus.put(m.getMenucode(), m);
            }
            Map<Integer, List<Menuitem>> items = new HashMap<Integer, List<Menuitem>>();
            Set<Integer> submenus = new HashSet<Integer>();
            Set<Integer> called = new HashSet<Integer>();
            for (Menuitem mi : DaoFactory.getDAO(Menuitem.class).getAll()) {
                // Groups items by the menu they belong to; called records every action code used
                // by some item.
                items.computeIfAbsent(mi.getMenucode(), k -> new ArrayList<Menuitem>()).add(mi);
                called.add(mi.getCmactioncode());
                Integer sub = openedMenu(actions.get(mi.getCmactioncode()), command);
                // An item whose action opens a menu code absent from the menu table aborts
                // loading.
                if (sub != null && !menus.containsKey(sub)) {
                    throw new SubMenuNotFoundException(sub);
                }
                // An item that opens its own menu does not make that menu a submenu, so the menu
                // can still be a root.
                if (sub != null && !sub.equals(mi.getMenucode())) {
                    submenus.add(sub);
                }
            }
            // Any other opening action whose menu is missing also aborts. For example, if action 7
            // opens menu 12 and no menu 12 exists, loading fails here when no item calls action 7.
            // When an item does call it, loading has already failed at the submenu check.
            for (Map.Entry<Integer, Cmaction> e : opening.entrySet()) {
                if (!menus.containsKey(e.getKey()) && !called.contains(e.getValue().getCmactioncode())) {
                    throw new MenuNotFoundException(e.getKey());
                }
            }
            // A root's action is its opening action, null when no action opens it; each root
            // starts with an empty path set.
            for (Menu m : menus.values()) {
                if (!submenus.contains(m.getMenucode())) {
                    HierarchicalMenuItem root = new HierarchicalMenuItem();
                    root.setMenu(m);
                    root.setName(m.getMenuname());
                    root.setCmaction(opening.get(m.getMenucode()));
                    root.setOrder(0);
                    fill(root, menus, items, actions, command, new HashSet<Integer>());
                    roots.add(root);
                }
            }
            // Sorts roots by menu code, because the HashMap iteration above gives no order.
            roots.sort(Comparator.comparing(r -> r.getMenu().getMenucode()));
        }

        private static void fill(HierarchicalMenuItem node, Map<Integer, Menu> menus, Map<Integer, List<Menuitem>> items,
                Map<Integer, Cmaction> actions, Command command, Set<Integer> path) {
            // path holds the menu codes on the branch being filled. Meeting a code already on it
            // stops the recursion. For example, if menu A opens B and B opens A, the inner A node
            // is added but left without children.
            Integer code = node.getMenu().getMenucode();
            if (!path.add(code)) {
                return;
            }
            // Sorts the shared list in the items map in place; a missing order sorts as 0.
            List<Menuitem> list = items.getOrDefault(code, new ArrayList<Menuitem>());
            list.sort(Comparator.comparing(mi -> mi.getMenuitemorder() == null ? 0 : mi.getMenuitemorder()));
            for (Menuitem mi : list) {
                Cmaction action = actions.get(mi.getCmactioncode());
                Integer sub = openedMenu(action, command);
                HierarchicalMenuItem child = new HierarchicalMenuItem();
                child.setParent(node);
                child.setMenuitem(mi);
                child.setCmaction(action);
                child.setOrder(mi.getMenuitemorder());
                // A child becomes a submenu only when its action opens an existing menu; every
                // other item becomes an action leaf.
                if (sub != null && menus.containsKey(sub)) {
                    child.setMenu(menus.get(sub));
                    child.setName(menus.get(sub).getMenuname());
                    fill(child, menus, items, actions, command, path);
                    node.getMenues().add(child);
                } else {
                    // An action code with no matching action row is shown as the bare code.
                    child.setName(action != null ? action.getCmactionname() : String.valueOf(mi.getCmactioncode()));
                    node.getActions().add(child);
                }
            }
            // Taking the code off the path on the way back lets the same menu appear again under
            // other branches.
            path.remove(code);
        }

        private static Integer openedMenu(Cmaction action, Command command) {
            // A menu is opened only by an action of the COMMAND_MENU command that has parameters.
            if (action == null || command == null || !command.getCommandcode().equals(action.getCommandcode())
                    || action.getActionparameterCollection() == null) {
                return null;
            }
            // Only the first menucode parameter with a value decides. Its text is trimmed, so " 12
            // " gives 12; unparsable text gives null, and later parameters are not looked at.
            for (Actionparameter p : action.getActionparameterCollection()) {
                if (MENUCODE_PARAMETER.equals(p.getParametername()) && p.getParametervalue() != null) {
                    try {
                        return Integer.valueOf(p.getParametervalue().trim());
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    public HierarchicalMenu getHierarchicalMenu() {
        return hierarchicalMenu;
    }

    public HierarchicalMenuItem getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(HierarchicalMenuItem currentModel) {
        this.currentModel = currentModel;
    }

    public HierarchicalMenuItem getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(HierarchicalMenuItem defaultModel) {
        this.defaultModel = defaultModel;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * The new value is always null, so PropertyChangeSupport drops the event only when the old
     * value is null too.
     */
    private void fire(String name, Object oldValue) {
        changeSupport.firePropertyChange(new PropertyChangeEvent(this, name, oldValue, null));
    }

    /** Adds an action (isAction) or a menu (root when it has no parent) and saves it. */
    public void doAdd(HierarchicalMenuItem item, boolean isAction) {
        // A database error is only logged, and then the ADD event is not fired.
        try {
            save(item, isAction, false);
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);
        }
    }

    /** Adds an imported node keeping the codes of its action; a submenu or action with no parent goes under the chosen menu. */
    public void doImport(HierarchicalMenuItem item, boolean isAction) throws ExecuteQueryException {
        save(item, isAction, true);
    }

    private void save(HierarchicalMenuItem item, boolean isAction, boolean keepAction) throws ExecuteQueryException {
        // An imported node that was a menu item but has no parent here is hung under chosenMenu;
        // on an empty tree that is null and the node becomes a root.
        if (keepAction && item.getParent() == null && item.getMenuitem() != null) {
            item.setParent(chosenMenu());
        }
        HierarchicalMenuItem parent = item.getParent();
        // A new menu gets the next free menu code (greatest + 1, e.g. 41 gives 42) and an opening
        // action with the next action code. That action's single parameter, order 1, holds the
        // menu code. Attaching the parameter list in memory lets openedMenu see it without a
        // reload.
        if (!isAction) {
            Menu menu = item.getMenu();
            menu.setMenucode((Integer) next(Menu.class, "menucode"));
            menu.setMenuname(item.getName());
            DaoFactory.getDAO(Menu.class).saveOrUpdate(menu);
            Cmaction opening = new Cmaction();
            opening.setCmactioncode((Integer) next(Cmaction.class, "cmactioncode"));
            opening.setCmactionname(item.getName());
            opening.setCommand(hierarchicalMenu.getCommandMenu());
            DaoFactory.getDAO(Cmaction.class).save(opening);
            Actionparameter p = new Actionparameter();
            p.setCmactioncode(opening.getCmactioncode());
            p.setParameterorder(1);
            p.setParametername(MENUCODE_PARAMETER);
            p.setParametervalue(String.valueOf(menu.getMenucode()));
            DaoFactory.getDAO(Actionparameter.class).save(p);
            List<Actionparameter> params = new ArrayList<Actionparameter>();
            params.add(p);
            opening.setActionparameterCollection(params);
            item.setCmaction(opening);
        } else if (item.getCmaction() != null && (keepAction || item.getCmaction().getCmactioncode() == null)) {
            Cmaction action = item.getCmaction();
            if (action.getCmactioncode() == null) {
                action.setCmactioncode((Integer) next(Cmaction.class, "cmactioncode"));
            }
            action.setCmactionname(item.getName());
            DaoFactory.getDAO(Cmaction.class).saveOrUpdate(action);
            if (action.getActionparameterCollection() != null) {
                for (Actionparameter p : action.getActionparameterCollection()) {
                    // Parameters get the saved action as their owner before being written.
                    p.setCmaction(action);
                    DaoFactory.getDAO(Actionparameter.class).saveOrUpdate(p);
                }
            }
        }
        // The parent must be a menu node, since its menu code is read. The new item row links that
        // menu to this node's action, which must be set by now. The node is appended last among
        // the parent's actions or submenus.
        if (parent != null) {
            Menuitem mi = new Menuitem();
            mi.setMenucode(parent.getMenu().getMenucode());
            mi.setCmactioncode(item.getCmaction().getCmactioncode());
            mi.setMenuitemorder(item.getOrder());
            DaoFactory.getDAO(Menuitem.class).save(mi);
            item.setMenuitem(mi);
            (isAction ? parent.getActions() : parent.getMenues()).add(item);
        } else {
            // A node without a parent becomes a root and gets no menu item row.
            hierarchicalMenu.getRoots().add(item);
        }
        fire("ADD", item);
    }

    /** The menu chosen in the tree (the menu of a chosen action), else the first root ("Главное меню"). */
    private HierarchicalMenuItem chosenMenu() {
        // Climbs from the chosen node to the nearest ancestor that has a menu; with no choice, the
        // first root is used; on an empty tree the result is null.
        HierarchicalMenuItem menu = currentModel;
        while (menu != null && menu.getMenu() == null) {
            menu = menu.getParent();
        }
        return menu != null || hierarchicalMenu.getRoots().isEmpty() ? menu : hierarchicalMenu.getRoots().get(0);
    }

    /**
     * Asks the directory model for the greatest value over all rows plus one; the casts in save
     * expect an Integer here.
     */
    private static Object next(Class<?> clazz, String property) {
        return ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz).getNext(property, null);
    }

    /** Saves the name and order of a node, the name also as its action's (a menu's opening action). */
    public void doUpdate(HierarchicalMenuItem item, boolean isAction) {
        try {
            // Copies the order and the current action code into the item row, so that changing a
            // node's action relinks it.
            if (item.getMenuitem() != null) {
                item.getMenuitem().setMenuitemorder(item.getOrder());
                if (item.getCmaction() != null) {
                    item.getMenuitem().setCmactioncode(item.getCmaction().getCmactioncode());
                }
                DaoFactory.getDAO(Menuitem.class).saveOrUpdate(item.getMenuitem());
            }
            // Only menu nodes rename their menu row; the action rename below then also renames a
            // menu's opening action.
            if (!isAction && item.getMenu() != null) {
                item.getMenu().setMenuname(item.getName());
                DaoFactory.getDAO(Menu.class).saveOrUpdate(item.getMenu());
            }
            if (item.getCmaction() != null) {
                item.getCmaction().setCmactionname(item.getName());
                DaoFactory.getDAO(Cmaction.class).saveOrUpdate(item.getCmaction());
            }
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);
        }
        fire("UPDATE", item);
    }

    /** Deletes a node with everything under it. */
    public void doRemove(HierarchicalMenuItem item, boolean isAction) {
        // Database errors are logged and the node still leaves the in-memory tree, after which
        // REMOVE is fired.
        try {
            remove(item, isAction);
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);
        }
        // The node is in only one of its parent's lists, so removing it from both needs no check
        // of its kind.
        if (item.getParent() != null) {
            item.getParent().getActions().remove(item);
            item.getParent().getMenues().remove(item);
        } else {
            hierarchicalMenu.getRoots().remove(item);
        }
        if (defaultModel == item) {
            defaultModel = item.getParent();
        }
        fire("REMOVE", item);
    }

    private void remove(HierarchicalMenuItem item, boolean isAction) throws ExecuteQueryException {
        // Iterates over copies of the child lists, and children are deleted before their parent's
        // own rows.
        for (HierarchicalMenuItem a : new ArrayList<HierarchicalMenuItem>(item.getActions())) {
            remove(a, true);
        }
        for (HierarchicalMenuItem m : new ArrayList<HierarchicalMenuItem>(item.getMenues())) {
            remove(m, false);
        }
        // Only an item row that has a code is deleted.
        if (item.getMenuitem() != null && item.getMenuitem().getMenuitemcode() != null) {
            DaoFactory.getDAO(Menuitem.class).delete(item.getMenuitem());
        }
        // An action leaf loses just its item row while its action row stays; a menu node also
        // deletes its opening action and its menu.
        if (!isAction && item.getMenu() != null) {
            Cmaction opening = item.getCmaction();
            if (opening != null) {
                DaoFactory.getDAO(Cmaction.class).delete(opening); // its parameters go with it
            }
            DaoFactory.getDAO(Menu.class).delete(item.getMenu());
        }
    }

    /** Re-reads the tree (the actions table then shows the first root); listeners told with "REFRESH" (old value: onlyView). */
    public void doRefresh(boolean onlyView) throws MenuNotFoundException, SubMenuNotFoundException {
        // With onlyView, nothing is re-read and listeners only redraw; a load failure propagates
        // before any event is fired.
        if (!onlyView) {
            hierarchicalMenu.loadData();
            defaultModel = hierarchicalMenu.getRoots().isEmpty() ? null : hierarchicalMenu.getRoots().get(0);
        }
        fire("REFRESH", Boolean.valueOf(onlyView));
    }
}
