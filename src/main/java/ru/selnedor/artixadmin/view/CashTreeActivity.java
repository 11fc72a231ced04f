/*
 * Ties the shop tree view to the cash server connection and to workbench activities and
 * perspectives. cashTreeActivate and cashTreeDeActivate add or remove one activity from the
 * enabled set; deactivation also closes the other open perspectives and resets the active one.
 * addCashTreeListener registers a window selection listener. When a single node is picked in
 * ViewShops, the listener asks saveDiscountRequest whether the switch may proceed, updates the
 * status line, and calls connect, which points the shared Connect object at the chosen store and
 * reconnects. The two previous-selection fields are written at the end of each listener run and
 * are read to put the tree back after a refused pick. dispose unregisters the listener.
 */
package ru.selnedor.artixadmin.view;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.artixadmin.CashConnector;
import ru.selnedor.artixadmin.StatusHelper;
import ru.selnedor.artixadmin.view.directory.action.ActionpanelGuiTableView;
import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.cashserver.cashtree.domain.Category;
import su.obvaza.cashserver.cashtree.domain.Group;
import su.obvaza.cashserver.cashtree.domain.MiddleServer;
import su.obvaza.cashserver.cashtree.domain.ParentType;
import su.obvaza.cashserver.cashtree.domain.Shop;
import su.obvaza.cashserver.cashtree.model.TreeModel;
import su.obvaza.cashserver.cashtree.view.ViewShops;
import su.obvaza.cashserver.core.cashregistry.domain.CashServerMode;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.discountmanager.Activator;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * A single-constant enum, so INSTANCE holds the one listener and the one selection history for the
 * application.
 */
public enum CashTreeActivity {

    INSTANCE;

    /**
     * The activity id that cashTreeActivate adds to, and cashTreeDeActivate removes from, the
     * workbench's enabled set. It is matched by string equality.
     */
    private String activityId = "su.obvaza.cashserver.cashtree.activityCashTree";

    /**
     * Set by addCashTreeListener and null until then, which dispose checks.
     */
    private ISelectionListener mylistener;

    /**
     * The last ViewShops selection whose first element is not a Category. It is restored when a
     * category pick is refused in the documents or rights perspective.
     */
    private ISelection previousTreeSelection = null;

    /**
     * The last ViewShops selection of any kind, restored when the action panel keeps unsaved
     * changes. Both history fields are written only when a listener run does not return early, so
     * a vetoed pick leaves them on the prior selection.
     */
    private ISelection previousTreeSelectionNofilter = null;

    private static final Logger log = LoggerFactory.getLogger(CashTreeActivity.class);

    /**
     * Builds a new set from the currently enabled ids plus this activity and passes it back,
     * because setEnabledActivityIds takes the complete set. If the activity is not defined, the
     * same ids are written back unchanged.
     */
    public void cashTreeActivate() {
        IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
        IActivityManager activityManager = activitySupport.getActivityManager();
        Set<String> enabledActivities = new HashSet<String>();
        // The manager returns a raw Set, hence the cast of each id to String.
        for (Object oldId : activityManager.getEnabledActivityIds()) {
            enabledActivities.add((String) oldId);
        }
        if (activityManager.getActivity(activityId).isDefined()) {
            enabledActivities.add(activityId);
        }
        activitySupport.setEnabledActivityIds(enabledActivities);
    }

    /**
     * Copies every enabled id except this activity, so only this activity is turned off.
     */
    public void cashTreeDeActivate() {
        IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
        Set<String> enabledActivities = new HashSet<String>();
        IActivityManager activityManager = activitySupport.getActivityManager();
        for (Object oldId : activityManager.getEnabledActivityIds()) {
            if (!activityId.equals(oldId)) {
                enabledActivities.add((String) oldId);
            }
        }
        activitySupport.setEnabledActivityIds(enabledActivities);

        // Next it closes every open perspective other than the active one, with saveParts false
        // and closePage true. Then it resets the active perspective to its default layout.
        IPerspectiveDescriptor[] openPerspectives = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().getOpenPerspectives();
        IPerspectiveDescriptor openPerspective = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getPerspective();
        for (IPerspectiveDescriptor perspective : openPerspectives) {
            if (!perspective.getId().equals(openPerspective.getId())) {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closePerspective(perspective,
                        false, true);
            }
        }
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().resetPerspective();
    }

    /**
     * Closes each perspective other than the main application perspective and the active one. This
     * time saveParts is true and the page stays open. connect calls it before switching stores.
     */
    private void closeNotActivePerspectives() {
        for (IPerspectiveDescriptor pd : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getSortedPerspectives()) {
            if (!pd.getId().equals("ru.selnedor.artixadmin.Perspective")) {
                if (!pd.equals(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective())) {
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closePerspective(pd, true,
                            false);
                }
            }
        }
    }

    /**
     * Points the shared Connect at another store and reconnects. It does nothing when shopCode
     * equals the current connection's store id, so reselecting the node already connected does not
     * reconnect. With the current store "All" and shopCode "All", every step is skipped. With any
     * other shopCode, other perspectives are closed, the store and cluster are set, and
     * connectToCashserver is called.
     */
    private void connect(final String shopCode, final Connect connect, String clusterId) {
        if (!ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId().equals(shopCode)) {
            closeNotActivePerspectives();
            // The Connect passed to addCashTreeListener is changed in place, so every later switch
            // rewrites the same object.
            connect.setStoreId(shopCode);
            connect.setClusterId(clusterId);
            // Display.getCurrent() is non-null only on the UI thread, where syncExec runs the
            // runnable at once. The wait cursor is therefore in place before the connect call
            // starts.
            Display.getCurrent().syncExec(new Runnable() {
                @Override
                public void run() {
                    Display.getCurrent().getActiveShell().setCursor(new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT));
                }
            });
            // The connection is made on behalf of the currently logged-in web user.
            WebUser webUser = ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class)
                    .getCurrentUser();
            CashConnector.getInstance().connectToCashserver(connect, webUser, null, false);

            // Puts back the arrow cursor after connectToCashserver returns.
            Display.getCurrent().syncExec(new Runnable() {
                @Override
                public void run() {
                    Display.getCurrent().getActiveShell()
                            .setCursor(new Cursor(Display.getCurrent(), SWT.CURSOR_ARROW));
                }
            });
        }

    }

    /**
     * Returns false to veto a switch from currentShopId to newShopId, and true to allow it. Equal
     * ids, compared null-safely by StringUtils.equals, pass straight through. Otherwise the
     * discount systems are asked to save, and a false answer puts the tree back on the current
     * shop. In the action panel perspective, a changed panel whose confirmation returns false also
     * vetoes the switch and restores the last unfiltered selection.
     */
    private boolean saveDiscountRequest(String currentShopId, String newShopId,ViewShops part) {
        if (!StringUtils.equals(currentShopId, newShopId)) {
            // When the save does not succeed, the old node is reselected so the tree matches the
            // connection that is still active.
            if (!Activator.getDefault().saveDiscountSystems()) {
                restoreSelection(currentShopId, part);
                return false;
            }
            log.info("before change shop {}", PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .getPerspective().getId());
            // Unsaved panel edits are checked only in the action panel perspective; in any other
            // perspective the method goes on to return true.
            if ("ru.selnedor.artixadmin.perspectives.ActionpanelPerspective"
                    .equals(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                            .getId())) {
                ActionpanelGuiTableView view = (ActionpanelGuiTableView) (PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getActivePage()
                        .findView("ru.selnedor.artixadmin.view.directory.ActionpanelGuiTableView"));
                // A null view means the panel is not open, so there is nothing pending and the
                // switch is allowed.
                if (view != null){
                    // The dialog is shown only when the panel reports changes. A false answer
                    // keeps the user on the current store.
                    if (view.getPanel().isChanged() && !view.getPanel().openConfirmDilog()) {
                        log.info("some data is changed ");
                        ViewShops viewShops = ((ViewShops) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getActivePage().findView("su.obvaza.cashserver.cashtree.viewShops"));
                        viewShops.getCommonViewer().setSelection(previousTreeSelectionNofilter);
                        return false;
                    }
                }
            }
        }
       
        return true;
    }

    /**
     * Builds a one-element TreeSelection for the node matching currentShopId. For "All", that is
     * the first root group with no parent group in the user's cluster; otherwise it is the Shop
     * whose id matches. If nothing matches, null is passed to setSelection.
     */
    private void restoreSelection(String currentShopId, ViewShops part) {
        TreeSelection oldSelection = null;

        if ("All".equals(currentShopId)) {
            for (Object group : ObvazaAdminActivator.getDefault().getBeanByClass(TreeModel.class)
                    .getRootGroups(getClusterCurrentUser())) {
                if (group instanceof Group) {
                    if (((Group) group).getParentGroup() == null) {
                        oldSelection = new TreeSelection(new TreePath(new Object[] { group }));
                        break;
                    }
                }
            }
        } else {
            for (Object shop : ObvazaAdminActivator.getDefault().getBeanByClass(TreeModel.class).getShops()) {
                if (shop instanceof Shop) {
                    if (StringUtils.equals(((Shop) shop).getId(), currentShopId)) {
                        oldSelection = new TreeSelection(new TreePath(new Object[] { shop }));
                        break;
                    }
                }
            }
        }
        // The true flag asks the viewer to reveal the restored node.
        part.getCommonViewer().setSelection(oldSelection, true);

    }

    /**
     * Reads the cluster of the current web user; restoreSelection uses it to list root groups for
     * the "All" node.
     */
    private String getClusterCurrentUser() {
        WebUser webUser;
        webUser = ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class).getCurrentUser();
        return webUser.getClusterId();
    }

    /**
     * Creates the selection listener and registers it with the active window's selection service.
     * The connect argument is the object every later store switch rewrites. An active workbench
     * window must exist, and dispose unregisters the listener.
     */
    public void addCashTreeListener(final Connect connect) {

        mylistener = new ISelectionListener() {

            /**
             * Switches the connection when a single element is selected in the shop tree.
             */
            @Override
            public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

                IStructuredSelection selection = (IStructuredSelection) selectionIn;
                // Only a single-element selection in the shop tree leads to a switch. A
                // multi-selection in ViewShops only updates the history at the end.
                if (part instanceof ViewShops && selection.size() == 1) {
                    // Clears any previously chosen category first. Only the category branch
                    // outside MIDDLE mode sets it again.
                    ObvazaAdminActivator.getDefault().setSelectedCategory(null);

                    // In MIDDLE hierarchy mode, a MiddleServer node maps to "All", while shops and
                    // categories connect directly by their own ids.
                    if (CashServerMode.HierarchyMode.MIDDLE.equals(ObvazaAdminContextHolder.getCashServerMode().getHierarhyMode())) {
                        if (selection.getFirstElement() instanceof MiddleServer) {
                            MiddleServer middleServer = (MiddleServer) selection.getFirstElement();
                            // Other middle servers in the tree are ignored. Only the node whose id
                            // equals this cash server's id leads to a switch.
                            if(ObvazaAdminContextHolder.getCashServerMode().getCashserverId().equals(middleServer.getId())){
                                String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                                if (!saveDiscountRequest(currentStoreId, "All",(ViewShops) part)) {
                                    return;
                                }
                                StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Магазин", "All", "All");
                                // Uses the middle server's cluster, or the user's cluster when the
                                // server has none.
                                connect("All", connect, getClusterFormUser(middleServer.getClusterId()));                                
                            }
                        } else if (selection.getFirstElement() instanceof Shop) {
                            Shop shop = (Shop) selection.getFirstElement();  
                            String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                            if (!saveDiscountRequest(currentStoreId, shop.getId(),(ViewShops) part)) {
	                            return;
                            }
                            StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Магазин", shop.getId(), shop.getTitle());
                            connect(shop.getId(), connect, shop.getClusterId());                            
                        } else if (selection.getFirstElement() instanceof Category) {
                            // Unlike the branch outside MIDDLE mode, categories get no perspective
                            // check here.
                            Category category = (Category) selection.getFirstElement();
                            String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                            if (!saveDiscountRequest(currentStoreId, category.getId(),(ViewShops) part)) {
                                return;
                            }
                            StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Категория", category.getId(), category.getTitle());
                            connect(category.getId(), connect, category.getClusterId());  
                        }

                    } else {                                               
                        // Outside MIDDLE mode, a MiddleServer node connects by its own id and
                        // shows its own title on the status line.
                        if (selection.getFirstElement() instanceof MiddleServer) {
                            MiddleServer middleServer = (MiddleServer) selection.getFirstElement();
                            String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                            if (!saveDiscountRequest(currentStoreId, middleServer.getId(),(ViewShops) part)) {
                                return;
                            }
                            StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "МКС", middleServer.getId(), middleServer.getTitle());
                            connect(middleServer.getId(), connect, middleServer.getClusterId());                            
                        } else if (selection.getFirstElement() instanceof Shop) {
                            Shop shop = (Shop) selection.getFirstElement();  
                            String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                            if (!saveDiscountRequest(currentStoreId, shop.getId(),(ViewShops) part)) {
                                return;
                            }
                            // магазин под МКС напрямую не подключается
                            if (shop.getParentObject() != null && ParentType.MIDDLE_SERVER.equals(shop.getParentObject().getParentType())) {   
                                // The save check above has already run at this point, so a shop
                                // under a middle server can still prompt. Returning here also
                                // skips the history update.
                                return;                                               
                             }
                            StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Магазин", shop.getId(), shop.getTitle());
                            connect(shop.getId(), connect, shop.getClusterId());
                            // When global sale is on, the workshift model is moved to the newly
                            // connected shop as well.
                            processDocument(shop.getId());
                        } else if (selection.getFirstElement() instanceof Group) {
                            
                            // Only a root group with no parent group acts, and it connects to
                            // "All". Nested groups only update the history.
                            if (((Group) selection.getFirstElement()).getParentGroup() == null) {
                                String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
                                if (!saveDiscountRequest(currentStoreId, "All",(ViewShops) part)) {
    	                            return;
                                }
                                StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Магазин", "All", "All");
                                String clusterId = ((Group) selection.getFirstElement()).getClusterId();
                                // Falls back to the user's cluster when the group has none.
                                clusterId = getClusterFormUser(clusterId);
                                connect("All", connect, clusterId); 
                            }
                        } else if (selection.getFirstElement() instanceof Category){

	                        final Category category = (Category) selection.getFirstElement();
	                        IPerspectiveDescriptor perspective = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective();
	                        String id = perspective.getId();
	                        // In the documents and rights perspectives a category cannot be
	                        // chosen. The warning is queued with asyncExec and the tree goes back
	                        // to the last non-category selection. No return follows, so
	                        // previousTreeSelectionNofilter still records the category while
	                        // previousTreeSelection is kept.
	                        if ("ru.selnedor.artixadmin.perspectives.DocumentsPerspective".equals((id)) ||  "ru.selnedor.artixadmin.perspectives.CrightsPerspective".equals(id)) {
	                            Display.getDefault().asyncExec(new Runnable() {
	                                
	                                @Override
	                                public void run() {
	                                    MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Предупреждение",
	                                            "Категории магазинов не предполагают наличие базы данных документов, поэтому выбор категории: \"" + category.getTitle()+ "\" невозможен.");                            
	                                    
	                                }
	                            });
	                            IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("su.obvaza.cashserver.cashtree.viewShops");
	                            ViewShops viewShops = (ViewShops)view;                       
	                            viewShops.getCommonViewer().setSelection(previousTreeSelection);
	                        } else {
	                            // The category is stored before the save check, so it stays set on
	                            // the activator even if the switch is vetoed.
	                            ObvazaAdminActivator.getDefault().setSelectedCategory(category);
	                            String currentStoreId = ObvazaAdminActivator.getDefault().getCurrentConnect().getStoreId();
	                            if (!saveDiscountRequest(currentStoreId, category.getId(),(ViewShops) part)) {
	                                return;
	                            }
	                            StatusHelper.setConnectionInfoOnStatusLine(StatusHelper.StatusTypes.CONNECTED, "Категория", category.getId(), category.getTitle());
	                            connect(category.getId(), connect, category.getClusterId());  
	                        }
                        }
						
					}
                    
                }
				// Runs for every ViewShops selection that gets this far, including
				// multi-selections. Early returns above skip it, so a vetoed pick is never
				// recorded.
				if (part instanceof ViewShops) {
					// Category picks are kept out of previousTreeSelection so it can serve as the
					// target for undoing a refused category.
					if (!(selection.getFirstElement() instanceof Category)) {
						previousTreeSelection = selection;
					}
					previousTreeSelectionNofilter = selection;
				}

            }

            /**
             * Falls back to the current user's cluster when no cluster is given.
             */
            protected String getClusterFormUser(String clusterId) {
                WebUser webUser;
                if (clusterId == null) {
                    webUser = ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class).getCurrentUser();
                    clusterId = webUser.getClusterId();
                }
                return clusterId;
            }
        };

        // The listener is registered on the whole window, so it receives selections from every
        // part; the instanceof ViewShops checks filter them.
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().addSelectionListener(mylistener);

    }

    /**
     * Sets the store of the workshift model when global sale is enabled.
     */
    private void processDocument(String id) {
        // Called only after a direct shop connection outside MIDDLE mode.
        if (ObvazaAdminActivator.getDefault().isGlobalSale()) {
            DirectoryEditModel<Workshift> model = ModelActivator.getDefault()
                    .getModelProvider().getDirectoryModel(Workshift.class);
            model.setStoreId(id);
        }
    }

    public void dispose() {
        // mylistener stays null until addCashTreeListener has run; in that case there is nothing
        // to remove.
        if (mylistener != null) {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().removeSelectionListener(mylistener);
        }
    }

}
