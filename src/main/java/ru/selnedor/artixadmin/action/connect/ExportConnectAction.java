/*
 * Menu action that saves all connections shown in the table to an XML file chosen by the user. The
 * table input is wrapped in a DomainCollections object and written by JaxbUtil, after which the
 * user sees a success message with the path.
 */
package ru.selnedor.artixadmin.action.connect;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class ExportConnectAction extends Action {

    private ConnectTableViewer connectTableViewer;

    public ExportConnectAction(ConnectTableViewer connectTableViewer) {
        super("Э&кспортировать соединение",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/export")
        );
        this.connectTableViewer = connectTableViewer;
    }

    @Override
    public void run() {
        Object input = connectTableViewer.getInput();
        String exportFilePath;
        // Nothing happens when the input is null or not a List; only an empty list produces the
        // no-data warning.
        if (input != null) {
            if (input instanceof List) {
                List<?> connections = (List<?>) input;
                if (!connections.isEmpty()) {
                    FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell());
                    String[] extensions = {"*.xml", "*.*"};
                    dialog.setFilterExtensions(extensions);
                    dialog.setFileName("yukiConnections.xml");
                    exportFilePath = dialog.open();
                    // A cancelled dialog returns null and exports nothing. The extension check is
                    // case-sensitive, so "conns" becomes "conns.xml" while "conns.XML" becomes
                    // "conns.XML.xml".
                    if (exportFilePath != null && !exportFilePath.isEmpty()) {
                        if (!exportFilePath.endsWith(".xml")) {
                            exportFilePath += ".xml";
                        }
                        File file = new File(exportFilePath);
                        // A file that cannot be created aborts the export with an error dialog; an
                        // existing file is passed to the exporter as is.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException ex) {
                                MessageDialog.openError(Display.getCurrent().getActiveShell(), "Ошибка",
                                        new StringBuilder("Не удалось создать файл:").append("\n").append(ex.getMessage()).toString()
                                );
                                return;
                            }
                        }
                        DomainCollections domainCollections = new DomainCollections();
                        domainCollections.setDomainCollection(connections);
                        // The success message appears once exportToXML returns without throwing.
                        JaxbUtil.INSTANCE.exportToXML(exportFilePath, domainCollections);
                        MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Успех",
                                new StringBuilder("Экспорт в файл прошел успешно\n").append(exportFilePath).toString()
                        );
                    }
                } else {
                    MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Внимание", "Отсутствуют данные для экспорта");
                }
            }
        }
    }

}
