/*
 * Recomputes the workbench's enabled activity set: it keeps every enabled activity that is not a
 * view activity, then enables each defined activity ending in ".activityView" whose id without
 * that suffix passes the rights check. Activities switched on earlier but no longer permitted end
 * up disabled.
 */
package ru.selnedor.artixadmin.view;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.discountmanager.views.PeriodicImpactsBonusSystemView;
import su.obvaza.yuki.directory.GuiActivator;

public enum ViewActivity {

	INSTANCE;

	private static final Logger log = LoggerFactory.getLogger(ViewActivity.class);
	private static final String activitySuffix = ".activityView";

	public void activate(boolean isCS) {
		IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
		IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
		Set<String> enabledActivityIds = new HashSet<>();
		// View activities that were on before are dropped, so one whose right has been revoked is
		// disabled when the new set is applied.
		for (Object oldId : activityManager.getEnabledActivityIds()) {
			if (!((String) oldId).endsWith(activitySuffix)) {
				enabledActivityIds.add((String) oldId);
			}
		}
		for (Object id : activityManager.getDefinedActivityIds()) {
			if (((String) id).endsWith(activitySuffix)) {
				// replaceAll treats the suffix as a regular expression and removes every match;
				// "a.b.SomeView.activityView" gives "a.b.SomeView".
				String securityObjectId = ((String) id).replaceAll(activitySuffix, "");
				if (isActivate(securityObjectId, isCS)) {
					enabledActivityIds.add((String) id);
				}
			}
		}
		// The given set replaces the whole enabled set.
		workbenchActivitySupport.setEnabledActivityIds(enabledActivityIds);
	}

	private boolean isActivate(String securityObjectId, boolean isCS) {
		// The periodic-impacts bonus view is enabled only when isCS is true and the rights allow
		// it; every other view depends on the rights alone.
		if (isCS || !PeriodicImpactsBonusSystemView.class.getCanonicalName().equals(securityObjectId)) {
			boolean result = ((GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class)).hasRightsPerspective(securityObjectId);
			log.trace("check activiti for view:{} result={}", securityObjectId, result);
			return result;
		} else {
			return false;
		}
	}

}
