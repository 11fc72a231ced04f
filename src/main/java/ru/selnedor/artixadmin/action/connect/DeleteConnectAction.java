/*
 * Menu action that deletes the connection currently selected in the table after the user confirms
 * a yes/no question; answering no leaves the table untouched.
 */
package ru.selnedor.artixadmin.action.connect;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class DeleteConnectAction extends Action {

    private ConnectTableViewer connectTableViewer;

    public DeleteConnectAction(ConnectTableViewer connectTableViewer) {
        super("&Удалить соединение",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete")
        );
        this.connectTableViewer = connectTableViewer;
    }

    @Override
    public void run() {

        if (MessageDialog.openQuestion(
                Display.getDefault().getActiveShell(),
                "Удаление соединения",
                "Вы действительно хотите удалить это соединение?"
        )) {
            // Removes whatever getSelectedConnect returns when the user confirms; the viewer's
            // remove method receives that value as is.
            connectTableViewer.remove(connectTableViewer.getSelectedConnect());
        }
    }

}
