/*
 * Command handler that switches the active page to the perspective whose id arrives in the command
 * parameter named ru.selnedor.artixadmin.commands.openperspective.parameter.name.
 */
package ru.selnedor.artixadmin.commands.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.PlatformUI;

public class OpenPerspectiveHandler extends AbstractHandler {

  public OpenPerspectiveHandler() {
    super();
  }

  @Override
  public Object execute(ExecutionEvent ev) throws ExecutionException {
    String perspective =
        ev.getParameter("ru.selnedor.artixadmin.commands.openperspective.parameter.name");

    // A missing or empty id does nothing, so the page keeps its current perspective.
    if (perspective == null || perspective.isEmpty()) {
      return null;
    }
    IPerspectiveRegistry reg = PlatformUI.getWorkbench().getPerspectiveRegistry();
    PlatformUI
        .getWorkbench().getActiveWorkbenchWindow().getActivePage().setPerspective(reg.findPerspectiveWithId(perspective));
    return null;

  }

}
