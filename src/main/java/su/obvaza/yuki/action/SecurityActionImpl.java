/*
 * Base for actions that work on selected directory rows. selectionChanged stores the structured
 * selection, or an empty one for any other kind, and sets enablement from isSelectionValid. A
 * valid selection has at least one row, exactly one when singleSelectionOnly is set, and every row
 * an instance of clazz. run implementations read the stored selection through getSelection. The
 * workbench window is taken at construction if the workbench is running, otherwise on a later
 * getWindow call.
 */
package su.obvaza.yuki.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Действие над строками справочника: помнит выделение и доступно, когда выделены строки его класса
 * (одна строка, если singleSelectionOnly). Права пользователя на действие задаёт GuiElementController
 * по полю действия (@SecurityKey).
 */
public class SecurityActionImpl<E> extends Action implements ISelectionListener {

    protected final Class<E> clazz;

    protected final boolean singleSelectionOnly;

    protected IWorkbenchWindow window;

    /**
     * Starts empty and is only ever set to a structured selection or EMPTY, so getSelection never
     * returns null.
     */
    private IStructuredSelection selection = StructuredSelection.EMPTY;

    public SecurityActionImpl(Class<E> clazz, boolean singleSelectionOnly) {
        this.clazz = clazz;
        this.singleSelectionOnly = singleSelectionOnly;
        // Outside a running workbench the window stays null here, and getWindow tries again later.
        this.window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // A non-structured selection counts as empty, which disables the action.
        this.selection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection
                : StructuredSelection.EMPTY;
        setEnabled(isSelectionValid());
    }

    /** Выделены строки класса действия (одна, если singleSelectionOnly). */
    protected boolean isSelectionValid() {
        // For example, with singleSelectionOnly two selected rows give false; without it, rows a
        // and b pass only if both are instances of clazz.
        if (selection.isEmpty() || (singleSelectionOnly && selection.size() != 1)) {
            return false;
        }
        for (Object o : selection.toList()) {
            if (!clazz.isInstance(o)) {
                return false;
            }
        }
        return true;
    }

    public IStructuredSelection getSelection() {
        return selection;
    }

    public Class<E> getClazz() {
        return clazz;
    }

    protected IWorkbenchWindow getWindow() {
        // Lazy retry for actions built before a window existed; it can still return null when no
        // workbench is running or no window is active.
        if (window == null && PlatformUI.isWorkbenchRunning()) {
            window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        }
        return window;
    }
}
