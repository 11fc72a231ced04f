/*
 * Bundles the ten actions of the whole menu tree view into one Eclipse ActionGroup, adding export,
 * import and root creation to the per-menu editing set. makeActions builds every action, disables
 * seven of them and applies 16x16 icons. fillActionBars then adds the same instances to the view
 * toolbar, grouped by separators, and to the view menu. The owning view switches availability
 * through setEnabledAll and setDisabledAll and reaches each action through its getter. Refresh and
 * root creation are never enabled or disabled by this class.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class MenuTreeActionGroup extends ActionGroup {

	private IAction refreshMenuTreeAction;
	
	private IAction addRootMenuTreeAction;	
	private IAction addSubMenuTreeAction;
	private IAction addMenuActionFromList;
	
	private IAction editMenuTreeAction;
	
	private IAction deleteMenuTreeAction;
	
	private IAction upAction;
	private IAction downAction;
	
	private IAction exportMenuTreeAction;
	private IAction importMenuTreeAction;
	
	/**
	 * setDisabledAll dereferences the fields, so it must follow the constructor calls. It leaves
	 * refresh, root add and import in the state their own constructors gave them; import, being a
	 * MenuActionRights, starts enabled.
	 */
	private void makeActions() {	    
        this.refreshMenuTreeAction        = new RefreshMenuTreeAction();
        this.addRootMenuTreeAction        = new AddRootMenuTreeAction(); 
        this.addSubMenuTreeAction         = new AddSubMenuTreeAction();
        this.addMenuActionFromList        = new AddMenuActionFromList();
        this.editMenuTreeAction           = new EditMenuTreeAction();
        this.deleteMenuTreeAction         = new DeleteMenuTreeAction();
        this.exportMenuTreeAction         = new ExportMenuTreeAction();
        this.importMenuTreeAction         = new ImportMenuTreeAction();
        this.upAction                     = new UpAction();
        this.downAction                   = new DownAction();
       	        
        setDisabledAll();
        setSmallIcons();
	}

	/**
	 * Four groups split by separators: refresh with export and import, then move up and down, then
	 * the three add actions, then edit and delete.
	 */
	protected void fillToolBar(IToolBarManager toolBar) {	
        toolBar.add(refreshMenuTreeAction);
        toolBar.add(exportMenuTreeAction);
        toolBar.add(importMenuTreeAction);
        toolBar.add(new Separator());	        
        toolBar.add(upAction);
        toolBar.add(downAction);
        toolBar.add(new Separator());
	    toolBar.add(addRootMenuTreeAction);
	    toolBar.add(addSubMenuTreeAction);
	    toolBar.add(addMenuActionFromList);
	    toolBar.add(new Separator());
	    toolBar.add(editMenuTreeAction);
		toolBar.add(deleteMenuTreeAction);
	}

	/**
	 * Unlike the toolbar, the menu lists add-from-list before add-submenu and uses no separators.
	 */
	protected void fillViewMenu(IMenuManager selectionMenu) {
	    selectionMenu.add(refreshMenuTreeAction);
	    selectionMenu.add(exportMenuTreeAction);
	    selectionMenu.add(importMenuTreeAction);
	    selectionMenu.add(upAction);
	    selectionMenu.add(downAction);
	    selectionMenu.add(addRootMenuTreeAction);
	    selectionMenu.add(addMenuActionFromList);
	    selectionMenu.add(addSubMenuTreeAction);
	    selectionMenu.add(editMenuTreeAction);
	    selectionMenu.add(deleteMenuTreeAction);
	}

	/**
	 * The toolbar is filled before the menu, and each action instance ends up in both.
	 */
	public void fillActionBars(IActionBars actionBars) {
		fillToolBar(actionBars.getToolBarManager());
		fillViewMenu(actionBars.getMenuManager());
	}

	/**
	 * All ten actions exist once this returns, so the getters below never yield null.
	 */
	public MenuTreeActionGroup(boolean tree) {
		super();
        makeActions();
	}
	
    /**
     * Getters hand out the very instances placed in the bars, so state set through them shows in
     * both the toolbar and the menu.
     */
    public IAction getEditMenuTreeAction() {
        return editMenuTreeAction;
    }

    public IAction getRefreshMenuTreeAction() {
        return refreshMenuTreeAction;
    }
	
    public IAction getExportMenuTreeAction() {
        return exportMenuTreeAction;
    }

    public IAction getImportMenuTreeAction() {
        return importMenuTreeAction;
    }
    
    public IAction getAddRootMenuTreeAction() {
      return addRootMenuTreeAction;
    }
    public IAction getAddSubMenuTreeAction() {
        return addSubMenuTreeAction;
    }
    
    public IAction getDeleteMenuTreeAction() {
        return deleteMenuTreeAction;
    }

    public IAction getDownAction() {
        return downAction;
    }

    public IAction getUpAction() {
        return upAction;
    }
 
    public IAction getAddMenuActionFromList() {
        return addMenuActionFromList;
    }
    
    /**
     * Replaces each action's icon with its 24x24 variant; setSmallIcons uses the same keys under
     * 16x16, and neither method changes the enabled state.
     */
    public void setBigIcons() {
        refreshMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/refresh"));
        exportMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/export"));
        importMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/import"));
        upAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/up"));
        downAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/down"));
        addRootMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/root_add"));
        addSubMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/child_add"));
        addMenuActionFromList.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/action_add"));
        editMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/edit"));
        deleteMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/delete"));
    }

    public void setSmallIcons() {
        refreshMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/refresh"));
        upAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/up"));
        downAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/down"));
        exportMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/export"));
        importMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/import"));
        addRootMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/root_add"));
        addSubMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/child_add"));
        addMenuActionFromList.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/action_add"));
        editMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/edit"));
        deleteMenuTreeAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/delete"));
    }

    /**
     * Disables seven actions. Import is not among them, so after this call import, refresh and
     * root add remain usable if they were before.
     */
    public void setDisabledAll() {
        exportMenuTreeAction.setEnabled(false);
        addMenuActionFromList.setEnabled(false);
        upAction.setEnabled(false);
        downAction.setEnabled(false);
        addSubMenuTreeAction.setEnabled(false);
        editMenuTreeAction.setEnabled(false);
        deleteMenuTreeAction.setEnabled(false);
    }

    /**
     * Enables eight actions: the seven from setDisabledAll plus import; refresh and root add are
     * not touched.
     */
    public void setEnabledAll() {
        exportMenuTreeAction.setEnabled(true);
        importMenuTreeAction.setEnabled(true);
        upAction.setEnabled(true);
        downAction.setEnabled(true);
        addSubMenuTreeAction.setEnabled(true);
        addMenuActionFromList.setEnabled(true);
        editMenuTreeAction.setEnabled(true);
        deleteMenuTreeAction.setEnabled(true);
    }

}
