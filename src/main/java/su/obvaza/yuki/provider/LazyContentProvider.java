package su.obvaza.yuki.provider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ILazyContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.DaoFactory;
import su.obvaza.yuki.model.ModelActivator;

/**
 * Строки таблицы (SWT.VIRTUAL) читаются страницами через dao по входу таблицы
 * (null - все, ObvazaFilter, сущность-образец или готовый список) в порядке свойства сортировки.
 * Вид справочника перечитывает её (refresh) по событиям модели справочника.
 */
public class LazyContentProvider<T> implements ILazyContentProvider, IOrderedContentProvider {

    private static final Logger log = LoggerFactory.getLogger(LazyContentProvider.class);

    private static final int PAGE_SIZE = 100;

    private final Class<T> clazz;

    private final TableViewer viewer;

    private Object input;

    private String sortProperty;

    private boolean ascending = true;

    private final SimpleLRUCache<Integer, List<T>> pages = new SimpleLRUCache<Integer, List<T>>(20);

    public LazyContentProvider(Class<T> clazz, TableViewer viewer) {
        this.clazz = clazz;
        this.viewer = viewer;
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, final Object newInput) {
        if (viewer != this.viewer || this.viewer.getContentProvider() != this) {
            return;
        }
        if (oldInput != newInput) {
            this.viewer.getTable().deselectAll(); // rows of another input: no row stays highlighted that no view follows
        }
        input = newInput;
        pages.clear();
        if (newInput != null) {
            // число строк - до того, как таблица запросит строки (getRows подкласса может опираться на getRowCount)
            this.viewer.setItemCount(getRowCount());
            return;
        }
        // вход null: после смены входа, т.к. при закрытии таблицы вход тоже меняется на null, но читать уже не нужно
        viewer.getControl().getDisplay().asyncExec(new Runnable() {
            @Override
            public void run() {
                if (!LazyContentProvider.this.viewer.getControl().isDisposed()
                        && LazyContentProvider.this.viewer.getContentProvider() == LazyContentProvider.this
                        && input == newInput) {
                    LazyContentProvider.this.viewer.setItemCount(getRowCount());
                }
            }
        });
    }

    @Override
    public void updateElement(int index) {
        T row = getRow(index);
        if (row == null) {
            return;
        }
        Table table = viewer.getTable();
        // JFace запрашивает выделенные строки заново при каждом чтении выделения: уже показанная строка остаётся как есть
        // (иначе customUpdate снял бы флажок, только что поставленный щелчком, раньше, чем его увидит слушатель)
        if (index < table.getItemCount() && table.getItem(index).getData() == row && !table.getItem(index).getText().isEmpty()) {
            return;
        }
        viewer.replace(row, index);
        if (index < table.getItemCount()) {
            customUpdate(table.getItem(index));
        }
    }

    private T getRow(int index) {
        int page = index / PAGE_SIZE;
        List<T> rows = pages.get(page);
        if (rows == null) {
            rows = getRows(page * PAGE_SIZE, (page + 1) * PAGE_SIZE);
            pages.put(page, rows);
        }
        int i = index - page * PAGE_SIZE;
        return i < rows.size() ? rows.get(i) : null;
    }

    /** Дополнительное оформление строки таблицы после её заполнения. */
    protected void customUpdate(TableItem item) {
    }

    /** Число строк входа. */
    protected int getRowCount() {
        if (input instanceof Collection) {
            return ((Collection<?>) input).size();
        }
        if (input instanceof Object[]) {
            return ((Object[]) input).length;
        }
        try {
            return DaoFactory.getDAO(clazz).getCount(restrict(input));
        } catch (RuntimeException e) {
            log.error("Can't count {} by {}", clazz.getSimpleName(), input, e);
            return 0;
        }
    }

    /** Строки входа с minIndex (включительно) по maxIndex (исключительно). */
    @SuppressWarnings("unchecked")
    protected List<T> getRows(int minIndex, int maxIndex) {
        if (input instanceof Collection || input instanceof Object[]) {
            List<T> all = input instanceof Collection ? new java.util.ArrayList<T>((Collection<T>) input)
                    : Arrays.asList((T[]) input);
            return all.subList(Math.min(minIndex, all.size()), Math.min(maxIndex, all.size()));
        }
        try {
            return DaoFactory.getDAO(clazz).getList(restrict(input), sortProperty, ascending, minIndex, maxIndex - minIndex);
        } catch (RuntimeException e) {
            log.error("Can't read {} by {}", clazz.getSimpleName(), input, e);
            return Collections.emptyList();
        }
    }

    /** Вход, ограниченный магазином модели справочника (DirectoryEditModel.setStoreId). */
    private Object restrict(Object input) {
        return ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz).restrict(input);
    }

    /** Перечитывает таблицу с тем же входом. */
    public void refresh() {
        if (viewer.getControl().isDisposed()) {
            return;
        }
        pages.clear();
        viewer.setItemCount(getRowCount());
        viewer.refresh();
    }

    /** Сбрасывает прочитанные страницы и перечитывает таблицу. */
    public void disposeCash() {
        refresh();
    }

    @Override
    public void dispose() {
        pages.clear();
    }

    public Object getInput() {
        return input;
    }

    @Override
    public String getSortProperty() {
        return sortProperty;
    }

    @Override
    public void setSortProperty(String sortProperty) {
        this.sortProperty = sortProperty;
        pages.clear();
    }

    @Override
    public boolean isAscending() {
        return ascending;
    }

    @Override
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
        pages.clear();
    }
}
