/*
 * Lets the user tick directory classes in a check list and writes the ticked ones into an XML
 * file. createDialogArea fills the list from DirectoryXml.getDirectories() and labels each class
 * with title(). okPressed collects the checked classes, asks for a file name and hands both to
 * DirectoryXml.export. The dialog closes only after a successful export. The viewer field is set
 * in createDialogArea and read in okPressed, so the dialog area must be built before OK is
 * handled.
 */
package su.obvaza.yuki.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.view.XMLFileDialog;

/** Export of the chosen directories into an XML file. */
public class ExportDialog extends TitleAreaDialog {

    private static final Logger log = LoggerFactory.getLogger(ExportDialog.class);

    private CheckboxTableViewer viewer;

    public ExportDialog() {
        // The dialog opens over the shell that is active when it is constructed.
        super(Display.getDefault().getActiveShell());
        // Modal, so no other window of the program takes input while it is open; resizable, so a
        // long list of directories can be shown larger.
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
    }

    /** The title of a directory: the title of its edit dialog's security key or the class name. */
    static String title(Class<?> directory) {
        // Looks up the select dialog class registered for the directory and reads the SecurityKey
        // annotation from it.
        Class<?> dialog = GuiActivator.getDefault().getCombinationService().getSelectDialogClass(directory);
        SecurityKey key = dialog == null ? null : dialog.getAnnotation(SecurityKey.class);
        // For example, a key title "Goods" on class Item gives "Goods (Item)". No dialog, no
        // annotation or an empty title gives just "Item".
        return key != null && !key.title().isEmpty() ? key.title() + " (" + directory.getSimpleName() + ")" : directory.getSimpleName();
    }

    @Override
    protected Point getInitialSize() {
        return new Point(500, 550);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        getShell().setText("Экспорт справочников");
        setTitle("Экспорт справочников");
        setMessage("Отметьте справочники для выгрузки в файл", IMessageProvider.INFORMATION);
        viewer = CheckboxTableViewer.newCheckList(area, SWT.BORDER);
        viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                // Each element is a Class, because the input is the list of directory classes.
                return title((Class<?>) element);
            }
        });
        viewer.setInput(DirectoryXml.getDirectories());
        return area;
    }

    @Override
    protected void okPressed() {
        List<Class<?>> chosen = new ArrayList<Class<?>>();
        for (Object o : viewer.getCheckedElements()) {
            chosen.add((Class<?>) o);
        }
        // With nothing ticked the dialog stays open and shows an error instead of writing an empty
        // file.
        if (chosen.isEmpty()) {
            setErrorMessage("Не выбрано ни одного справочника");
            return;
        }
        String fileName = new XMLFileDialog(SWT.SAVE).open();
        // A cancelled file dialog gives null, and the return keeps this dialog open so the user
        // can choose again.
        if (fileName == null) {
            return;
        }
        try {
            int count = DirectoryXml.export(fileName, chosen);
            MessageDialog.openInformation(getShell(), "Экспорт", "Выгружено записей: " + count + "\n" + fileName);
        } catch (Exception e) {
            log.error("export into {} failed", fileName, e);
            setErrorMessage("Ошибка экспорта: " + e.getMessage());
            return;
        }
        super.okPressed();
    }
}
