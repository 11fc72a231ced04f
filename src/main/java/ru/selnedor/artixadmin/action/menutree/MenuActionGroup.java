/*
 * Bundles the seven actions that edit a single menu's contents into one Eclipse ActionGroup. The
 * constructor creates every action and gives it a 16x16 icon. fillActionBars then places all seven
 * in the view's toolbar, split by separators into refresh, move, add and edit/delete blocks, and
 * in the view menu without separators. The same instances serve both bars and are exposed through
 * getters. The owning view toggles them with setEnabledAll and setDisabledAll, or switches to
 * 24x24 icons with setBigIcons.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class MenuActionGroup extends ActionGroup {

	private IAction refreshMenuAction;
	private IAction upAction;
	private IAction downAction;
	private IAction addSubMenuTreeAction;	
	private IAction addMenuActionFromList;

	private IAction editMenuTreeAction;
	private IAction deleteMenuTreeAction;

	/**
	 * Must run before any other method here, because every field starts out null and the icon and
	 * enable helpers dereference all of them.
	 */
	private void makeActions() {	    
        this.refreshMenuAction           = new RefreshMenuTreeAction();
        this.upAction                    = new UpAction();
        this.downAction                  = new DownAction();
        this.addSubMenuTreeAction        = new AddSubMenuTreeAction();
        this.addMenuActionFromList       = new AddMenuActionFromList();
        this.editMenuTreeAction          = new EditMenuTreeAction();
        this.deleteMenuTreeAction        = new DeleteMenuTreeAction();
        setSmallIcons();
	}

	/**
	 * Each action instance is added once here and once in fillViewMenu, so changing its enabled
	 * state or icon shows in both places.
	 */
	protected void fillToolBar(IToolBarManager toolBar) {	  
        toolBar.add(refreshMenuAction);        
        toolBar.add(new Separator());	    
        toolBar.add(upAction);
        toolBar.add(downAction);
        toolBar.add(new Separator());	    
        toolBar.add(addSubMenuTreeAction); 
        toolBar.add(addMenuActionFromList); 
        toolBar.add(new Separator());	    
        toolBar.add(editMenuTreeAction);
        toolBar.add(deleteMenuTreeAction);
	}

	/**
	 * Same order as the toolbar, but with no separators.
	 */
	protected void fillViewMenu(IMenuManager selectionMenu) {
	    selectionMenu.add(refreshMenuAction);
	    selectionMenu.add(upAction);
        selectionMenu.add(downAction);
	    selectionMenu.add(addSubMenuTreeAction); 
        selectionMenu.add(addMenuActionFromList); 
	    selectionMenu.add(editMenuTreeAction);
	    selectionMenu.add(deleteMenuTreeAction);
	}

	/**
	 * Entry point the hosting view calls with its action bars; it fills the toolbar first, then
	 * the pull-down menu.
	 */
	public void fillActionBars(IActionBars actionBars) {
		fillToolBar(actionBars.getToolBarManager());
		fillViewMenu(actionBars.getMenuManager());
	}

	/**
	 * The actions are created here, so none of the getters below returns null after construction.
	 */
	public MenuActionGroup() {
		super();
		makeActions();
	}

    /**
     * Getters return the same instances that sit in the bars, so the view can enable, disable or
     * run them directly as its selection changes.
     */
    public IAction getUpAction() {
        return upAction;
    }

    public IAction getDownAction() {
        return downAction;
    }

    public IAction getEditMenuTreeAction() {
        return editMenuTreeAction;
    }

    public IAction getRefreshMenuAction() {
        return refreshMenuAction;
    }

    public IAction getAddSubMenuTreeAction() {
        return addSubMenuTreeAction;
    }
	
    public IAction getAddMenuActionFromList() {
        return addMenuActionFromList;
    }

    public IAction getDeleteMenuTreeAction() {
        return deleteMenuTreeAction;
    }

    /**
     * Swaps every icon for its 24x24 variant from the shared image registry; setSmallIcons uses
     * the same keys under 16x16, and neither method changes the enabled state.
     */
    public void setBigIcons() {
        refreshMenuAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/refresh"));
        upAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/up"));
        downAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/24x24/down"));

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
        refreshMenuAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/refresh"));
        upAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/up"));
        downAction.setImageDescriptor(ObvazaAdminImages.getDefault()
                .getImageDescriptor("plane/16x16/down"));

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
     * Disables six of the seven actions; refresh is not touched here, so it stays usable when
     * nothing else is.
     */
    public void setDisabledAll() {       
        upAction.setEnabled(false);
        downAction.setEnabled(false);
        
        addSubMenuTreeAction.setEnabled(false);
        addMenuActionFromList.setEnabled(false);

        editMenuTreeAction.setEnabled(false);
        deleteMenuTreeAction.setEnabled(false);
    }

    /**
     * Mirror of setDisabledAll: it enables the same six actions and leaves refresh as it was.
     */
    public void setEnabledAll() {       
        upAction.setEnabled(true);
        downAction.setEnabled(true);
        
        addSubMenuTreeAction.setEnabled(true);
        addMenuActionFromList.setEnabled(true);

        editMenuTreeAction.setEnabled(true);
        deleteMenuTreeAction.setEnabled(true);
    }
    
}
