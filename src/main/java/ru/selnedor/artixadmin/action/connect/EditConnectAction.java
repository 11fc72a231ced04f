/*
 * Menu action that edits the selected connection. It opens ConnectEditDialog on that connection
 * and, on OK, copies the edited values field by field back into the selected connect, then asks
 * the table to refresh the row.
 */
package ru.selnedor.artixadmin.action.connect;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;

import ru.selnedor.artixadmin.editors.connect.ConnectEditDialog;
import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class EditConnectAction extends Action {

    private ConnectTableViewer connectTableViewer;
    private boolean cashServerConnect;

    public EditConnectAction(ConnectTableViewer connectTableViewer) {
        super("&Изменить соединение",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit")
        );
        this.connectTableViewer = connectTableViewer;
    }

    @Override
    public void run() {
        // The server flag is re-read on every run from the current selection, so one action
        // instance serves both kinds of rows; a selection must exist.
        cashServerConnect = connectTableViewer.getSelectedConnect().isCashServerConnect();
        ConnectEditDialog dialog = new ConnectEditDialog(connectTableViewer.getSelectedConnect(), cashServerConnect);
        if (dialog.open() == Dialog.OK) {
            // Name, address, port, login and password are copied for every connection type.
            connectTableViewer.getSelectedConnect().setName(dialog.getConnect().getName());
            connectTableViewer.getSelectedConnect().setAddress(dialog.getConnect().getAddress());
            connectTableViewer.getSelectedConnect().setPort(dialog.getConnect().getPort());
            connectTableViewer.getSelectedConnect().setLogin(dialog.getConnect().getLogin());
            connectTableViewer.getSelectedConnect().setPassword(dialog.getConnect().getPassword());
            // Prefix, version, RCP port and MySQL server host and credentials are copied only for
            // cash server connections; cash rows leave these fields unchanged.
            if (cashServerConnect) {
                connectTableViewer.getSelectedConnect().setPrefix(dialog.getConnect().getPrefix());
                connectTableViewer.getSelectedConnect().setCsVersion(dialog.getConnect().getCsVersion());
                connectTableViewer.getSelectedConnect().setRcpPort(dialog.getConnect().getRcpPort());
                connectTableViewer.getSelectedConnect().setMysqlServerHost(dialog.getConnect().getMysqlServerHost());
                connectTableViewer.getSelectedConnect().setMysqlServerLogin(dialog.getConnect().getMysqlServerLogin());
                connectTableViewer.getSelectedConnect().setMysqlServerPassword(dialog.getConnect().getMysqlServerPassword());
            }
            // A null property list makes the JFace viewer refresh all labels of that element.
            connectTableViewer.update(dialog.getConnect(), null);
        }
    }

}
