/*
 * Additional-price table in the product card, with add, edit and remove toolbar actions.
 * initialize makes a template price carrying the product's barcode code and builds the actions and
 * the table; the content provider keeps a map from each price to the name of its pending action
 * (ADD or REMOVE). Selecting a row enables edit and remove, and a double click runs edit.
 * propertyChange records each add, update or remove event from the price directory model in that
 * map and refreshes the table. dispose detaches the selection listeners and this panel's listener
 * on the price directory model before the base class disposes.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.artixadmin.provider.goods.TpricesContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.TpricesViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventPrice;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Таблица дополнительных цен в карточке товара
 * @see EditorComposite
 */
@SecurityKey(title="Дополнительные цены",
 parent=InventEditPanel.class)
public class TmcTpricesEditPanel extends EditorComposite<Invent> implements PropertyChangeListener{

    // Модель товара
    private final Invent model;

    /**
     * The view panel is created in initialize as a TpricesViewPanel whose double click runs
     * editAction.
     */
    @SecurityKey(title="Таблица")
    private DirectoryTableViewPanel<InventPrice> viewPanel;

    //TableViewerContentProvider
    private TpricesContentProvider tpricesContentProvider;

   /**
    * Действие для добавления
    */
   @SecurityKey(title="Добавить")
   private TableViewerAddAction<InventPrice> addAction;

   /**
    * Действие для редактирования
    */
   @SecurityKey(title="Редактировать")
   private TableViewerEditAction<InventPrice> editAction;

   /**
    * Удаление записи
    */
   @SecurityKey(title="Удалить")
   private TableViewerRemoveAction<InventPrice> removeAction;

    /**
     * The product is kept in its own field because the content provider is built from it in
     * initialize.
     */
    public TmcTpricesEditPanel(Composite parent, int style, Invent model){
        super(parent, style, Invent.class, model);
        this.model = model;
    }

    /**
     * Both dialog-based actions use this to give their TpricesEditDialog the current price map.
     */
    public TpricesContentProvider getTpricesContentProvider() {
        return tpricesContentProvider;
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().applyTo(this);

        // код
        InventPrice tprices = (InventPrice) LibActivator.getDefault().getActualClassResolver().getInstance(InventPrice.class);
        // With no product the template price has no barcode code.
        if(getModel() != null){
            tprices.setBcode(getModel().getBcode());
        }

        // Действие для добавления
        addAction = new TableViewerAddAction<InventPrice>(InventPrice.class, this){
            @Override
            protected void updateModel(Object price) {
                // The new price index is one more than the largest index among prices not marked
                // REMOVE; an empty map gives 1, and indexes 1 (ADD), 2 (no action) and 3 (REMOVE)
                // give 3.
                int index = 0;
                for(Map.Entry<InventPrice, String> entry : tpricesContentProvider.getMap().entrySet()){
                    if(!entry.getValue().equals(DirectoryAction.REMOVE.toString())){
                       int current = entry.getKey().getTindex();
                       if(current > index){
                           index = current;
                       }
                    }
                }
                index = index + 1;
                ((InventPrice)price).setTindex(index);
            }

            // The dialog receives the live map, so it sees the prices added or removed in this
            // session.
            @Override
            protected void workWithDialog(Dialog dialog) {
                 ((TpricesEditDialog)dialog).setMap(getTpricesContentProvider().getMap());
            }
        };
        // Модель для действия
        addAction.setModel(tprices);

        // Действие для редактирования
        editAction = new TableViewerEditAction<InventPrice>(InventPrice.class, this){
            @Override
            protected void workWithDialog(Dialog dialog) {
                 ((TpricesEditDialog)dialog).setMap(getTpricesContentProvider().getMap());
            }
        };
        // Edit and remove start disabled and are enabled only by the selection listener below.
        editAction.setEnabled(false);

        // Действие для удаления
        removeAction = new TableViewerRemoveAction<InventPrice>(InventPrice.class, this);
        removeAction.setEnabled(false);

        // Кнопки действий для таблицы
        // Добавляем кнопки
        ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
        // layout
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(toolBar);
        ToolBarManager toolBarManager = new ToolBarManager(toolBar);
        toolBarManager.add(addAction);
        toolBarManager.add(editAction);
        toolBarManager.add(removeAction);
        // update(true) forces the toolbar to create its items for the three actions now.
        toolBarManager.update(true);

        // Таблица
        viewPanel = new TpricesViewPanel(this, SWT.NONE, false){
            @Override
            public void addEditByDoubleClick() {
                ((TableViewer)getViewer()).addDoubleClickListener(new IDoubleClickListener() {
                    @Override
                    public void doubleClick(DoubleClickEvent event) {
                        // The action is run directly, so a double click starts editing without
                        // going through the toolbar button.
                        TmcTpricesEditPanel.this.editAction.run();
                    }
                });
             }
        };

        // Content provider
        tpricesContentProvider = new TpricesContentProvider(model, (TableViewer) viewPanel.getViewer());
        ((TableViewer)viewPanel.getViewer()).setContentProvider(tpricesContentProvider);

        // Label Provider
        ((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));

        // Регистрируем слушателя на выбор таблицы
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(removeAction);
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(new ISelectionChangedListener(){
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                StructuredSelection selection = (StructuredSelection)event.getSelection();
                // An empty selection has no first element, so it disables both actions like any
                // non-price row.
                if(selection.getFirstElement() instanceof InventPrice){
                    editAction.setEnabled(true);
                    removeAction.setEnabled(true);
                }else{
                    editAction.setEnabled(false);
                    removeAction.setEnabled(false);
                }
            }
        });

        // The input stays null; the rows come from the content provider built above.
        viewPanel.setInput(null);

        // The base initialize runs last, after all widgets and actions exist.
        super.initialize();
    }

    @Override
    public void dispose(){
        // Слушатель таблицы
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(removeAction);

        // слушатель на модель справочника
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventPrice.class).removePropertyChangeListener(this);
        // Listeners are detached first, while the viewer and the directory model can still be
        // reached.
        super.dispose();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // связывающий с картой
        Map<InventPrice, String> map = tpricesContentProvider.getMap();

        // ADD marks the new price ADD; UPDATE marks the old price REMOVE and the new one ADD, so
        // if both are equal the ADD entry replaces the REMOVE one; REMOVE marks the event's new
        // value REMOVE. Any other event leaves the map unchanged, but the table is still
        // refreshed.
        if(evt.getPropertyName().equals(DirectoryAction.ADD.toString())){
            map.put((InventPrice)evt.getNewValue(), DirectoryAction.ADD.toString());
        }else{
            if(evt.getPropertyName().equals(DirectoryAction.UPDATE.toString())){
                map.remove(evt.getOldValue());
                map.put((InventPrice)evt.getOldValue(), DirectoryAction.REMOVE.toString());
                map.remove(evt.getNewValue()); // a price of the same key replaces the old one, which a map would keep
                map.put((InventPrice)evt.getNewValue(), DirectoryAction.ADD.toString());
            }else{
                if(evt.getPropertyName().equals(DirectoryAction.REMOVE.toString())){
                    map.put((InventPrice)evt.getNewValue(), DirectoryAction.REMOVE.toString());
                }
            }
        }
        ((TableViewer) viewPanel.getViewer()).refresh();
    }
}
