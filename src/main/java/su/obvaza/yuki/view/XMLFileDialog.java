/*
 * Opens an SWT file dialog over the active shell, filtered to XML files with an all-files
 * fallback, and returns the chosen path. In save mode, a name without a dot gets ".xml" appended.
 */
package su.obvaza.yuki.view;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Выбор XML-файла для экспорта (SWT.SAVE) или импорта (SWT.OPEN).
 */
public class XMLFileDialog {

    private final int style;

    public XMLFileDialog(int style) {
        this.style = style;
    }

    /** Имя выбранного файла или null. */
    public String open() {
        Shell shell = Display.getDefault().getActiveShell();
        FileDialog dialog = new FileDialog(shell, style);
        dialog.setFilterExtensions(new String[] {"*.xml", "*.*"});
        dialog.setFilterNames(new String[] {"XML (*.xml)", "Все файлы (*.*)"});
        // In save mode, SWT asks for confirmation before the user picks an existing file.
        dialog.setOverwrite(true);
        String fileName = dialog.open();
        // Null means the dialog was cancelled. For example, "report" becomes "report.xml", while
        // "report.txt" is kept.
        if (fileName != null && (style & org.eclipse.swt.SWT.SAVE) != 0 && !fileName.contains(".")) {
            fileName = fileName + ".xml";
        }
        return fileName;
    }
}
