/*
 * A composite that holds one virtual TreeViewer filling it. The constructor creates the viewer and
 * then calls the subclass's createColumns. createMenu is a helper that builds the tree columns
 * together with a pop-up menu whose check items show or hide each column by its width. refresh()
 * clears the cache of an ICachedLazyTreeContentProvider before reloading, so that the children are
 * read again.
 */
package su.obvaza.yuki.view;


import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeColumn;

import su.obvaza.yuki.provider.ICachedLazyTreeContentProvider;

/**
 * Панель справочника-дерева (SWT.VIRTUAL, ленивый поставщик ICachedLazyTreeContentProvider).
 */
public abstract class DirectoryTreeViewPanel<T> extends Composite {

    private final Class<T> clazz;
    private final boolean selectMode;
    private final boolean multiSelect;
    private final TreeViewer viewer;

    public DirectoryTreeViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode) {
        this(parent, style, clazz, selectMode, false);
    }

    public DirectoryTreeViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode, boolean multiSelect) {
        super(parent, style);
        this.clazz = clazz;
        this.selectMode = selectMode;
        // Assigned before the viewer is created because getSelectionStyle() reads it.
        this.multiSelect = multiSelect;
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        // GridData is set only under a GridLayout parent, since other layouts expect other layout
        // data.
        if (parent.getLayout() instanceof GridLayout) {
            setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        }
        viewer = new TreeViewer(this, getSelectionStyle());
        viewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // A hash table maps elements to tree items, so elements need consistent equals and
        // hashCode.
        viewer.setUseHashlookup(true);
        // Runs inside the constructor, before any subclass field initializers have run.
        createColumns(this, viewer);
    }

    protected int getSelectionStyle() {
        return SWT.VIRTUAL | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
                | (multiSelect ? SWT.MULTI : SWT.SINGLE);
    }

    protected abstract void createColumns(Composite parent, TreeViewer viewer);

    /** Создаёт колонки дерева и меню заголовка, включающее и выключающее колонки. */
    protected Menu createMenu(Composite parent, TreeViewer viewer, String[] titles, int[] bounds) {
        // titles and bounds are parallel arrays, and bounds needs at least titles.length entries.
        // The menu is returned unattached, so the caller decides where it appears.
        Menu menu = new Menu(parent.getShell(), SWT.POP_UP);
        for (int i = 0; i < titles.length; i++) {
            final TreeColumn column = new TreeColumn(viewer.getTree(), SWT.LEFT);
            column.setText(titles[i]);
            column.setWidth(bounds[i]);
            column.setResizable(true);
            column.setMoveable(true);
            // The width restored when the column is switched back on. With bounds {150, 0}, the
            // first column opens at 150 with its item checked. The second starts hidden, and
            // switching it on gives it 100.
            final int width = bounds[i] > 0 ? bounds[i] : 100;
            final MenuItem item = new MenuItem(menu, SWT.CHECK);
            item.setText(titles[i]);
            item.setSelection(bounds[i] > 0);
            item.addListener(SWT.Selection, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    // Hiding sets the width to 0 and turns resizing off, so a hidden column cannot
                    // be dragged open.
                    column.setWidth(item.getSelection() ? width : 0);
                    column.setResizable(item.getSelection());
                }
            });
        }
        return menu;
    }

    public ColumnViewer getViewer() {
        return viewer;
    }

    public Class<T> getModelClass() {
        return clazz;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /** Вход дерева: образец корня. */
    public void setInput(Object input) {
        viewer.setInput(input);
    }

    /** Сбрасывает кэш поставщика и перечитывает дерево. */
    public void refresh() {
        if (viewer.getTree().isDisposed()) {
            return;
        }
        // The cache is cleared first so that the refresh reads children again instead of reusing
        // cached ones.
        if (viewer.getContentProvider() instanceof ICachedLazyTreeContentProvider) {
            ((ICachedLazyTreeContentProvider) viewer.getContentProvider()).disposeCache();
        }
        viewer.refresh();
    }
}
