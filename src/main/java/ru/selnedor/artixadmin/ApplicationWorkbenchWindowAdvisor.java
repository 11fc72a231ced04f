/*
 * Sets up the main workbench window: a menu bar, status line and progress indicator, but no cool
 * bar, fast view bars or perspective bar, a 1200 by 768 start size, and a trimmed preferences
 * dialog. After the window opens, it reads the connection held by the activator and turns the
 * store-dependent views on or off depending on whether that connection has a store id. It then
 * resets the perspective and writes a connection message to the status line.
 * createActionBarAdvisor also caches the window's status line manager for getStatusLine.
 */
package ru.selnedor.artixadmin;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import ru.selnedor.artixadmin.view.CashTreeActivity;
import ru.selnedor.artixadmin.view.CashTreeCS2Activity;
import ru.selnedor.artixadmin.view.DBVersionViewActivity;
import ru.selnedor.artixadmin.view.ViewActivity;
import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class ApplicationWorkbenchWindowAdvisor extends
        WorkbenchWindowAdvisor {

    private ApplicationActionBarAdvisor actionBarAdvisor;
    private IStatusLineManager statusLine;

    /**
     * Getter for statusLine
     *
     * @return the statusLine
     */
    public IStatusLineManager getStatusLine() {
        // Null until createActionBarAdvisor has run.
        return this.statusLine;
    }

    public ApplicationWorkbenchWindowAdvisor(
            IWorkbenchWindowConfigurer configurer) {
        super(configurer);
    }

    public ActionBarAdvisor createActionBarAdvisor(
            IActionBarConfigurer configurer) {
        actionBarAdvisor = new ApplicationActionBarAdvisor(configurer);
        // Stored here so other code can reach this window's status line through getStatusLine.
        this.statusLine = this.getWindowConfigurer().getActionBarConfigurer().getStatusLineManager();
        return actionBarAdvisor;
    }

    public void preWindowOpen() {
        final IPreferenceStore store = PlatformUI.getPreferenceStore();
        // putValue writes the value without firing property-change events.
        store.putValue("initialFastViewBarLocation", "left");
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        configurer.setShowCoolBar(false);
        configurer.setShowFastViewBars(false);
        configurer.setShowMenuBar(true);
        configurer.setShowStatusLine(true);
        configurer.setShowPerspectiveBar(false);
        configurer.setShowProgressIndicator(true);

        configurer.setInitialSize(
                new Point(
                        1200,
                        768
                )
        );
    }

    @Override
    public void postWindowOpen() {
        super.postWindowOpen();

        Connect connect = ObvazaAdminActivator.getDefault().getCurrentConnect();
        // isEmpty counts both null and the empty string as no store, which sends control to the
        // branch that switches the store views off.
        if (!StringUtils.isEmpty(connect.getStoreId())) {
            CashTreeActivity.INSTANCE.cashTreeActivate();
            CashTreeCS2Activity.INSTANCE.cashTreeActivate();
            DBVersionViewActivity.INSTANCE.activate(true);
            ViewActivity.INSTANCE.activate(true);
            CashTreeActivity.INSTANCE.addCashTreeListener(connect);
        } else {
            ViewActivity.INSTANCE.activate(false);
            CashTreeActivity.INSTANCE.cashTreeDeActivate();
            DBVersionViewActivity.INSTANCE.activate(false);
        }

        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().resetPerspective();
        // The host shown follows the same rule as CashConnector: the MySQL server host for split
        // connections, otherwise the connection address, followed by a colon and the connection
        // port.
        StatusHelper.setObvazaAdminStatus(ObvazaAdminImages.getDefault().getImage("plane/24x24/connect"),
                "Подключено: " + connect.getName()
                        + " (IP " + (connect.isMysqlServerSplitConnect() ? connect.getMysqlServerHost() : connect.getAddress()) + ":" + connect.getPort() + ")");
    }

    @Override
    public void postWindowCreate() {
        super.postWindowCreate();
        final PreferenceManager pm = PlatformUI.getWorkbench().getPreferenceManager();

        // Each call removes a page by its id, so these pages no longer appear in the preferences
        // dialog.
        pm.remove("org.eclipse.debug.ui.DebugPreferencePage");
        pm.remove("org.eclipse.equinox.internal.p2.ui.sdk.ProvisioningPreferencePage");
        pm.remove("eclipse.help.ui.browsersPreferencePage");
        pm.remove("org.eclipse.jdt.ui.preferences.JavaBasePreferencePage");
        pm.remove("org.eclipse.team.ui.TeamPreferences");
        pm.remove("org.eclipse.ui.preferencePages.Workbench");
    }
}
