/*
 * Tab of the goods (Invent) editor that lists its barcodes and lets the user add, edit and remove
 * them with toolbar actions. initialize builds a template barcode, the three actions, the toolbar
 * and a BarcodesViewPanel. Its content provider keeps a map of pending changes keyed by Barcodes,
 * and the add and edit dialogs receive that map. propertyChange records ADD, UPDATE, CHANGE_ID and
 * REMOVE events from the directory into the map, then refreshes the table. dispose detaches the
 * two action selection listeners and this listener from the Barcodes directory model.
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

import ru.selnedor.artixadmin.provider.goods.BarcodesContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.BarcodesViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Штрих-коды", parent=InventEditPanel.class)
public class InventBarcodesEditPanel extends EditorComposite<Invent>  implements PropertyChangeListener
{
    /**
     * The goods whose barcodes are listed, fixed at construction; it owns the template barcode and
     * feeds the content provider.
     */
    private final Invent model;

    @SecurityKey(title="Таблица")
    private DirectoryTableViewPanel<Barcodes> viewPanel;

    private BarcodesContentProvider barcodesContentProvider;

    @SecurityKey(title="Добавить")
    private TableViewerAddAction<Barcodes> addAction;

    @SecurityKey(title="Редактировать")
    private TableViewerEditAction<Barcodes> editAction;

    @SecurityKey(title="Удалить")
    private TableViewerRemoveAction<Barcodes> removeAction;

    /**
     * @param parent
     * @param style
     * @param model
     */
    public InventBarcodesEditPanel(Composite parent, int style, Invent model)
    {
        super(parent, style, Invent.class, model);
        this.model = model;
    }

    /**
     * @see su.obvaza.yuki.editors.EditorComposite#initialize()
     */
    @Override
    public void initialize()
    {
        GridLayoutFactory.swtDefaults().applyTo(this);

        // The add action's template is obtained through the class resolver, not with new, and is
        // tied to this goods before the action receives it.
        Barcodes barcodes = (Barcodes) LibActivator.getDefault().getActualClassResolver().getInstance(Barcodes.class);
        barcodes.setInvent(model);
        // updateModel ties each new barcode to the parent dialog's current model when a parent
        // dialog exists, and otherwise to the constructor's goods.
        addAction = new TableViewerAddAction<Barcodes>(Barcodes.class, this) {
            protected void updateModel(Object item) { // of the goods the dialog edits now (after "Применить", the next ones)
                ((Barcodes) item).setInvent(getParentDialog() != null ? (Invent) getParentDialog().getModel() : model);
            }
            // The add and edit dialogs both get the content provider's map, which propertyChange
            // also updates.
            protected void workWithDialog(Dialog dialog) {
                ((BarcodesEditDialog)dialog).setMap(getBarcodesContentProvider().getMap());
            }
        };
        addAction.setModel(barcodes);
        editAction = new TableViewerEditAction<Barcodes>(Barcodes.class, this) {
            protected void workWithDialog(Dialog dialog) {
                ((BarcodesEditDialog)dialog).setMap(getBarcodesContentProvider().getMap());
            }
        };
        // Edit and remove start disabled; the selection listener below enables them only while the
        // first selected element is a Barcodes.
        editAction.setEnabled(false);
        removeAction = new TableViewerRemoveAction<Barcodes>(Barcodes.class, this);
        removeAction.setEnabled(false);

        ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(toolBar);

        ToolBarManager toolBarManager = new ToolBarManager(toolBar);
        toolBarManager.add(addAction);
        toolBarManager.add(editAction);
        toolBarManager.add(removeAction);
        toolBarManager.update(true);

        // addEditByDoubleClick is overridden so a double-click on a row runs the same edit action
        // as the toolbar.
        viewPanel = new BarcodesViewPanel(this, SWT.NONE, false) {
            public void addEditByDoubleClick() {
                ((TableViewer)getViewer()).addDoubleClickListener(new IDoubleClickListener()
                {
                    public void doubleClick(DoubleClickEvent event)
                    {
                        editAction.run();
                    }
                });
            }
        };
        // The provider is kept in a field because propertyChange and both dialogs read its map.
        barcodesContentProvider = new BarcodesContentProvider(model, (TableViewer) viewPanel.getViewer());
        ((TableViewer) viewPanel.getViewer()).setContentProvider(barcodesContentProvider);
        ((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(removeAction);

        ((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event) {
                // An empty selection has a null first element, which fails instanceof, so both
                // actions are disabled.
                StructuredSelection selection = (StructuredSelection) event.getSelection();
                if (selection.getFirstElement() instanceof Barcodes) {
                    editAction.setEnabled(true);
                    removeAction.setEnabled(true);
                } else {
                    editAction.setEnabled(false);
                    removeAction.setEnabled(false);
                }
            }
        });
        // The input is null and the rows come from the provider built on model; super.initialize
        // runs after every widget exists.
        viewPanel.setInput(null);
        super.initialize();
    }

    @Override
    public void dispose() {
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(editAction);
        ((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(removeAction);
        // Unregistering stops a disposed panel from receiving directory events and refreshing its
        // viewer.
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).removePropertyChangeListener(this);
        super.dispose();
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Map values are action names. Example: an UPDATE of barcode A into A2 removes A's entry,
        // then stores A as REMOVE and A2 as ADD, so an edit is kept as a removal plus an addition.
        // Other property names leave the map unchanged but still refresh.
        Map<Barcodes, String> map = barcodesContentProvider.getMap();
        if (evt.getPropertyName().equals(DirectoryAction.ADD.toString())) {
            map.put((Barcodes) evt.getNewValue(), DirectoryAction.ADD.toString());
        } else if (evt.getPropertyName().equals(DirectoryAction.UPDATE.toString())
                || evt.getPropertyName().equals(DirectoryAction.CHANGE_ID.toString())) {
            map.remove(evt.getOldValue());
            map.put((Barcodes) evt.getOldValue(), DirectoryAction.REMOVE.toString());
            map.put((Barcodes) evt.getNewValue(), DirectoryAction.ADD.toString());
        } else if (evt.getPropertyName().equals(DirectoryAction.REMOVE.toString())) {
            // For REMOVE the removed barcode is read from the event's new value.
            map.put((Barcodes) evt.getNewValue(), DirectoryAction.REMOVE.toString());
        }
        ((TableViewer) viewPanel.getViewer()).refresh();
    }

    /**
     * Gives the add and edit dialogs the same pending-change map that propertyChange fills.
     */
    public BarcodesContentProvider getBarcodesContentProvider() {
        return barcodesContentProvider;
    }
}
