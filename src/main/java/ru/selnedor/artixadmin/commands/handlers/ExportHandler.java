/*
 * Command handler that opens the export dialog. It reads nothing from the execution event and
 * returns null.
 */
package ru.selnedor.artixadmin.commands.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

import su.obvaza.yuki.editors.ExportDialog;

/**
 * Выполнение экспорта.
 * 
 * Открывает диалог экспорта.
 */
public class ExportHandler extends AbstractHandler {

  public ExportHandler() {
    super();
  }

  @Override
  public Object execute(ExecutionEvent ev) throws ExecutionException {
    ExportDialog ed = new ExportDialog();
    ed.open();
    return null;
  }

}
