/*
 * Loads menu trees from an XML file the user picks and inserts them into the stored menu. run
 * reads a DomainCollections through JaxbUtil and passes each top-level element to Paste as a
 * HierarchicalMenuItem. It then reloads the shared tree model. Cancelling the dialog does nothing;
 * errors are logged, and the load cursor is cleared in every case.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.artixadmin.action.menutree.dnd.Paste;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.view.XMLFileDialog;

public class ImportMenuTreeAction extends MenuActionRights {

    public final static String ID = "ru.selnedor.artixadmin.action.menutree.ImportMenuAction";
    private static final Logger log = LoggerFactory.getLogger(ImportMenuTreeAction.class);

    public ImportMenuTreeAction() {
        super("Загрузить меню из файла");
        setToolTipText("Загрузить меню из файла");
    }

    public ImportMenuTreeAction(ImageDescriptor id) {
        this();
        setImageDescriptor(id);
    }

    @Override
    public void run() {
        // Запрашиваем имя файла
        XMLFileDialog dialog = new XMLFileDialog(SWT.OPEN);
        String filename = dialog.open();
        if (filename != null) {
            try {
                ObvazaAdminActivator.getDefault().setLoadCursor(true);
                DomainCollections domainCollections = JaxbUtil.INSTANCE
                        .importFromXml(filename);
                if (!domainCollections.getDomainCollection().isEmpty()) {
                    // Iterating toArray() walks a copy of the elements, and each one is cast to
                    // HierarchicalMenuItem, so any other type in the file raises
                    // ClassCastException, which is caught and logged below.
                    for (Object object : domainCollections
                            .getDomainCollection().toArray()) {
                        Paste.INSTANCE.paste((HierarchicalMenuItem) object, null, true);
                    }
                }
                // перечитываем и перегружаем дерево
                ModelActivator.getDefault()
                        .getModelProvider()
                        .getHierarchicalMenuItemModel()
                        .doRefresh(false);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                ObvazaAdminActivator.getDefault().setLoadCursor(false);
            }
        }
    }

}
