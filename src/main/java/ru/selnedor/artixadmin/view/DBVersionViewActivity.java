/*
 * Enables or disables a per-view workbench activity for each entry in a static table of views. The
 * choice depends on whether the client runs in server mode and on the dictionary or document
 * database version reported by LibActivator. Each activity id is the view id followed by a fixed
 * suffix. activate first drops every enabled id that ends in that suffix, then adds back each
 * defined activity whose entry passes isActivate. Most views appear twice in the table, once for
 * cash mode and once for server mode, and each entry has its own minimum version.
 */
package ru.selnedor.artixadmin.view;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.view.DisplayElementDBVersion.DBType;
import ru.selnedor.artixadmin.view.DisplayElementDBVersion.ViewMode;
import ru.selnedor.cashadmin.LibActivator;

public enum DBVersionViewActivity {
    INSTANCE;

    private static final Logger log = LoggerFactory.getLogger(DBVersionViewActivity.class);
    /**
     * Turns a view id into its activity id, and also marks which enabled activities this class
     * controls.
     */
    private static final String activitySuffix = ".activityDBVersion";
    /**
     * An entry holds a view id, a mode, which database version to check and the minimum version
     * needed. For example, KkmTableView needs document version 53 in cash mode or 16 in server
     * mode. Both of a view's entries give the same activity id.
     */
    public static final List<DisplayElementDBVersion> specificViews = new ArrayList<>();
    static {
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.CouponitemTableView",ViewMode.CASH, DBType.DOCUMENT,48));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.KkmTableView",ViewMode.CASH, DBType.DOCUMENT,53));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.KkmTableView",ViewMode.SERVER, DBType.DOCUMENT,16));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.UsersTableView",ViewMode.CASH, DBType.DOCUMENT,45));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.UsersTableView",ViewMode.SERVER, DBType.DOCUMENT,16));
    	specificViews.add(new DisplayElementDBVersion("su.obvaza.discountmanager.views.secondsystemview",ViewMode.CASH, DBType.DICTIONARY,108));
    	specificViews.add(new DisplayElementDBVersion("su.obvaza.discountmanager.views.secondsystemview",ViewMode.SERVER, DBType.DICTIONARY,65));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.GiftTableView",ViewMode.CASH, DBType.DOCUMENT,135));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.GiftTableView",ViewMode.SERVER, DBType.DOCUMENT,131));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.MedicineTableView",ViewMode.CASH, DBType.DOCUMENT,136));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.MedicineTableView",ViewMode.SERVER, DBType.DOCUMENT,132));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.FiscaldocumentTableView",ViewMode.CASH, DBType.DOCUMENT,133));
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.FiscaldocumentTableView",ViewMode.SERVER, DBType.DOCUMENT,125));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.FailedmoneyItemTableView",ViewMode.CASH, DBType.DOCUMENT,153));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.FailedmoneyItemTableView",ViewMode.SERVER, DBType.DOCUMENT,167));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.CashierstatsTableView",ViewMode.CASH, DBType.DOCUMENT,169));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.CashierstatsTableView",ViewMode.SERVER, DBType.DOCUMENT,193));     
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.OrganizationTableView",ViewMode.CASH, DBType.DOCUMENT,172));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.OrganizationTableView",ViewMode.SERVER, DBType.DOCUMENT,195)); 
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.NoteItemTableView",ViewMode.CASH, DBType.DOCUMENT,176));    	
    	specificViews.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.view.document.NoteItemTableView",ViewMode.SERVER, DBType.DOCUMENT,200)); 
    	
    }

    public void activate(boolean isCS) {
        IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
        IActivityManager activityManager = activitySupport.getActivityManager();
        // сохраняем в набор активности которые небыли из нашего списка
        Set<String> enabledActivities = new HashSet<>();
        for (Object oldId : activityManager.getEnabledActivityIds()) {
            // Clearing every suffixed id first means that a view whose version requirement is no
            // longer met ends up disabled, even if it was enabled before.
            if (!((String) oldId).endsWith(activitySuffix)) {
                enabledActivities.add((String) oldId);
            }
        }
        for(DisplayElementDBVersion element:specificViews){
        	log.trace("work with element:{}",element);
        	// For example, "ru.selnedor.artixadmin.view.document.KkmTableView" becomes
        	// "ru.selnedor.artixadmin.view.document.KkmTableView.activityDBVersion".
        	String activityId = element.getId().concat(activitySuffix);
                // An entry that fails either check adds nothing. Its activity stays off unless the
                // other entry for the same view passes.
                if (activityManager.getActivity(activityId).isDefined() && isActivate(element,isCS) ) {
                    enabledActivities.add(activityId);
                }
        }
        // The whole enabled set is replaced, so the ids copied above are what keep unrelated
        // activities on.
        activitySupport.setEnabledActivityIds(enabledActivities);
    }
    private boolean isActivate(DisplayElementDBVersion element, boolean isCS){
    	boolean result = false;
    	// BOTH always passes. Otherwise isCS must match whether the entry is SERVER, so isCS true
    	// picks only SERVER entries and isCS false picks the others, such as CASH.
    	if(element.getMode()==ViewMode.BOTH ||  isCS == (element.getMode()==ViewMode.SERVER)){
    		if(element.getDBType()==DBType.DICTIONARY){
    			// A dictionary entry passes when its minimum is at most the installed dictionary
    			// version.
    			if(element.getDBVersion()<=LibActivator.getDefault().getDictionaryVersion()){
    				result=true;
    			}
    		}else if(element.getDBType()==DBType.DOCUMENT){
    			// For example, GiftTableView in cash mode needs 135, so document version 134
    			// leaves it off and 135 or higher turns it on.
    			if(element.getDBVersion()<=LibActivator.getDefault().getDocumentVersion()){
    				result=true;
    			}
    		}else{
    			// Any other database type passes on the mode check alone.
    			result=true;
    		}
    	} 
    	log.trace("check activiti:{} result={}",element,result);
    	return result;
    }
}
