/*
 * Menu action that reads connections from an XML file through JaxbUtil and merges them into the
 * table. Imported names that clash with existing ones get a numbered copy suffix. The combined
 * list then becomes the table input, is refreshed and is persisted through
 * EditConnectXmlFile.saveConnections.
 */
package ru.selnedor.artixadmin.action.connect;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

import ru.selnedor.artixadmin.editors.connect.EditConnectXmlFile;
import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;
import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class ImportConnectAction extends Action {

    private ConnectTableViewer connectTableViewer;

    public ImportConnectAction(ConnectTableViewer connectTableViewer) {
        super("И&мпортировать соединения",
                ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/import")
        );
        this.connectTableViewer = connectTableViewer;
    }

    @Override
    public void run() {
        FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell());
        String[] extensions = {"*.xml", "*.*"};
        dialog.setFilterExtensions(extensions);
        // A cancelled dialog returns null, so importedConnections stays null and nothing below
        // runs.
        String importFilePath = dialog.open();

        List<Connect> importedConnections = null;
        try {
            if (importFilePath != null) {
                File file = new File(importFilePath);
                DomainCollections importFromXml = JaxbUtil.INSTANCE.importFromXml(file.getCanonicalPath());
                // A null result means the file could not be read as connections; the user is told
                // and the import stops.
                if (importFromXml == null) {
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), "Ошибка",
                            new StringBuilder("Не удалось импортировать файл: ").append(importFilePath)
                                    .append("\nПроверьте, что файл имеет правильный формат").toString()
                    );
                    return;
                }
                importedConnections = importFromXml.getDomainCollection();
            }
        } catch (IOException ex) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(), "Ошибка",
                    new StringBuilder("Не удалось импортировать файл: ").append(importFilePath)
                            .append("\n").append(ex.getMessage()).toString()
            );
        }
        if (importedConnections != null && !importedConnections.isEmpty()) {
            Object input = connectTableViewer.getInput();
            if (input != null) {
                if (input instanceof List) {
                    List<Connect> connections = (List<Connect>) input;
                    Iterator<Connect> iterator;
                    // For each imported connection, every existing one with the same name triggers
                    // a rename to "name копия(i)", with i rising until the name is unused among
                    // the existing connections. E.g. with existing "Shop" and "Shop копия(1)" and
                    // imported "Shop": copy 1 is taken, so the import becomes "Shop копия(2)".
                    for (Connect importedCon : importedConnections) {
                        iterator = connections.iterator();
                        int i = 1;
                        while (iterator.hasNext()) {
                            Connect connect = iterator.next();
                            if (connect.getName().equals(importedCon.getName())) {
                                String newName = new StringBuilder(importedCon.getName()).append(" копия(").append(i++).append(")").toString();
                                while (isContains(connections, newName)) {
                                    newName = new StringBuilder(importedCon.getName()).append(" копия(").append(i++).append(")").toString();
                                }
                                importedCon.setName(newName);
                            }
                        }
                    }
                    // The imported connections are appended to the list object the viewer already
                    // holds, so setInput receives that same list before it is refreshed and saved.
                    connections.addAll(importedConnections);
                    connectTableViewer.setInput(connections);
                    connectTableViewer.refresh();
                    EditConnectXmlFile.saveConnections(connections);
                    return;
                }
            }
            //связи в GUI тоже не было
            connectTableViewer.setInput(importedConnections);
            // When there is no List input, the imported list becomes the table input, is refreshed
            // and is saved with its names unchanged.
            connectTableViewer.refresh();
            EditConnectXmlFile.saveConnections(importedConnections);

        }
    }

    /**
     * Linear scan for an exact, case-sensitive name match.
     */
    private boolean isContains(List<Connect> list, String name) {
        Iterator<Connect> iterator = list.iterator();
        while (iterator.hasNext()) {
            Connect connect = iterator.next();
            if (connect.getName().equals(name)) {
                return true;
            }
        }
        return false;

    }

}
