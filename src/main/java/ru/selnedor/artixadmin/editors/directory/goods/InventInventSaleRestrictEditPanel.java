/*
 * Part of the inventory item editor: lists the sale restrictions of the item being edited and
 * offers add, edit and remove actions from a toolbar. initialize must run before dispose or
 * propertyChange, because it creates the viewer, the actions and the content provider that they
 * use. Changes to restrictions arrive as property change events; each one is recorded in the
 * content provider's map, tagged with the action name, and the table is then refreshed. Edit and
 * remove stay enabled only while the first selected row is a restriction.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import org.eclipse.jface.action.ToolBarManager;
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

import ru.selnedor.artixadmin.provider.goods.TmcSaleRestrictContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.TmcSaleRestrictViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventSaleRestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Ограничения продаж", parent = InventEditPanel.class)
public class InventInventSaleRestrictEditPanel extends EditorComposite<Invent> implements PropertyChangeListener
{
    /**
     * Used in initialize for the item's code and as the item given to the content provider.
     */
    private final Invent model;
    @SecurityKey(title = "Таблица")
    private DirectoryTableViewPanel<InventSaleRestrict> viewPanel;
    private TmcSaleRestrictContentProvider tmcSaleRestrictContentProvider;
    @SecurityKey(title = "Добавить")
    private TableViewerAddAction<InventSaleRestrict> addAction;
    @SecurityKey(title = "Редактировать")
    private TableViewerEditAction<InventSaleRestrict> editAction;
    @SecurityKey(title = "Удалить")
    private TableViewerRemoveAction<InventSaleRestrict> removeAction;

    public InventInventSaleRestrictEditPanel(Composite parent, int style, Invent model)
    {
        super(parent, style, Invent.class, model);
        this.model = model;
    }

    /**
     * Returns null until initialize has created the provider.
     */
    public TmcSaleRestrictContentProvider getTmcSaleRestrictContentProvider()
    {
        return tmcSaleRestrictContentProvider;
    }

    @Override
    public void initialize()
    {
        GridLayoutFactory.swtDefaults().applyTo(this);
        // Template restriction for new rows: created through the class resolver, then bound to
        // this item by its code, so records made by addAction start out linked to the item.
        InventSaleRestrict tSaleRestrict = (InventSaleRestrict) LibActivator.getDefault().getActualClassResolver().getInstance(InventSaleRestrict.class);
        tSaleRestrict.setTmccode(model.getCode());
        addAction = new TableViewerAddAction<InventSaleRestrict>(InventSaleRestrict.class, this);
        addAction.setModel(tSaleRestrict);
        editAction = new TableViewerEditAction<InventSaleRestrict>(InventSaleRestrict.class, this);
        // Edit and remove start disabled; the selection listener below enables them once a
        // restriction is selected.
        editAction.setEnabled(false);
        removeAction = new TableViewerRemoveAction<InventSaleRestrict>(InventSaleRestrict.class, this);
        removeAction.setEnabled(false);
        final ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(toolBar);
        final ToolBarManager toolBarManager = new ToolBarManager(toolBar);
        toolBarManager.add(addAction);
        toolBarManager.add(editAction);
        toolBarManager.add(removeAction);
        toolBarManager.update(true);
        // Anonymous subclass overrides addEditByDoubleClick, so double-clicking a row runs the
        // same edit action as the toolbar button.
        viewPanel = new TmcSaleRestrictViewPanel(this, SWT.NONE, false)
        {
            public void addEditByDoubleClick()
            {
                ((TableViewer) getViewer()).addDoubleClickListener(new IDoubleClickListener()
                {
                    public void doubleClick(DoubleClickEvent e)
                    {
                        InventInventSaleRestrictEditPanel.this.editAction.run();
                    }
                });
            }
        };
        // The provider owns the map that propertyChange fills; it receives the item and the viewer
        // it serves.
        tmcSaleRestrictContentProvider = new TmcSaleRestrictContentProvider(model, (TableViewer) viewPanel.getViewer());
        ((TableViewer) viewPanel.getViewer()).setContentProvider(tmcSaleRestrictContentProvider);
        ((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(removeAction);
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent e)
            {
                StructuredSelection selection = (StructuredSelection) e.getSelection();
                // An empty selection gives a null first element, which fails instanceof, so both
                // actions are disabled again.
                if (selection.getFirstElement() instanceof InventSaleRestrict)
                {
                    editAction.setEnabled(true);
                    removeAction.setEnabled(true);
                }
                else
                {
                    editAction.setEnabled(false);
                    removeAction.setEnabled(false);
                }
            }
        });
        // Input is set only after the content provider is in place; the provider already received
        // the item through its constructor.
        viewPanel.setInput(null);
        // Base initialization runs last, after all controls and listeners exist.
        super.initialize();
    }

    @Override
    public void dispose()
    {
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(removeAction);
        // Detaches this panel from the restriction directory model's change events, so a disposed
        // panel is no longer notified.
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventSaleRestrict.class).removePropertyChangeListener(this);
        super.dispose();
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Example: an UPDATE from restriction A to A2 removes A's entry and stores A2 tagged
        // UPDATE, so even a row first recorded as ADD ends with a single UPDATE entry.
        Map<InventSaleRestrict, String> map = tmcSaleRestrictContentProvider.getMap();
        // Event names are compared with the string forms of the DirectoryAction constants, which
        // are also the stored map values. A removal is keyed by the event's new value. Any other
        // event name leaves the map untouched but still refreshes the table.
        if (evt.getPropertyName().equals(DirectoryAction.ADD.toString()))
            map.put((InventSaleRestrict) evt.getNewValue(), DirectoryAction.ADD.toString());
        else if (evt.getPropertyName().equals(DirectoryAction.UPDATE.toString()))
        {
            map.remove(evt.getOldValue());
            map.put((InventSaleRestrict) evt.getNewValue(), DirectoryAction.UPDATE.toString());
        }
        else if (evt.getPropertyName().equals(DirectoryAction.REMOVE.toString()))
            map.put((InventSaleRestrict) evt.getNewValue(), DirectoryAction.REMOVE.toString());
        ((TableViewer) viewPanel.getViewer()).refresh();
    }
}
