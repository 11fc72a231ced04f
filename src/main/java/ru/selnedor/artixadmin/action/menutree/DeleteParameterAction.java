/*
 * Marks the parameter selected in a table viewer for removal without deleting it. run looks up the
 * map held by the viewer's ParameterContentProvider, records the parameter with the REMOVE status
 * and refreshes the table. Nothing is persisted here; the removal exists only as that map entry.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.ParameterContentProvider;
import ru.selnedor.cashadmin.domain.Actionparameter;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.directory.DirectoryAction;

/** Действие удаления существующего параметра действия из списка. */
public class DeleteParameterAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    public static final String ID = "ru.selnedor.artixadmin.action.menutree.DeleteParameterAction";

    /**
     * Set only by the TableViewer constructor; the other constructors leave it null, and run
     * dereferences it.
     */
    private TableViewer tableViewer;

    public DeleteParameterAction() {
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    }

    public DeleteParameterAction(IWorkbenchWindow window) {
        super("&Удаление параметра");
        setId(ID);
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
        setToolTipText("Удаление параметра");
    }

    public DeleteParameterAction(TableViewer tableViewer) {
        this();
        this.tableViewer = tableViewer;
    }

    @Override
    public void run() {
        StructuredSelection selection = (StructuredSelection) tableViewer.getSelection();
        // getFirstElement returns null for an empty selection; that case disables the action
        // instead of asking.
        Actionparameter model = (Actionparameter) selection.getFirstElement();
        if (model != null) {
            boolean result = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
                    "Подтверждение...",
                    "Вы действительно хотите удалить элемент?");
            if (result) {
                Map<Actionparameter, String> map = ((ParameterContentProvider) tableViewer.getContentProvider()).getMap();
                // put replaces any status already recorded under an equal key. For example, a
                // parameter just marked ADD by EditParameterAction becomes REMOVE.
                map.put(model, DirectoryAction.REMOVE.toString());
                tableViewer.refresh();
            }
        } else {
            // Nothing is selected, so the action is disabled; it stays disabled until something
            // re-enables it.
            setEnabled(false);
        }
    }

    @Override
    public void dispose() {
    }
}
