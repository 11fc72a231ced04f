/*
 * Starts the RCP program: it creates the SWT display, shows the product's splash handler in a
 * shell of its own when the launcher supplied no splash window, then runs the workbench with
 * ApplicationWorkbenchAdvisor until it closes. The workbench's return code is mapped to an
 * application exit code. The display is disposed in the finally block, whether the workbench
 * returns or throws. stop() closes a running workbench from outside by running the close on the
 * display's UI thread.
 */
package ru.selnedor.artixadmin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.splash.AbstractSplashHandler;

/**
 * This class controls all aspects of the application's execution
 */
public class Application implements IApplication {

    public Object start(IApplicationContext context) throws Exception {
        // java -jar org.eclipse.osgi…jar keeps the framework (and the process) running after the application: the program ends with it
        System.setProperty("osgi.noShutdown", "false");
        Display display = PlatformUI.createDisplay();
        try {
            if (System.getProperty("org.eclipse.equinox.launcher.splash.handle") == null) {
                // no launcher splash window: the product's splash handler (the connect screen) runs in a shell of its own
                runSplashHandler(display);
            }
            int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
            // A restart request from the workbench becomes EXIT_RESTART, which asks the launcher
            // to start again. Every other return code ends as EXIT_OK.
            return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
        } finally {
            display.dispose();
        }
    }

    /**
     * Looks up the handler in two passes over the org.eclipse.ui.splashHandlers extensions. First
     * the splashHandlerProductBinding for this product gives a splash id. Then the splashHandler
     * element with that id is found. If several elements match, the last one wins.
     */
    private void runSplashHandler(Display display) throws Exception {
        // Platform.getProduct() is null when no product is defined. productId then stays null, no
        // binding matches, handler stays null and no splash is shown.
        String productId = Platform.getProduct() == null ? null : Platform.getProduct().getId();
        String handlerId = null;
        IConfigurationElement handler = null;
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.splashHandlers")) {
            if ("splashHandlerProductBinding".equals(element.getName()) && element.getAttribute("productId").equals(productId)) {
                handlerId = element.getAttribute("splashId");
            }
        }
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.splashHandlers")) {
            if ("splashHandler".equals(element.getName()) && element.getAttribute("id").equals(handlerId)) {
                handler = element;
            }
        }
        if (handler != null) {
            Shell shell = new Shell(display, SWT.NO_TRIM | SWT.ON_TOP);
            shell.setSize(500, 330);
            // Centres the fixed 500×330 shell. For example, on a 1920×1080 display it is placed at
            // (710, 375).
            shell.setLocation((display.getBounds().width - 500) / 2, (display.getBounds().height - 330) / 2);
            shell.open();
            AbstractSplashHandler splash = (AbstractSplashHandler) handler.createExecutableExtension("class");
            // All the handler's work happens inside init. Only after init returns are the handler
            // and its shell disposed, so the workbench is created after the splash is gone.
            splash.init(shell);
            splash.dispose();
            shell.dispose();
        }
    }

    public void stop() {
        // stop can be called when the workbench never started or has already ended. There is
        // nothing to close then.
        if (!PlatformUI.isWorkbenchRunning())
            return;
        final IWorkbench workbench = PlatformUI.getWorkbench();
        final Display display = workbench.getDisplay();
        // syncExec runs the close on the UI thread and blocks the caller until it finishes. The
        // disposed check covers a display that goes away before the runnable gets to run.
        display.syncExec(new Runnable() {
            public void run() {
                if (!display.isDisposed())
                    workbench.close();
            }
        });
    }
}
