/*
 * Saves directory rows to an XML file chosen by the user: the selected rows of the action's class,
 * or every row loaded through the DAO when no selected row qualifies. The rows are wrapped in a
 * DomainCollections and written by JaxbUtil, and the user is then shown the count and the file
 * name. The action stays enabled whatever the selection. Any exception from loading or writing is
 * logged and shown in an error box.
 */
package su.obvaza.yuki.action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.view.XMLFileDialog;

/**
 * Экспорт справочника в XML-файл: выделенные записи, а если ничего не выделено - все.
 */
public class DirectoryExportAction<T> extends SecurityActionImpl<T> {

    public static final String ID = "ru.selnedor.artixadmin.action.DirectoryExportAction";

    private static final Logger log = LoggerFactory.getLogger(DirectoryExportAction.class);

    public DirectoryExportAction(Class<T> clazz) {
        // The single-selection flag has no effect on enablement here, because selectionChanged
        // forces the action on.
        super(clazz, false);
        setId(ID);
        setText("Экспорт");
        setToolTipText("Сохранить записи справочника в файл (выделенные или все)");
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/export"));
    }

    /** Экспорт доступен всегда: без выделения выгружается весь справочник. */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // super stores the selection for run and sets enablement from it; setEnabled(true) then
        // overrides that enablement.
        super.selectionChanged(part, selection);
        setEnabled(true);
    }

    @Override
    public void run() {
        String fileName = new XMLFileDialog(SWT.SAVE).open();
        // A null name ends the action with nothing written.
        if (fileName == null) {
            return;
        }
        try {
            List<Object> rows = new ArrayList<Object>();
            for (Object o : getSelection().toList()) {
                // Rows of other classes are dropped; for example, selecting 2 matching rows and 1
                // other row exports 2.
                if (clazz.isInstance(o)) {
                    rows.add(o);
                }
            }
            // Also falls back to the whole table when the selection held only rows of other
            // classes.
            if (rows.isEmpty()) {
                rows.addAll(DaoFactory.getDAO(clazz).getAll());
            }
            JaxbUtil.INSTANCE.exportToXML(fileName, new DomainCollections(rows));
            // The count is the number of rows written, after filtering or loading.
            MessageDialog.openInformation(getWindow().getShell(), "Экспорт",
                    "Сохранено записей: " + rows.size() + "\n" + fileName);
        } catch (Exception e) {
            log.error("Export of {} failed", clazz.getName(), e);
            MessageDialog.openError(getWindow().getShell(), "Ошибка экспорта", String.valueOf(e.getMessage()));
        }
    }
}
