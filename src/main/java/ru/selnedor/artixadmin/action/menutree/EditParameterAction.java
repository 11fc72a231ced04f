/*
 * Edits the parameter selected in a table viewer as a replacement rather than in place. The
 * selection is deep-cloned, and the clone is edited in ParameterEditDialog. On OK, the map of the
 * viewer's ParameterContentProvider gets the old parameter under REMOVE and the edited copy under
 * ADD, and the table is refreshed. Like removal, the edit is only recorded as pending entries in
 * that map.
 */
package ru.selnedor.artixadmin.action.menutree;

import com.rits.cloning.Cloner;

import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.menutree.ParameterContentProvider;
import ru.selnedor.artixadmin.editors.menutree.ParameterEditDialog;
import ru.selnedor.cashadmin.domain.Actionparameter;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.directory.DirectoryAction;

/** Действие редактирования существующего параметра действия в списке. */
public class EditParameterAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    public static final String ID = "ru.selnedor.artixadmin.action.menutree.EditParameterAction";

    private final static Logger log = LoggerFactory.getLogger(EditParameterAction.class);

    /**
     * The constructor rejects null, so run can call window.getShell() directly.
     */
    private IWorkbenchWindow window;

    /**
     * Set only by the TableViewer constructor; the other constructors leave it null, and run
     * dereferences it.
     */
    private TableViewer tableViewer;
    
    public EditParameterAction() {
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    }

    /**
     * @param window окно, в котором открывается диалог редактирования параметра
     */
    public EditParameterAction(IWorkbenchWindow window) {
        super("&Редактирование параметра");
        setId(ID);
        if (window == null) {
            throw new IllegalArgumentException();
        }
        this.window = window;
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
        setToolTipText("Редактирование параметра");
    }

    public EditParameterAction(TableViewer tableViewer) {
        this();
        this.tableViewer = tableViewer;
    }
    
    @Override
    public void run() {
        StructuredSelection selection = (StructuredSelection) tableViewer.getSelection();
        Actionparameter oldModel = (Actionparameter) selection.getFirstElement();
        // When the selection is empty the clone is null, and the action is disabled below.
        Actionparameter model = getCloneModel(oldModel);
        if (model != null) {
            ParameterEditDialog dialog = new ParameterEditDialog(window.getShell(), model, false);
            if (dialog.open() == Dialog.OK) {
                // The copy's code is cleared so it does not carry the old parameter's code when
                // stored under ADD.
                model.setActionparametercode(null);
                model.setParameterorder(dialog.getModel().getParameterorder());
                model.setParametername(dialog.getModel().getParametername());
                model.setParametervalue(dialog.getModel().getParametervalue());

                Map<Actionparameter, String> map = ((ParameterContentProvider) tableViewer.getContentProvider()).getMap();
                // Removing and re-putting replaces any earlier status of the old parameter with
                // REMOVE.
                map.remove(oldModel);
                map.put(oldModel, DirectoryAction.REMOVE.toString());
                // The old parameter and its copy are two separate keys, so the edit appears as one
                // REMOVE plus one ADD.
                map.put(model, DirectoryAction.ADD.toString());
                tableViewer.refresh();
            }
        } else {
            setEnabled(false);
        }
    }

    /**
     * If cloning throws, the error is logged and the original is returned, so the dialog then
     * edits the selected parameter itself.
     */
    private Actionparameter getCloneModel(Actionparameter model) {
        try {
            return (Actionparameter) new Cloner().deepClone(model);
        } catch (Exception e) {
            log.error("Couldn't clone.");
        }
        return model;
    }

    @Override
    public void dispose() {
    }
}
