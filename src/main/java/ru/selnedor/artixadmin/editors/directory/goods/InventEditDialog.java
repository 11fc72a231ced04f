/*
 * Edits or adds a goods item (Invent) through an InventEditPanel, which is created, initialized
 * and kept in getEditPanel. When the ENABLE_GTIN_BUTTON preference is on, saving is blocked unless
 * ntin has been set, matches the panel's national classifier codes and passes the panel's own
 * check. On save, the pending row maps of the sale-restriction, type-price, catalog, barcode and
 * price sub-panels are tied to the current goods. Each map is then handed to its directory model's
 * updateActionsMap, and the base save runs last.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;
import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventSaleRestrict;
import ru.selnedor.cashadmin.domain.Prices;

import su.obvaza.discountmanager.Activator;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class InventEditDialog extends DirectoryEditDialog<Invent> {

    /**
     * Set in getEditPanel; validation, save and close all dereference it.
     */
    private InventEditPanel panel;
    private boolean enableGtinButton;
    private String ntin;

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Both the edit and the add wording are passed, for the base dialog to pick by mode.
        super.setTitle("Редактирование товара", "Добавление товара"); //$NON-NLS-1$ $//$NON-NLS-1$
        super.setMessage("Редактировать товар", "Добавить товар", 1); //$NON-NLS-1$ $//$NON-NLS-1$
        return contents;
    }

    @Override
    protected EditorComposite<Invent> getEditPanel(Composite parent, Invent model) {
        panel = new InventEditPanel(parent, SWT.NONE, model);
        panel.setParentDialog(this);
        // The panel is initialized here, so its controls exist before the base dialog uses it.
        panel.initialize();
        return panel;
    }

    public InventEditDialog(Shell parentShell, Invent model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
        final IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
        // Read once, so changing the preference does not affect a dialog that is already open.
        this.enableGtinButton = preferenceStore.getBoolean("ENABLE_GTIN_BUTTON");
    }

    @Override
    protected boolean customValidate(Invent domain, DirectoryEditModel<Invent> directoryModel) {
        // The checks run in order, and the first failure sets the message and returns false; with
        // the flag off, only the base validation applies.
        if (enableGtinButton) {
            if (StringUtils.isEmpty(ntin)) {
                setErrorMessage("Требуется получить данные из GS1 для автоматического заполнения национального классификатора");
                return false;
            }
            Set<String> mxikCodes = panel.getMxikCodes();
            // An empty code set passes. For example, with codes {"A","B"} and ntin "C", the save
            // is refused.
            if (!mxikCodes.isEmpty() && !mxikCodes.contains(ntin)) {
                setErrorMessage(new StringBuilder("Значение национального классификатора ")
                    .append(ntin).append(" не соответствет штрих-кодам товара").toString());
                return false;
            }
            // Reached only when ntin is present and, if there are codes, among them.
            if (!panel.isValidNtin()) {
                setErrorMessage(new StringBuilder("Значение национального классификатора ")
                    .append(ntin).append(" не корректно").toString());
                return false;
            }
        }
        // The base checks run only if the GS1 checks passed or are disabled.
        return super.customValidate(domain, directoryModel);
    }

    @Override
    public void saveAction(SelectionEvent event, boolean closeAfterSave) {
        final InventInventSaleRestrictEditPanel SaleRestrictPanel = (InventInventSaleRestrictEditPanel) panel.getSaleRestrictPanel();
        final Map<InventSaleRestrict, String> saleRestrictMap = SaleRestrictPanel.getTmcSaleRestrictContentProvider().getMap();

        // The next free restriction code is fetched once and then counted up locally, one for each
        // new row.
        Long next = (Long) ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventSaleRestrict.class)
                .getNext("salerestrictcodeInt", null);
        // Rows whose tmccode is set and differs from this code are passed to takeRowsOfAnother;
        // each row it returns loses its code, so it is numbered anew below.
        final String code = ((Invent) panel.getModel()).getCode();
        // the rows of the goods "Применить" saved, or copied, stay with them: those shown are saved anew, with new codes
        for (InventSaleRestrict row : takeRowsOfAnother(InventSaleRestrict.class, saleRestrictMap,
                restrict -> restrict.getTmccode() != null && !restrict.getTmccode().equals(code)))
            row.setSalerestrictcode(null);
        
        // Every row gets the current goods code. Rows with no code that are not marked "REMOVE"
        // get numbers: with next 41 and two such rows, they get "41" and "42" in map order, and a
        // REMOVE row keeps null.
        for (InventSaleRestrict key : saleRestrictMap.keySet()) {
            key.setTmccode(((Invent) panel.getModel()).getCode());
            if (key.getSalerestrictcode() == null && !"REMOVE".equals(saleRestrictMap.get(key))) {
                key.setSalerestrictcode(String.valueOf(next));
                ++next;
            }
        }
        
        // Handed over only after every new row has its code.
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventSaleRestrict.class).updateActionsMap(saleRestrictMap);
        
        

        final TmcTpricesEditPanel tpricesPanel = (TmcTpricesEditPanel) panel.getTpricePanel();
        final Map<InventPrice, String> tpricesCollection = tpricesPanel.getTpricesContentProvider().getMap();
        final String bcode = ((Invent) panel.getModel()).getBcode();
        // Unlike the restriction block, the returned rows are not changed here.
        takeRowsOfAnother(InventPrice.class, tpricesCollection, price -> price.getBcode() != null && !price.getBcode().equals(bcode));

        for (InventPrice key : tpricesCollection.keySet()) {
            if (panel.getModel() != null) {
                key.setBcode(((Invent) panel.getModel()).getBcode());
            }
        }
        
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventPrice.class).updateActionsMap(tpricesCollection);


        final TmccatalogEditPanel tmccatalogPanel = (TmccatalogEditPanel) panel.getTmccatalogPanel();
        Map<InventCatalog, String> tmccatalogMap = tmccatalogPanel.getTmccatalogContentProvider().getMap();
        takeRowsOfAnother(InventCatalog.class, tmccatalogMap, catalog -> catalog.getTmccode() != null && !catalog.getTmccode().equals(bcode));
        for (InventCatalog key : tmccatalogMap.keySet()) {
            // Each catalog row is linked to the goods object itself, not to a copied code.
            key.setTmc((Invent) panel.getModel());

        }
        
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventCatalog.class).updateActionsMap(tmccatalogMap);
        
        
        final InventBarcodesEditPanel barcodesPanel = (InventBarcodesEditPanel) panel.getBarcodesPanel();
        Map<Barcodes, String> barcodesMap = barcodesPanel.getBarcodesContentProvider().getMap();
        // Compares owners by identity: rows attached to another Invent object, with a set code
        // other than bcode.
        takeRowsOfAnother(Barcodes.class, barcodesMap, barcode -> barcode.getInvent() != panel.getModel() && barcode.getCode() != null && !barcode.getCode().equals(bcode));
        // Only rows whose invent is this very model object are given bcode.
        for (Barcodes key : barcodesMap.keySet())
            if (key.getInvent() == panel.getModel())
                key.setCode(bcode); // added for these goods: under their code, also one typed after the barcode was added
        
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).updateActionsMap(barcodesMap);
        
        
        final InventPricesEditPanel pricesPanel = (InventPricesEditPanel) panel.getPricesPanel();
        Map<Prices, String> pricesMap = pricesPanel.getPricesContentProvider().getMap();
        
        // Prices are handed over as the panel holds them, with no reassignment.
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Prices.class).updateActionsMap(pricesMap);
        
        // Runs after all sub-panel maps have been passed to their models.
        super.saveAction(event, closeAfterSave);
    }

    @Override
    public boolean close() {
        // The panel is disposed before the base dialog closes.
        panel.dispose();
        return super.close();
    }

    public String getNtin() {
        return ntin;
    }

    /**
     * Set from outside the dialog; customValidate reads it when the GS1 button is enabled.
     */
    public void setNtin(String ntin) {
        this.ntin = ntin;
    }
}
