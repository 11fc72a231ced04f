/*
 * Runs a workbench command by its id through the active window's handler service, passing one
 * parameter inside an SWT Event, from a single enum-backed instance. Any failures are logged and
 * not rethrown.
 */
package ru.selnedor.artixadmin.holders;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum CommandHolder {
	INSTANCE;

	private static final Logger log = LoggerFactory.getLogger(CommandHolder.class);

	public void executeCommand(String commandId, Object parameter) {
		try {
			// Must run on the UI thread with an active workbench window, since
			// getActiveWorkbenchWindow otherwise returns null.
			IHandlerService handlerService = (IHandlerService) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getService(IHandlerService.class);
			Event event = new Event();
			// The parameter travels only in the event's data field, so a handler has to read it
			// from there.
			event.data = parameter;
			handlerService.executeCommand(commandId, event);
		} catch (NotDefinedException e) {
			log.error(e.getMessage(), e);
		} catch (NotEnabledException e) {
			log.error(e.getMessage(), e);
		} catch (NotHandledException e) {
			log.error(e.getMessage(), e);
		} catch (ExecutionException e) {
			log.error(e.getMessage(), e);
		}
	}
}
