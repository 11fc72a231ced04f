/*
 * Builds a virtual SWT table from the columns registered with addColumn, with an optional search
 * line above it and a context menu for narrowing rows by a cell's value and for hiding or showing
 * columns. setInput stores the raw input, and refresh hands the viewer whatever buildInput makes
 * of it: the input unchanged, or a new ObvazaFilter that merges the input with the panel's own
 * filter and the search text. Header clicks sort through an IOrderedContentProvider and then
 * refresh. Editable BOOLEAN columns get checkbox editors whose CheckModifier writes the row
 * property and saves the row through the directory model. The columns list must be filled before
 * the constructor calls createColumns, because the columns menu is built right after it from the
 * table columns that exist at that moment.
 */
package su.obvaza.yuki.view;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.EmbeddedId;
import javax.persistence.Embeddable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.IInputChanged;
import su.obvaza.widgets.SimpleFilterTextControl;
import su.obvaza.yuki.action.Dialogs;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.provider.IOrderedContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;

/**
 * Табличная панель справочника: строка поиска (getFilterElement), таблица (SWT.VIRTUAL) с колонками
 * addColumn(...), сортировка щелчком по заголовку, меню отбора и выбора колонок.
 * Вход панели: null (все записи), сущность-образец, ObvazaFilter или готовый список.
 */
public class DirectoryTableViewPanel<T> extends Composite implements IInputChanged {

    private static final Logger log = LoggerFactory.getLogger(DirectoryTableViewPanel.class);

    /** Описание колонки таблицы. */
    public static class ColumnInfo {
        /**
         * Immutable description of one column. The property is a bean property path; it is read
         * with PojoTableLabelProvider.getValue, serves as the sort property and is the column
         * property for cell editing.
         */
        private final String title;
        private final String property;
        private final int width;
        private final IConverter converter;
        private final boolean editable;
        /**
         * A checkbox editor is created only for columns that are both editable and of type
         * BOOLEAN, and only outside select mode.
         */
        private final CellEditorType type;

        public ColumnInfo(String title, String property, int width, IConverter converter, boolean editable,
                CellEditorType type) {
            this.title = title;
            this.property = property;
            this.width = width;
            this.converter = converter;
            this.editable = editable;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getProperty() {
            return property;
        }

        public int getWidth() {
            return width;
        }

        public IConverter getConverter() {
            return converter;
        }

        /** Флажок колонки меняется щелчком прямо в таблице. */
        public boolean isEditable() {
            return editable;
        }

        public CellEditorType getType() {
            return type;
        }
    }

    /**
     * Width given back to a hidden column that has no remembered positive width, for example a
     * column that was created with width 0.
     */
    private static final int DEFAULT_WIDTH = 100;

    private final Class<T> clazz;
    /**
     * In select mode there is no double-click editing and no checkbox editing.
     */
    private final boolean selectMode;
    private final boolean multiSelect;
    private final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    private final TableViewer viewer;
    /**
     * The panel's own restrictions, added through the filter menu. buildInput merges them with the
     * input, so they survive setInput.
     */
    private ObvazaFilter<T> filter;
    /**
     * Set by createFilter. It stays null when there is no search line, and buildInput then never
     * searches.
     */
    private FilterElement filterElement;
    private Object input;
    private IAction editAction;
    private boolean doubleClickEdit = true;
    /**
     * Column index and row element under the mouse when the menu was last opened, or -1 and null
     * if there was none. Only the filter-by-value item reads them.
     */
    private int menuColumn = -1;
    private Object menuElement;

    /**
     * The shorter constructors chain down with multiSelect false, the search line on and the
     * filter menu on.
     */
    public DirectoryTableViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode) {
        this(parent, style, clazz, selectMode, false);
    }

    public DirectoryTableViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode, boolean multiSelect) {
        this(parent, style, clazz, selectMode, multiSelect, true);
    }

    public DirectoryTableViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode, boolean multiSelect,
            boolean withFilterElement) {
        this(parent, style, clazz, selectMode, multiSelect, withFilterElement, true);
    }

    public DirectoryTableViewPanel(Composite parent, int style, Class<T> clazz, boolean selectMode, boolean multiSelect,
            boolean withFilterElement, boolean withFilterMenu) {
        super(parent, style);
        this.clazz = clazz;
        this.selectMode = selectMode;
        this.multiSelect = multiSelect;
        // The filter must exist before refresh or buildInput can run. createFilterMenu replaces it
        // with another empty filter of the same class.
        this.filter = new ObvazaFilter<T>(clazz);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        // GridData is set only under a GridLayout parent, since other layouts expect layout data
        // of their own type.
        if (parent.getLayout() instanceof GridLayout) {
            setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        }
        // Called from the constructor, so an override runs before subclass fields are set.
        // multiSelect is already assigned at this point.
        viewer = new TableViewer(this, getSelectionStyle());
        final Table table = viewer.getTable();
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        if (withFilterElement) {
            // The search line is created after the table, so createFilter moves it above the
            // table.
            createFilter(this, viewer);
        }
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Columns must exist before createColumnsMenu, which makes one menu entry per existing
        // table column.
        createColumns(this, viewer);
        Menu menu = new Menu(table);
        if (withFilterMenu) {
            createFilterMenu(menu, clazz, viewer);
        }
        createColumnsMenu(menu);
        table.setMenu(menu);
        // MenuDetect fires before the menu shows, and its coordinates are relative to the display.
        // Converting them to table coordinates lets the Show listener enable or disable the
        // filter-by-value item for the cell actually clicked.
        table.addListener(SWT.MenuDetect, new Listener() {
            @Override
            public void handleEvent(Event event) {
                rememberCell(table.toControl(event.x, event.y));
            }
        });
        if (!selectMode) {
            addEditByDoubleClick();
        }
    }

    protected int getSelectionStyle() {
        // VIRTUAL tables create rows only when asked, so the content provider must fill items on
        // demand.
        return SWT.VIRTUAL | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
                | (multiSelect ? SWT.MULTI : SWT.SINGLE);
    }

    /** Строка поиска над таблицей; null - без неё. */
    protected FilterElement getFilterElement() {
        return null;
    }

    /** Строка поиска над таблицей по getFilterElement(); null, если его нет. */
    protected SimpleFilterTextControl createFilter(Composite parent, TableViewer viewer) {
        // The element is kept in a field because buildInput reads its current search text on every
        // refresh.
        filterElement = getFilterElement();
        if (filterElement == null) {
            return null;
        }
        SimpleFilterTextControl filter = new SimpleFilterTextControl(this, SWT.NONE, 700, filterElement);
        filter.setViewer(viewer);
        // The search line reports text changes back through filterChanged, which rebuilds the
        // input.
        filter.setInputChanged(this);
        // The tooltip lists the searched properties joined by commas.
        filter.getTextControl().setToolTipText("Поиск по: " + StringUtils.join(filterElement.getProperty(), ", "));
        filter.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        filter.moveAbove(viewer.getControl());
        return filter;
    }

    /** Текст поиска изменился: таблица перечитывается. */
    @Override
    public void filterChanged(FilterElement filterElement) {
        refresh();
    }

    /** Меню отбора строк: отбор по значению ячейки под мышью и снятие отбора. */
    protected void createFilterMenu(Menu menu, final Class<T> modelClass, final TableViewer viewer) {
        setFilter(new ObvazaFilter<T>(modelClass));
        final MenuItem byValue = new MenuItem(menu, SWT.PUSH);
        byValue.setText("Отобрать по значению");
        byValue.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event event) {
                if (menuElement == null || menuColumn < 0) {
                    return;
                }
                // menuColumn is a creation-order index, the same order as columns and as
                // TableItem.getBounds. So the right property is found even after a column is
                // dragged to another place.
                String property = columns.get(menuColumn).getProperty();
                Object value = PojoTableLabelProvider.getValue(menuElement, property);
                // The first restriction is linked as unique and later ones as and. Picking values
                // in two columns therefore gives "a = x" (unique) followed by "and b = y", both
                // active.
                getFilter().add(new FilterRestriction(property, value,
                        getFilter().getRestrictions().isEmpty() ? FilterRestriction.LinkCondition.unique
                                : FilterRestriction.LinkCondition.and, FilterRestriction.Condition.eq, true));
                refresh();
            }
        });
        MenuItem clear = new MenuItem(menu, SWT.PUSH);
        clear.setText("Снять отбор");
        clear.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event event) {
                // Only the panel's own restrictions are removed; the input and the search text
                // still apply.
                getFilter().clearAll();
                refresh();
            }
        });
        menu.addListener(SWT.Show, new Listener() {
            @Override
            public void handleEvent(Event event) {
                // Evaluated at every menu opening, so the item is disabled when the menu was
                // opened over empty space or over a row that has not been filled yet.
                byValue.setEnabled(menuElement != null && menuColumn >= 0);
            }
        });
        // Separates the filter items from the Columns submenu that follows.
        new MenuItem(menu, SWT.SEPARATOR);
    }

    private void createColumnsMenu(Menu menu) {
        MenuItem cascade = new MenuItem(menu, SWT.CASCADE);
        cascade.setText("Колонки");
        Menu sub = new Menu(cascade);
        cascade.setMenu(sub);
        // One check item per column. Its state is refreshed on every opening of the submenu from
        // width > 0, because a user can also drag a column down to zero width.
        for (final TableColumn column : viewer.getTable().getColumns()) {
            final MenuItem item = new MenuItem(sub, SWT.CHECK);
            item.setText(column.getText());
            sub.addListener(SWT.Show, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    item.setSelection(column.getWidth() > 0);
                }
            });
            item.addListener(SWT.Selection, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    showColumn(column, item.getSelection());
                }
            });
        }
    }

    /**
     * A hidden column has width 0 and cannot be resized. Before hiding, its width is stored under
     * the data key "width" so that showing it restores that width. Example: hiding a column of
     * width 150 stores 150, and showing it sets 150 again. Hiding an already hidden column does
     * not overwrite the stored value with 0.
     */
    private void showColumn(TableColumn column, boolean show) {
        if (show) {
            Object width = column.getData("width");
            column.setWidth(width instanceof Integer && (Integer) width > 0 ? (Integer) width : DEFAULT_WIDTH);
            column.setResizable(true);
        } else {
            if (column.getWidth() > 0) {
                column.setData("width", column.getWidth());
            }
            column.setWidth(0);
            column.setResizable(false);
        }
    }

    /**
     * The remembered cell is cleared first, so a click below the last row leaves no stale cell
     * from an earlier menu.
     */
    private void rememberCell(Point point) {
        Table table = viewer.getTable();
        menuColumn = -1;
        menuElement = null;
        TableItem item = table.getItem(point);
        if (item == null) {
            return;
        }
        // Every column is checked, so the last column whose bounds contain the point wins.
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (item.getBounds(i).contains(point)) {
                menuColumn = i;
            }
        }
        // This is the row element the viewer stored on the item. It may still be null for a
        // virtual row that has not been filled.
        menuElement = item.getData();
    }

    /**
     * The addColumn variants differ only in converter, type and editable. Every variant except the
     * editable one creates a read-only column.
     */
    protected void addColumn(String title, String property, int width) {
        columns.add(new ColumnInfo(title, property, width, null, false, CellEditorType.TEXT));
    }

    protected void addColumn(String title, String property, int width, IConverter converter) {
        columns.add(new ColumnInfo(title, property, width, converter, false, CellEditorType.TEXT));
    }

    protected void addColumn(String title, String property, int width, CellEditorType type) {
        columns.add(new ColumnInfo(title, property, width, null, false, type));
    }

    protected void addColumn(String title, String property, int width, boolean editable, CellEditorType type) {
        columns.add(new ColumnInfo(title, property, width, null, editable, type));
    }

    /** Создаёт колонки таблицы по addColumn (наследники вызывают addColumn, затем super.createColumns). */
    protected void createColumns(Composite parent, final TableViewer viewer) {
        final Table table = viewer.getTable();
        String[] properties = new String[columns.size()];
        CellEditor[] editors = new CellEditor[columns.size()];
        boolean editing = false;
        for (int i = 0; i < columns.size(); i++) {
            final ColumnInfo info = columns.get(i);
            final TableColumn column = new TableColumn(table, SWT.LEFT);
            column.setText(info.getTitle());
            column.setToolTipText(info.getTitle());
            column.setWidth(info.getWidth());
            // A column with width 0 starts hidden and not resizable, the same state showColumn
            // gives a hidden column.
            column.setResizable(info.getWidth() > 0);
            column.setMoveable(true);
            column.addListener(SWT.Selection, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    sortBy(column, info.getProperty());
                }
            });
            properties[i] = info.getProperty();
            // Other columns keep a null editor, so their cells are never edited.
            if (info.isEditable() && !selectMode && info.getType() == CellEditorType.BOOLEAN) {
                editors[i] = new CheckboxCellEditor(table);
                editing = true;
            }
        }
        // Column properties, editors and modifier are installed only when at least one checkbox
        // column exists, so plain tables have no cell editing at all.
        if (editing) {
            viewer.setColumnProperties(properties);
            viewer.setCellEditors(editors);
            viewer.setCellModifier(new CheckModifier());
        }
    }

    private void sortBy(TableColumn column, String property) {
        if (!(viewer.getContentProvider() instanceof IOrderedContentProvider)) {
            return;
        }
        IOrderedContentProvider provider = (IOrderedContentProvider) viewer.getContentProvider();
        Table table = viewer.getTable();
        // The first click on a column, or a click on a column sorted descending, sorts ascending.
        // A second click on the column already sorted ascending sorts descending.
        boolean ascending = table.getSortColumn() != column || table.getSortDirection() != SWT.UP;
        table.setSortColumn(column);
        table.setSortDirection(ascending ? SWT.UP : SWT.DOWN);
        // LazyContentProvider drops its cached pages in both setters, so the rows are read again
        // in the new order.
        provider.setAscending(ascending);
        provider.setSortProperty(property);
        if (viewer.getInput() == null) { // the provider let go of the input to be handed it anew, sorted
            refresh();
        } else {
            viewer.refresh();
        }
    }

    /** Флажок в ячейке: меняет свойство строки и сохраняет её. */
    private class CheckModifier implements ICellModifier {

        @Override
        public boolean canModify(Object element, String property) {
            for (ColumnInfo info : columns) {
                if (info.getProperty().equals(property)) {
                    return info.isEditable();
                }
            }
            return false;
        }

        @Override
        public Object getValue(Object element, String property) {
            Object value = PojoTableLabelProvider.getValue(element, property);
            // The checkbox editor needs a Boolean. Booleans pass through, and a non-zero number
            // becomes true (2 becomes true, 0 becomes false). Null and any other type become
            // false.
            return value instanceof Boolean ? value : Boolean.valueOf(value instanceof Number && ((Number) value).intValue() != 0);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void modify(Object element, String property, Object value) {
            // JFace may pass the table item instead of the row, so the row is taken from the
            // item's data.
            Object row = element instanceof Item ? ((Item) element).getData() : element;
            Object oldValue = null;
            try {
                Class<?> type = PropertyUtils.getPropertyType(row, property);
                oldValue = PropertyUtils.getProperty(row, property);
                boolean checked = Boolean.TRUE.equals(value);
                Object newValue = checked;
                // The flag is written back in the property's own type: Integer and int get 1 or 0,
                // Short and short get a short, and anything else gets the Boolean.
                if (type == Integer.class || type == int.class) {
                    newValue = checked ? 1 : 0;
                } else if (type == Short.class || type == short.class) {
                    newValue = (short) (checked ? 1 : 0);
                }
                PropertyUtils.setProperty(row, property, newValue);
                // The row is saved through the directory model of its runtime class.
                ModelActivator.getDefault().getModelProvider().getDirectoryModel((Class<Object>) row.getClass())
                        .doUpdate(row);
            } catch (ExecuteQueryException e) {
                log.error("Can't save {}", row, e);
                try {
                    PropertyUtils.setProperty(row, property, oldValue);
                } catch (Exception ex) {
                    log.error("Can't restore {} of {}", property, row, ex);
                }
            } catch (Exception e) {
                log.error("Can't set {} of {}", property, row, e);
            }
            // The row is redrawn in every case, so the checkbox shows the value the row now
            // actually holds.
            viewer.refresh(row);
        }
    }

    /**
     * This is the live list rather than a copy. Columns added after createColumns has run get no
     * table column.
     */
    public List<ColumnInfo> getColumns() {
        return columns;
    }

    /** Двойной щелчок открывает строку в окне редактирования (если вид не запретил редактирование). */
    public void addEditByDoubleClick() {
        viewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
                // Before any setEditAction call, doubleClickEdit is true and editAction is null,
                // so double-click editing is on. After setEditAction(null), it stays off.
                if (element == null || (editAction != null && !editAction.isEnabled()) || !doubleClickEdit) {
                    return;
                }
                // An override may return null to ignore the double click.
                Dialog dialog = getEditorByDoubleClick(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), element);
                if (dialog != null) {
                    dialog.open();
                }
            }
        });
    }

    /** Окно редактирования строки по двойному щелчку. */
    public Dialog getEditorByDoubleClick(IWorkbenchWindow window, Object element) {
        // The row is opened in update mode in the editing dialog for the model class.
        return Dialogs.editDialog(window.getShell(), clazz, element, DialogMode.UPDATE);
    }

    /** Действие редактирования вида: его доступность разрешает двойной щелчок; null - вид убрал редактирование. */
    public void setEditAction(IAction editAction) {
        this.editAction = editAction;
        this.doubleClickEdit = editAction != null;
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

    public ObvazaFilter<T> getFilter() {
        return filter;
    }

    public void setFilter(ObvazaFilter<T> filter) {
        this.filter = filter;
    }

    public Object getInput() {
        return input;
    }

    /** Задаёт вход таблицы и перечитывает её с учётом строки поиска и отбора. */
    public void setInput(Object input) {
        // The raw input is kept so that later refreshes can combine it again with the current
        // search text and filter.
        this.input = input;
        refresh();
    }

    /** Перечитывает таблицу. */
    public void refresh() {
        // Does nothing until a content provider is set or after the table is disposed.
        if (viewer.getContentProvider() == null || viewer.getTable().isDisposed()) {
            return;
        }
        // With LazyContentProvider, a new input clears the cached pages and resets the row count.
        viewer.setInput(buildInput());
    }

    @SuppressWarnings("unchecked")
    private Object buildInput() {
        // Lists and arrays are shown as they are; neither the search text nor the panel filter is
        // applied to them.
        if (input instanceof Collection || input instanceof Object[]) {
            return input;
        }
        boolean searching = filterElement != null && StringUtils.isNotBlank(filterElement.getValue());
        ObvazaFilter<T> base = input instanceof ObvazaFilter ? (ObvazaFilter<T>) input : filter;
        // A sample entity with no search text, no restrictions and no additional criteria is
        // passed on unchanged.
        if (input != null && !(input instanceof ObvazaFilter) && !searching && filter.getRestrictions().isEmpty()
                && filter.getAdditionalCriteria() == null) {
            return input;
        }
        // Condition order in the result: the sample's fields first, then the base restrictions,
        // then the panel's restrictions if the base was the input filter, then the search
        // conditions.
        ObvazaFilter<T> result = new ObvazaFilter<T>(clazz);
        if (input != null && !(input instanceof ObvazaFilter)) {
            addExample(result, "", input);
        }
        for (FilterRestriction r : base.getRestrictions()) {
            result.add(link(r, result.getRestrictions().isEmpty()));
        }
        // When the base is the panel's own filter, its restrictions were already copied above and
        // must not be added twice.
        if (base != filter) {
            for (FilterRestriction r : filter.getRestrictions()) {
                result.add(link(r, result.getRestrictions().isEmpty()));
            }
        }
        // Only one set of additional criteria is kept, and the input filter's criteria win over
        // the panel's.
        result.setAdditionalCriteria(base.getAdditionalCriteria() != null ? base.getAdditionalCriteria()
                : filter.getAdditionalCriteria());
        if (searching) {
            filterElement.applyTo(result);
        }
        return result;
    }

    /**
     * Makes a re-linked copy and leaves the source restriction unchanged. The first condition of
     * the result is always unique, a later or stays or, and anything else becomes and. Example:
     * unique a, or b, unique c added to an empty result become unique a, or b, and c.
     */
    private static FilterRestriction link(FilterRestriction r, boolean first) {
        FilterRestriction.LinkCondition link = first ? FilterRestriction.LinkCondition.unique
                : r.getLinkCondition() == FilterRestriction.LinkCondition.or ? FilterRestriction.LinkCondition.or
                        : FilterRestriction.LinkCondition.and;
        return new FilterRestriction(r.getProperty(), r.getValue(), link, r.getCondition(), r.isActive());
    }

    /** Условия "равно" по заполненным полям образца (как Example: без нулей, коллекций и @Transient). */
    private static void addExample(ObvazaFilter<?> result, String prefix, Object example) {
        // Walks the class and its superclasses up to Object, reading declared fields of any
        // visibility through setAccessible.
        for (Class<?> c = example.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static, transient and @Transient fields, to-many relations and any Collection or
                // Map field are skipped.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || field.isAnnotationPresent(Transient.class) || field.isAnnotationPresent(OneToMany.class)
                        || field.isAnnotationPresent(ManyToMany.class) || Collection.class.isAssignableFrom(field.getType())
                        || Map.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(example);
                } catch (Exception e) {
                    // A field that cannot be read adds no condition.
                    continue;
                }
                // A primitive cannot be empty, so false and zero count as unset. Wrapper types are
                // different: an Integer field holding 0 adds "= 0", while an int field holding 0
                // adds nothing.
                if (value == null || (field.getType().isPrimitive() && (Boolean.FALSE.equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0)))) {
                    continue;
                }
                String property = prefix + field.getName();
                // An embedded id, or a field whose type is @Embeddable, adds the conditions of its
                // own fields under a dotted prefix, for example "id." followed by the inner field
                // name.
                if (field.isAnnotationPresent(EmbeddedId.class) || field.getType().isAnnotationPresent(Embeddable.class)) {
                    addExample(result, property + ".", value);
                } else {
                    // The first condition added to an empty result is linked as unique, and each
                    // later one as and.
                    result.add(new FilterRestriction(property, value, result.getRestrictions().isEmpty()
                            ? FilterRestriction.LinkCondition.unique : FilterRestriction.LinkCondition.and,
                            FilterRestriction.Condition.eq, true));
                }
            }
        }
    }
}
