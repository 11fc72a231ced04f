/*
 * Menu action that opens the new-connection dialog preset for a cash server connection (the true
 * flag), with its own label and 16x16 icon.
 */
package ru.selnedor.artixadmin.action.connect;

import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class AddCSConnectAction extends AddConnectAction {

    public AddCSConnectAction(ConnectTableViewer connectTableViewer) {
        super(connectTableViewer,
                true,
                "&Добавить соединение к КС",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/server_add")
        );
    }

}
