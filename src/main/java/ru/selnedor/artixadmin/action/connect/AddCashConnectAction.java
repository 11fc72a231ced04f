/*
 * Menu action that opens the new-connection dialog preset for a connection to a single cash
 * register (the false flag), with its own label and icon.
 */
package ru.selnedor.artixadmin.action.connect;

import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class AddCashConnectAction extends AddConnectAction {

    public AddCashConnectAction(ConnectTableViewer connectTableViewer) {
        super(connectTableViewer,
                false,
                "&Добавить соединение к кассе",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/cash_add"));
    }


}
