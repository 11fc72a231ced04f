/*
 * Command handler for import: it asks for an XML file with an open-mode file dialog, then opens
 * the import dialog on the chosen path.
 */
package ru.selnedor.artixadmin.commands.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;

import su.obvaza.yuki.editors.ImportDialog;
import su.obvaza.yuki.view.XMLFileDialog;

public class ImportHandler extends AbstractHandler {

  public ImportHandler() {
    super();
  }

  @Override
  public Object execute(ExecutionEvent ev) throws ExecutionException {

    String fileName = new XMLFileDialog(SWT.OPEN).open();
    // A null path ends the command without opening the import dialog.
    if (fileName != null) {
        ImportDialog importDialog = new ImportDialog(fileName);
        importDialog.open();
    }
    return null;
  }

}
