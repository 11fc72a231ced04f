/*
 * Turns one Eclipse workbench activity on or off, held as an enum singleton. Activation copies the
 * currently enabled activity ids and adds this activity's id if it is defined. Deactivation copies
 * every enabled id except this one, then tidies the active page: it closes every open perspective
 * other than the current one and resets the current one. Both methods pass a complete set to
 * setEnabledActivityIds, which replaces the old set, so the copying is what keeps other activities
 * enabled.
 */
package ru.selnedor.artixadmin.view;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

public enum CashTreeCS2Activity {
    INSTANCE;
    private String activityId = "su.obvaza.cashserver.cashtree.activityCashTreeCS2";

    public void cashTreeActivate() {
        IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
        IActivityManager activityManager = activitySupport.getActivityManager();
        Set<String> enabledActivities = new HashSet<String>();
        for (Object oldId : activityManager.getEnabledActivityIds()) {
            enabledActivities.add((String) oldId);
        }
        // Only a defined activity is added; for an undefined id the same enabled set is written
        // back unchanged.
        if (activityManager.getActivity(activityId).isDefined()) {
            enabledActivities.add(activityId);
        }
        activitySupport.setEnabledActivityIds(enabledActivities);
    }

    public void cashTreeDeActivate() {
        IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
        Set<String> enabledActivities = new HashSet<String>();
        IActivityManager activityManager = activitySupport.getActivityManager();
        for (Object oldId : activityManager.getEnabledActivityIds()) {
            // Leaving out just this id disables this activity and keeps every other enabled one.
            if (!activityId.equals(oldId)) {
                enabledActivities.add((String) oldId);
            }
        }
        activitySupport.setEnabledActivityIds(enabledActivities);
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page != null) {
            // reset perspective
            // find current perspective
            IPerspectiveDescriptor[] openPerspectives = page.getOpenPerspectives();
            IPerspectiveDescriptor openPerspective = page.getPerspective();
            for (IPerspectiveDescriptor perspective : openPerspectives) {
                // Perspectives are matched by id, so only the current one stays open; the others
                // close without saving their parts.
                if (!perspective.getId().equals(openPerspective.getId())) {
                    page.closePerspective(perspective, false, true);
                }
            }
            // Resetting restores the remaining perspective to its defined layout under the new
            // activity set.
            page.resetPerspective();
        }
    }
}
