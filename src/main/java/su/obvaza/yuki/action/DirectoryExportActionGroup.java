/*
 * Extends the standard directory action group with an export action, placed on the toolbar after
 * add, edit, copy and remove and before custom actions and refresh. Each selection is also
 * forwarded to the export action, which stores it for run while staying enabled.
 */
package su.obvaza.yuki.action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.SelectionChangedEvent;

import su.obvaza.cashserver.security.SecurityKey;

/**
 * Панель действий справочника с экспортом записей в XML.
 */
public class DirectoryExportActionGroup<T> extends DirectoryEditActionGroup<T> {

    @SecurityKey(title = "Экспорт")
    private DirectoryExportAction<T> exportAction;

    public DirectoryExportActionGroup(Class<T> clazz) {
        this(clazz, new ArrayList<IAction>());
    }

    public DirectoryExportActionGroup(Class<T> clazz, List<IAction> customActions) {
        super(clazz, customActions);
        // Created after the super constructor returns, so exportAction is still null while the
        // base constructor runs.
        exportAction = new DirectoryExportAction<T>(clazz);
    }

    @Override
    protected List<IAction> getActions() {
        List<IAction> actions = super.getActions();
        // Appended without checking removedIds, so removeAction with the export ID does not hide
        // it.
        actions.add(exportAction);
        return actions;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        super.selectionChanged(event);
        exportAction.selectionChanged(null, event.getSelection());
    }

    public DirectoryExportAction<T> getExportAction() {
        return exportAction;
    }
}
