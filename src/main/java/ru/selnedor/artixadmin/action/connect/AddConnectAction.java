/*
 * Shared base for the add-connection menu actions. run builds a fresh Connect flagged by the
 * constructor's cashServer value and lets the user fill it in a ConnectEditDialog. The result is
 * appended to the connections table only when the dialog closes with OK.
 */
package ru.selnedor.artixadmin.action.connect;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;

import ru.selnedor.artixadmin.editors.connect.ConnectEditDialog;
import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;
import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;

public class AddConnectAction extends Action {

    private final ConnectTableViewer connectTableViewer;
    private final boolean cashServer;

    public AddConnectAction(ConnectTableViewer connectTableViewer, boolean cashServer, String text, ImageDescriptor image) {
        super(text, image);
        this.connectTableViewer = connectTableViewer;
        this.cashServer = cashServer;
    }

    @Override
    public void run() {
        Connect connect = new Connect();
        connect.setCashServerConnect(cashServer);
        // Each new connection starts preset to cash server version 4.0 before the dialog opens.
        connect.setCsVersion(CSVersion.VERSION4_0);
        ConnectEditDialog dialog = new ConnectEditDialog(connect, cashServer);
        if (dialog.open() == Dialog.OK) {
            connectTableViewer.add(dialog.getConnect());
        }
    }

}
