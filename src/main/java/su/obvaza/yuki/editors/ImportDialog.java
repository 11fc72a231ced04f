/*
 * Reads the directory records of an XML file while the dialog area is built, shows how many
 * records of each directory it holds, and on OK saves them all through DirectoryXml.save. rows is
 * set in createDialogArea and read in okPressed. When reading fails, rows stays null and OK closes
 * the dialog without saving. Directory titles come from ExportDialog.title, so both dialogs name
 * directories the same way.
 */
package su.obvaza.yuki.editors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Import of the directories of an XML file: shows what the file holds, saves it on OK. */
public class ImportDialog extends TitleAreaDialog {

    private static final Logger log = LoggerFactory.getLogger(ImportDialog.class);

    private final String fileName;
    /**
     * The records read from the file; null when reading failed or the dialog area was not built.
     */
    private List<Object> rows;

    public ImportDialog(String fileName) {
        super(Display.getDefault().getActiveShell());
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
        this.fileName = fileName;
    }

    @Override
    protected Point getInitialSize() {
        return new Point(500, 400);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        getShell().setText("Импорт справочников");
        setTitle("Импорт справочников");
        Table table = new Table(area, SWT.BORDER | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        new TableColumn(table, SWT.NONE).setText("Справочник");
        new TableColumn(table, SWT.RIGHT).setText("Записей");
        try {
            rows = DirectoryXml.read(fileName);
            // LinkedHashMap keeps the titles in the order they are first met. For example, three
            // rows of class A and then one of class B give the lines "A 3" and "B 1".
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (Object row : rows) {
                counts.merge(ExportDialog.title(row.getClass()), 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                new TableItem(table, SWT.NONE).setText(new String[] { e.getKey(), String.valueOf(e.getValue()) });
            }
            // The message gives the total number of records across all directories.
            setMessage("Файл " + fileName + ": записей " + rows.size() + ". Загрузить их в базу?", IMessageProvider.INFORMATION);
        } catch (Exception e) {
            log.error("cannot read {}", fileName, e);
            // On a read error the table stays empty and the error replaces the message.
            setErrorMessage("Не удалось прочитать файл: " + e.getMessage());
        }
        // Column widths are set after the try, so they apply whether reading succeeded or not.
        table.getColumn(0).setWidth(330);
        table.getColumn(1).setWidth(100);
        return area;
    }

    @Override
    protected void okPressed() {
        // If nothing was read, OK simply closes the dialog without touching the database.
        if (rows == null || rows.isEmpty()) {
            super.okPressed();
            return;
        }
        try {
            int count = DirectoryXml.save(rows);
            MessageDialog.openInformation(getShell(), "Импорт", "Загружено записей: " + count);
        } catch (Exception e) {
            log.error("import of {} failed", fileName, e);
            setErrorMessage("Ошибка импорта: " + e.getMessage());
            return;
        }
        super.okPressed();
    }
}
