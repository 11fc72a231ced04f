/*
 * Lets the user pick what a HotKeyInvent points to from a table: barcodes when its hot key is set
 * to work by barcode, and goods otherwise. initialize reads that hot key flag once and builds one
 * of two lazily loaded views. Each view's selection listener copies the chosen row into the model
 * and sends a property change to the base class's validator listener. The constructor sets an
 * auto-changed value from the hotkeyinventid detail value, and bindValues uses the default
 * binding.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.artixadmin.view.directory.goods.BarcodesViewPanel;
import ru.selnedor.artixadmin.view.directory.goods.InventViewPanel;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.HotKeyInvent;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;

/**
 * Описание класса панели редактирования позиции горячей клавиши.
 */
@SecurityKey(title = "Позиции горячих клавиш")
public class HotKeyInventEditPanel extends EditorComposite<HotKeyInvent> {

    /**
     * Конструктор панели.
     * 
     * @param parent
     *            Оболочка родительского контрола.
     * @param style
     *            Стиль панели.
     * @param model
     *            Объект описания позиции горячей клавиши.
     */
    public HotKeyInventEditPanel(Composite parent, int style, HotKeyInvent model) {
        super(parent, style, HotKeyInvent.class, model);
        // Runs in the constructor, before initialize creates any controls.
        setAutoChangedValue(getDetailValue("hotkeyinventid"));
    }

    /**
     * Инициализация панели.
     */
    @Override
    public void initialize() {
        // A plain single-column grid, so the chosen table fills the panel's one column.
        GridLayout gl = new GridLayout();
        this.setLayout(gl);

        // A null bybarcode counts as false and leads to the goods table; the null check comes
        // first because unboxing a null Boolean would throw.
        if (getModel().getHotkey().getBybarcode() != null && getModel().getHotkey().getBybarcode()) {
            // The content and label providers are set before setInput, so the first load already
            // goes through the lazy provider for Barcodes.
            final BarcodesViewPanel view = new BarcodesViewPanel(this, SWT.NONE, true);
            ((TableViewer) view.getViewer()).setContentProvider(new LazyContentProvider(Barcodes.class, (TableViewer) view.getViewer()));
            ((TableViewer) view.getViewer()).setLabelProvider(new PojoTableLabelProvider(view.getColumns()));

            view.setInput(null);
            ((TableViewer) view.getViewer()).addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    // Takes the first selected Barcodes row. On an empty selection it is null, and
                    // the model keeps its earlier barcode and inventcode.
                    if (event.getSelection() != null) {
                        IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                        Barcodes i = (Barcodes) sel.getFirstElement();
                        boolean changed = false;
                        // The assignment stores whether a row was picked; when one is, the model
                        // takes the Barcodes object and uses its barcode value as inventcode.
                        if (changed = i != null) {
                            getModel().setBarcode(i);
                            getModel().setInventcode(i.getBarcode());
                        }
                        // The old value in the event is the model's current barcode and the new
                        // value is the Boolean changed flag, so the validator gets true after a
                        // pick and false for an empty selection.
                        PropertyChangeEvent ev = new PropertyChangeEvent(getModel(), "barcode", getModel().getBarcode(), changed);
                        getValidatorListener().propertyChange(ev);
                    }
                }
            });
            ((TableViewer) view.getViewer()).addDoubleClickListener(new IDoubleClickListener() {

                // Double-click does nothing here; the selection listener alone updates the model.
                public void doubleClick(DoubleClickEvent event) {
                }
            });
        } else {
            // Goods branch: the view is set up the same way, with Invent as the lazily loaded
            // class.
            final InventViewPanel view = new InventViewPanel(this, SWT.NONE, true, false);
            ((TableViewer) view.getViewer()).setContentProvider(new LazyContentProvider(Invent.class, (TableViewer) view.getViewer()));
            ((TableViewer) view.getViewer()).setLabelProvider(new PojoTableLabelProvider(view.getColumns()));

            // Adds an EQ_PROPERTY criterion built from the code and bcode properties to the goods
            // view's filter before the first load.
            view.getFilter().setAdditionalCriteria(
                    new AdditionalCriteria(AdditionalCriteria.Type.EQ_PROPERTY, new Object[] { "code", "bcode" }));

            view.setInput(null);
            ((TableViewer) view.getViewer()).addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    if (event.getSelection() != null) {
                        IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                        Invent i = (Invent) sel.getFirstElement();
                        boolean changed = false;
                        // Same flow as the barcode branch, except that the model takes the Invent
                        // and uses its code as inventcode.
                        if (changed = i != null) {
                            getModel().setInvent(i);
                            getModel().setInventcode(i.getCode());
                        }
                        // Sent under the invent property, with the same Boolean flag as the new
                        // value.
                        PropertyChangeEvent ev = new PropertyChangeEvent(getModel(), "invent", getModel().getInvent(), changed);
                        getValidatorListener().propertyChange(ev);
                    }
                }
            });
            ((TableViewer) view.getViewer()).addDoubleClickListener(new IDoubleClickListener() {

                public void doubleClick(DoubleClickEvent event) {
                }
            });
        }
    }

    /**
     * Связывание полей с контролами панели.
     */
    @Override
    public void bindValues() {
        initDefaulBinding();
    }

}
