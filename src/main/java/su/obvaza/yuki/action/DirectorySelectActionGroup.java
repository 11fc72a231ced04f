/*
 * Toolbar for a link directory with two actions. Select opens the select dialog registered for the
 * class over the model set on the action; refresh reloads the directory. When a select dialog was
 * created, the directory model is refreshed after dialog.open() returns, whether or not anything
 * was chosen. The refresh action comes from a temporary DirectoryEditActionGroup, so it behaves
 * like the standard one.
 */
package su.obvaza.yuki.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;

/**
 * Панель действий справочника связей: "Выбрать" открывает окно выбора класса (GuiActivator)
 * над записью-образцом setModel; окно само сохраняет выбранное. И "Обновить".
 */
public class DirectorySelectActionGroup<T> extends ActionGroup {

    public static final String SELECT_ID = "ru.selnedor.artixadmin.action.DirectorySelectEditAction";

    protected final Class<T> clazz;

    @SecurityKey(title = "Выбрать")
    private DirectoryAddAction<T> selectAction;

    @SecurityKey(title = "Обновить")
    private IAction refreshAction;

    public DirectorySelectActionGroup(final Class<T> clazz) {
        this.clazz = clazz;
        // DirectoryAddAction is used for its model holder and its selection-independent
        // enablement. run is replaced, and the id and labels set by its constructor are
        // overwritten below.
        selectAction = new DirectoryAddAction<T>(clazz) {
            @Override
            public void run() {
                // getModel() is null until setModel is called, and Dialogs then accepts any type
                // for the second constructor parameter.
                Dialog dialog = Dialogs.selectDialog(getWindow().getShell(), clazz, getModel(),
                        new DirectorySelectDialogState());
                if (dialog != null) {
                    dialog.open();
                    // Refreshes after open returns, so the view re-reads the rows once the dialog
                    // is done.
                    ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz).doRefresh();
                }
            }
        };
        selectAction.setId(SELECT_ID);
        selectAction.setText("Выбрать");
        selectAction.setToolTipText("Выбрать");
        // The temporary group also builds add, edit, copy and remove actions, which are discarded.
        refreshAction = new DirectoryEditActionGroup<T>(clazz).getRefreshAction();
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        actionBars.getToolBarManager().add(selectAction);
        actionBars.getToolBarManager().add(refreshAction);
        actionBars.updateActionBars();
    }

    /** "Выбрать" (реализует IModel: запись-образец). */
    public IAction getSelectAction() {
        return selectAction;
    }
}
