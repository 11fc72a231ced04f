/*
 * Base of a read-only detail view. The subclass builds the editor panel, the panel is initialized,
 * and then the view subscribes to page selection through DirectoryView.listenToSelection, which
 * also hands on the current selection later on the UI thread. dispose() removes the subscription.
 */
package su.obvaza.yuki.view;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.part.ViewPart;

import su.obvaza.yuki.editors.CommonEditorComposite;

/**
 * Вид подробностей записи: панель редактирования только для просмотра; наследник в selectionChanged
 * задаёт ей запись, выделенную в виде справочника (setModel, updateBind).
 */
public abstract class DetailView<T> extends ViewPart implements ISelectionListener {

    private CommonEditorComposite<T> composite;

    protected abstract CommonEditorComposite<T> createViewPanel(Composite parent);

    public CommonEditorComposite<T> getComposite() {
        return composite;
    }

    @Override
    public void createPartControl(Composite parent) {
        composite = createViewPanel(parent);
        // The panel is stored and initialized before any selection can be delivered.
        composite.initialize();
        DirectoryView.listenToSelection(this, parent);
    }

    @Override
    public void setFocus() {
        composite.setFocus();
    }

    @Override
    public void dispose() {
        getSite().getPage().removeSelectionListener(this);
        super.dispose();
    }
}
