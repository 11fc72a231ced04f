/*
 * Returns the workbench to its initial layout. It makes ru.selnedor.artixadmin.Perspective
 * current, closes every other open perspective and resets the current layout. It then calls
 * resetState on each PerspectiveExplorerView whose part already exists.
 */
package ru.selnedor.artixadmin.commands.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.selnedor.artixadmin.view.PerspectiveExplorerView;

public class ResetStateHandler extends AbstractHandler {

  public ResetStateHandler() {
    super();
  }

  @SuppressWarnings({"restriction", "deprecation"})
  @Override
  public Object execute(ExecutionEvent ev) throws ExecutionException {

    IPerspectiveDescriptor defaultPerspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("ru.selnedor.artixadmin.Perspective");

    // Without an active page nothing is reset.
    if (HandlerUtil.getActiveWorkbenchWindow(ev).getActivePage() != null) {
      // The default perspective becomes current first, so the loop below only closes background
      // perspectives and resetPerspective acts on the default one.
      HandlerUtil.getActiveWorkbenchWindow(ev).getActivePage().setPerspective(defaultPerspective);
      for (IPerspectiveDescriptor perspective : HandlerUtil.getActiveWorkbenchWindow(ev).getActivePage().getOpenPerspectives()) {
        if (!perspective.getId().equals("ru.selnedor.artixadmin.Perspective")) {
          // Closed without asking to save editors; the id check keeps the default perspective
          // open.
          HandlerUtil.getActiveWorkbenchWindow(ev).getActivePage().closePerspective(perspective, false, true);
        }
      }
      PlatformUI
      .getWorkbench().getActiveWorkbenchWindow().getActivePage().resetPerspective();
      for (IViewReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences()) {
        // getPart(false) does not create views that were never shown, so only views already
        // instantiated get their state reset.
        IWorkbenchPart part = ref.getPart(false);
        if (part instanceof PerspectiveExplorerView) {
          ((PerspectiveExplorerView) part).resetState();
        }

      }
      return null;
    }
    return null;
  }

}
