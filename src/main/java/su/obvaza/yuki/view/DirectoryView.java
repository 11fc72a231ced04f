/*
 * Base of a directory view that shows records of pojoClass in a table or tree. It listens in three
 * ways. It follows selection on the page through listenToSelection. It follows directory model
 * events, which propertyChange moves to the UI thread and passes to the doAdd, doUpdate, doRemove
 * and doRefresh hooks. It keeps column widths in the view memento. The calls run in order: init
 * stores the memento, then the subclass builds its panel and actions, calls
 * super.createPartControl to wire the listeners and apply rights, and then calls restoreState.
 * dispose() removes the listeners and disposes the action group.
 */
package su.obvaza.yuki.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;

/**
 * Вид справочника ("Окна просмотра" в дереве прав): таблица или дерево записей класса, панель действий,
 * отклик на выделение в других видах страницы, ширины колонок в памяти вида.
 * Наследник в createPartControl создаёт панель и действия, затем вызывает super.createPartControl и restoreState.
 */
public abstract class DirectoryView<T> extends ViewPart implements ISelectionListener, PropertyChangeListener {

    private static final Logger log = LoggerFactory.getLogger(DirectoryView.class);

    /**
     * Prefix of the memento keys. Widths are stored as "width0", "width1" and so on, by the index
     * of the column in the control's column list.
     */
    private static final String WIDTH = "width";

    /**
     * Created by the subclass before super.createPartControl, and disposed by this view in
     * dispose().
     */
    protected DirectoryEditActionGroup<T> commonActionGroup;

    private Class<T> pojoClass;

    /**
     * Null when no state was saved; restoreState then does nothing.
     */
    private IMemento memento;

    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        super.init(site, memento);
        this.memento = memento;
    }

    public void setPojoClass(Class<T> pojoClass) {
        this.pojoClass = pojoClass;
    }

    public Class<T> getPojoClass() {
        return pojoClass;
    }

    /** Идентификатор вида (его ID в plugin.xml). */
    protected abstract String getID();

    /**
     * Главный вид: показывает записи сам. Подчинённый (false) заполняется по выделению в главном,
     * поэтому его добавление до выбора записи-хозяина недоступно.
     */
    protected boolean isMaster() {
        return true;
    }

    public abstract ColumnViewer getViewer();

    @Override
    public void createPartControl(Composite parent) {
        if (commonActionGroup != null) {
            getViewer().addSelectionChangedListener(commonActionGroup);
            // A subordinate view gets its records from the master's selection, so adding a record
            // stays off until a selection arrives.
            if (!isMaster()) {
                commonActionGroup.setEnabledAddAction(false);
            }
        }
        listenToSelection(this, parent);
        if (pojoClass != null) {
            // pojoClass must be set before this call, or model events are never received.
            // dispose() removes the same listener.
            ModelActivator.getDefault().getModelProvider().getDirectoryModel(pojoClass).addPropertyChangeListener(this);
        }
        try {
            // Rights are applied to the view and to its action group. A RuntimeException here is
            // only logged, and the view still opens.
            GuiElementController controller = GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
            if (controller != null) {
                controller.applyRights(getClass(), this);
                if (commonActionGroup != null) {
                    controller.applyRights(commonActionGroup.getClass(), commonActionGroup);
                }
            }
        } catch (RuntimeException e) {
            log.warn("Rights of {} are not applied: {}", getID(), e.getMessage());
        }
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    }

    /**
     * Слушает выделение на странице вида и сразу получает текущее: вид, созданный позже выделения
     * (вкладка стопки, впервые открытая), показывает записи выделенного в активном виде. Выделение приходит,
     * когда вид уже создан: вид, который в selectionChanged выводит себя наверх (bringToTop), во время создания
     * оставлял свою вкладку пустой. Вид, открытый showView, уже сам активен: он получает выделение других видов страницы.
     */
    static void listenToSelection(ViewPart view, Control control) {
        // The view must implement ISelectionListener, or this cast fails.
        ISelectionListener listener = (ISelectionListener) view;
        IWorkbenchPage page = view.getSite().getPage();
        page.addSelectionListener(listener);
        IWorkbenchPart active = page.getActivePart();
        // When another part is active, only its selection is handed on and the loop below is
        // skipped.
        if (active != null && active != view) {
            handOn(listener, control, active);
            return;
        }
        for (IViewReference reference : page.getViewReferences()) {
            // getPart(false) returns null for views not yet created instead of creating them. Only
            // views that exist hand on their selection, one by one in the page's reference order.
            IWorkbenchPart part = reference.getPart(false);
            if (part != null && part != view) {
                handOn(listener, control, part);
            }
        }
    }

    /** Hands on what the part has selected when the hand-on runs (not what it had when the view was made). */
    private static void handOn(ISelectionListener listener, Control control, IWorkbenchPart part) {
        // Deferred to the UI queue, so the selection is read after the view finishes being built.
        control.getDisplay().asyncExec(() -> {
            ISelectionProvider provider = control.isDisposed() ? null : part.getSite().getSelectionProvider();
            ISelection selection = provider == null ? null : provider.getSelection();
            // Empty or unstructured selections are not handed on, and neither is anything once the
            // control is disposed.
            if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
                listener.selectionChanged(part, selection);
            }
        });
    }

    /** Событие модели справочника (добавление, изменение, удаление, обновление) - в потоке интерфейса. */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Read on the thread that fires the event and set again inside the UI runnable before the
        // handlers run, so the handlers use the sender's connection id.
        final String connectionId = ObvazaAdminContextHolder.getConnectionId();
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                // An event that arrives before the viewer exists or after it is disposed is
                // dropped.
                if (getViewer() == null || getViewer().getControl().isDisposed()) {
                    return;
                }
                ObvazaAdminContextHolder.setConnectionId(connectionId);
                String name = evt.getPropertyName();
                // Events are dispatched by property name, and any name other than ADD, UPDATE or
                // REMOVE goes to doRefresh. By default every hook simply calls refreshViewer().
                if (DirectoryAction.ADD.toString().equals(name)) {
                    doAdd(evt);
                } else if (DirectoryAction.UPDATE.toString().equals(name)) {
                    doUpdate(evt);
                } else if (DirectoryAction.REMOVE.toString().equals(name)) {
                    doRemove(evt);
                } else {
                    doRefresh(evt);
                }
            }
        });
    }

    protected void doAdd(PropertyChangeEvent evt) {
        refreshViewer();
    }

    protected void doUpdate(PropertyChangeEvent evt) {
        refreshViewer();
    }

    protected void doRemove(PropertyChangeEvent evt) {
        refreshViewer();
    }

    /** REFRESH, CHANGE_ID: перечитать всё. */
    protected void doRefresh(PropertyChangeEvent evt) {
        refreshViewer();
    }

    /** Перечитывает строки вида с прежним входом. */
    protected abstract void refreshViewer();

    @Override
    public void setFocus() {
        if (getViewer() != null && !getViewer().getControl().isDisposed()) {
            getViewer().getControl().setFocus();
        }
    }

    /** Восстанавливает ширины колонок, сохранённые в памяти вида. */
    protected void restoreState() {
        // Needs the viewer and its columns to exist, so it must run after the panel is built.
        if (memento == null || getViewer() == null) {
            return;
        }
        Item[] columns = getColumnItems(getViewer().getControl());
        for (int i = 0; i < columns.length; i++) {
            Integer width = memento.getInteger(WIDTH + i);
            // Columns with no saved key keep their width. A table column restored with width 0
            // also becomes non-resizable, so it stays hidden. Tree columns get only their width.
            if (width != null) {
                if (columns[i] instanceof TableColumn) {
                    ((TableColumn) columns[i]).setWidth(width);
                    ((TableColumn) columns[i]).setResizable(width > 0);
                } else {
                    ((TreeColumn) columns[i]).setWidth(width);
                }
            }
        }
    }

    @Override
    public void saveState(IMemento memento) {
        super.saveState(memento);
        // Once the viewer is gone, only the base state is saved.
        if (getViewer() == null || getViewer().getControl().isDisposed()) {
            return;
        }
        Item[] columns = getColumnItems(getViewer().getControl());
        for (int i = 0; i < columns.length; i++) {
            // Widths are saved by column index. Restoring assumes the same columns in the same
            // order as when they were saved.
            memento.putInteger(WIDTH + i, columns[i] instanceof TableColumn ? ((TableColumn) columns[i]).getWidth()
                    : ((TreeColumn) columns[i]).getWidth());
        }
    }

    private static Item[] getColumnItems(Control control) {
        if (control instanceof Table) {
            return ((Table) control).getColumns();
        }
        if (control instanceof Tree) {
            return ((Tree) control).getColumns();
        }
        // An empty array for any other control, so the save and restore loops do nothing.
        return new Item[0];
    }

    @Override
    public void dispose() {
        // Undoes each subscription made in createPartControl.
        getSite().getPage().removeSelectionListener(this);
        if (pojoClass != null) {
            ModelActivator.getDefault().getModelProvider().getDirectoryModel(pojoClass).removePropertyChangeListener(this);
        }
        if (commonActionGroup != null) {
            commonActionGroup.dispose();
        }
        super.dispose();
    }
}
