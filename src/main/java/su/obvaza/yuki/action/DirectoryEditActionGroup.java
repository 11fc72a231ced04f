/*
 * Builds the standard toolbar actions of a directory view (add, edit, copy, remove and refresh)
 * through overridable factory methods, and appends caller-supplied custom actions. removeAction
 * only records ids; getActions and fillActionBars skip them when the toolbar is filled, so ids
 * must be removed before fillActionBars runs. As a selection listener, the group forwards each
 * selection to edit, copy, remove and any custom SecurityActionImpl, which then set their own
 * enablement. Add and refresh are not forwarded. The setEnabled methods override these states
 * directly.
 */
package su.obvaza.yuki.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.rits.cloning.Cloner;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Панель действий вида справочника: добавить, редактировать, копировать, удалить, обновить
 * и действия вида. removeAction(id...) убирает стандартные действия по их id.
 */
public class DirectoryEditActionGroup<T> extends ActionGroup implements ISelectionChangedListener {

    private static final Logger log = LoggerFactory.getLogger(DirectoryEditActionGroup.class);

    /**
     * Ids to pass to removeAction for copy, remove and refresh; add and edit use the ID constants
     * of their own classes.
     */
    public static final String COPY_ID = "ru.selnedor.artixadmin.action.DirectoryCopyAction";
    public static final String REMOVE_ID = "ru.selnedor.artixadmin.action.DirectoryRemoveAction";
    public static final String REFRESH_ID = "ru.selnedor.artixadmin.action.DirectoryRefreshAction";

    /**
     * Directory class given to every created action and used to look up the directory model.
     */
    protected final Class<T> clazz;

    @SecurityKey(title = "Добавить")
    private DirectoryAddAction<T> addAction;

    @SecurityKey(title = "Редактировать")
    private IAction editAction;

    @SecurityKey(title = "Копировать")
    private IAction copyAction;

    @SecurityKey(title = "Удалить")
    private IAction removeAction;

    @SecurityKey(title = "Обновить")
    private IAction refreshAction;

    /**
     * Held by reference, not copied, so actions added to the caller's list before fillActionBars
     * still appear.
     */
    private final List<IAction> customActions;

    /**
     * A set, so removing the same id twice has no extra effect.
     */
    private final Set<String> removedIds = new HashSet<String>();

    public DirectoryEditActionGroup(Class<T> clazz) {
        this(clazz, new ArrayList<IAction>());
    }

    public DirectoryEditActionGroup(Class<T> clazz, List<IAction> customActions) {
        this.clazz = clazz;
        this.customActions = customActions;
        // These factory methods run inside the constructor, so an override executes before the
        // subclass's own fields are initialised.
        addAction = createAddAction(clazz);
        editAction = createEditAction(clazz);
        copyAction = createCopyAction(clazz);
        removeAction = createRemoveAction(clazz);
        refreshAction = createRefreshAction(clazz);
        // Selection-dependent actions start disabled until the first selectionChanged; add and
        // refresh start enabled.
        editAction.setEnabled(false);
        copyAction.setEnabled(false);
        removeAction.setEnabled(false);
    }

    protected DirectoryAddAction<T> createAddAction(Class<T> e) {
        return new DirectoryAddAction<T>(e);
    }

    protected IAction createEditAction(Class<T> e) {
        return new DirectoryEditAction<T>(e);
    }

    /** Копирование: окно редактирования (DialogMode.COPY) над копией выделенной записи. */
    protected IAction createCopyAction(Class<T> e) {
        // The anonymous subclass keeps the edit action's single-row enablement and run logic and
        // changes only the dialog. The dialog gets a deep clone, so the selected row object is
        // left as it was.
        DirectoryEditAction<T> action = new DirectoryEditAction<T>(e) {
            @Override
            protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                return Dialogs.editDialog(window.getShell(), clazz, new Cloner().deepClone(obj), DialogMode.COPY);
            }
        };
        // Id and labels are set again because the superclass constructor gave this action those of
        // the edit action.
        action.setId(COPY_ID);
        action.setText("Копировать");
        action.setToolTipText("Копировать");
        action.setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/action_add"));
        return action;
    }

    /** Удаление выделенных записей через модель справочника (после подтверждения). */
    protected IAction createRemoveAction(Class<T> e) {
        // false means any number of selected rows of clazz enables removal.
        SecurityActionImpl<T> action = new SecurityActionImpl<T>(e, false) {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                List<?> selected = getSelection().toList();
                // An empty selection or a declined confirmation leaves the data untouched; the
                // prompt shows the number of selected rows.
                if (selected.isEmpty() || !MessageDialog.openConfirm(getWindow().getShell(), "Удаление",
                        "Удалить выбранные записи (" + selected.size() + ")?")) {
                    return;
                }
                DirectoryEditModel<T> model = ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz);
                for (Object o : selected) {
                    try {
                        // The cast relies on enablement requiring every selected row to be an
                        // instance of clazz.
                        model.delete((T) o);
                    } catch (Exception ex) {
                        log.error("Can't delete {}", o, ex);
                        MessageDialog.openError(getWindow().getShell(), "Ошибка удаления", String.valueOf(ex.getMessage()));
                        // Stops at the first failure: earlier rows are already deleted and later
                        // ones are not tried. For example, with 5 rows where the third fails, two
                        // are deleted.
                        break;
                    }
                }
            }
        };
        action.setId(REMOVE_ID);
        action.setText("Удалить");
        action.setToolTipText("Удалить");
        action.setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
        return action;
    }

    /** Обновление: все таблицы справочника перечитываются (событие REFRESH модели). */
    protected IAction createRefreshAction(final Class<T> e) {
        Action action = new Action("Обновить") {
            @Override
            public void run() {
                // The model is looked up on each run by the class captured in the final parameter.
                ModelActivator.getDefault().getModelProvider().getDirectoryModel(e).doRefresh();
            }
        };
        action.setId(REFRESH_ID);
        action.setToolTipText("Обновить");
        action.setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/refresh"));
        return action;
    }

    /** Убирает стандартные действия с этими id. */
    public DirectoryEditActionGroup<T> removeAction(String... ids) {
        // Only records the ids; they take effect in getActions, fillActionBars and getEditAction.
        removedIds.addAll(Arrays.asList(ids));
        return this;
    }

    /** Действия группы на панели инструментов, в порядке показа. */
    protected List<IAction> getActions() {
        List<IAction> actions = new ArrayList<IAction>();
        // Refresh is not in this list because fillActionBars adds it after a separator. The
        // returned list is mutable, so subclasses can append to it.
        for (IAction action : new IAction[] {addAction, editAction, copyAction, removeAction}) {
            if (!removedIds.contains(action.getId())) {
                actions.add(action);
            }
        }
        return actions;
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        IToolBarManager toolBar = actionBars.getToolBarManager();
        for (IAction action : getActions()) {
            toolBar.add(action);
        }
        // The separator is added only when there are custom actions, so an empty list adds no
        // stray separator.
        if (!customActions.isEmpty()) {
            toolBar.add(new Separator());
            for (IAction action : customActions) {
                toolBar.add(action);
            }
        }
        if (!removedIds.contains(REFRESH_ID)) {
            toolBar.add(new Separator());
            toolBar.add(refreshAction);
        }
        // Makes the toolbar show the items just added.
        actionBars.updateActionBars();
    }

    /** Выделение в таблице вида: доступность редактирования, копирования и удаления. */
    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // part is passed as null, and the base SecurityActionImpl.selectionChanged ignores it.
        // Actions from overridden factories that are not SecurityActionImpl keep their current
        // state.
        for (IAction action : new IAction[] {editAction, copyAction, removeAction}) {
            if (action instanceof SecurityActionImpl) {
                ((SecurityActionImpl<?>) action).selectionChanged(null, event.getSelection());
            }
        }
        for (IAction action : customActions) {
            if (action instanceof SecurityActionImpl) {
                ((SecurityActionImpl<?>) action).selectionChanged(null, event.getSelection());
            }
        }
    }

    public DirectoryAddAction<T> getAddAction() {
        return addAction;
    }

    /** Действие редактирования или null, если оно убрано. */
    public IAction getEditAction() {
        // Only the edit getter checks removedIds; the other getters return their action even if
        // its id was removed.
        return removedIds.contains(editAction.getId()) ? null : editAction;
    }

    public IAction getCopyAction() {
        return copyAction;
    }

    public IAction getRemoveAction() {
        return removeAction;
    }

    public IAction getRefreshAction() {
        return refreshAction;
    }

    public void setEnabledAddAction(boolean enabled) {
        addAction.setEnabled(enabled);
    }

    public void setEnabledRemoveAction(boolean enabled) {
        removeAction.setEnabled(enabled);
    }

    public void setEnabledRefreshAction(boolean enabled) {
        refreshAction.setEnabled(enabled);
    }

    /** Редактирование, копирование и удаление. */
    public void setEnabledEditGroupActions(boolean enabled) {
        // For SecurityActionImpl actions, the next selectionChanged recomputes enablement and
        // overwrites these states.
        editAction.setEnabled(enabled);
        copyAction.setEnabled(enabled);
        removeAction.setEnabled(enabled);
    }

    public void setEnabledAllGroupActions(boolean enabled) {
        setEnabledAddAction(enabled);
        setEnabledEditGroupActions(enabled);
        setEnabledRefreshAction(enabled);
    }
}
