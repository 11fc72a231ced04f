/*
 * Command handler that closes every perspective open in the active workbench page. The first
 * argument (true) asks to save dirty editors, and the second (false) keeps the page open.
 */
package ru.selnedor.artixadmin.commands.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * Закрытие всех открытых Perspective активной страницы.
 */
public class ClearPerspectiveHandler extends AbstractHandler {

  public ClearPerspectiveHandler() {
    super();
  }

  @Override
  public Object execute(ExecutionEvent ev) throws ExecutionException {
    PlatformUI
        .getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllPerspectives(true, false);
    return null;
  }

}
