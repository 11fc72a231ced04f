/*
 * Edits or adds one barcode in a dialog whose content is a tabbed BarcodesEditPanel, which
 * getEditPanel builds and keeps in the panel field. Before saving, customValidate rejects two
 * cases: a barcode already pending in the shared map (outside update mode), and an
 * abnormal-quantity range whose minimum is not below its maximum. After the base save, doAfterSave
 * re-keys the extra prices, the remain record and the abnormal-quantity record from the tabs onto
 * the saved barcode value and hands them to their directory models. The panel field is set only
 * when getEditPanel runs, and the validation and save methods read it.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.view.directory.goods.BarcodesTableView;
import ru.selnedor.cashadmin.domain.Abnormalquantity;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.RemainBarcode;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class BarcodesEditDialog extends DirectoryEditDialog<Barcodes> {
	private static final Logger log = LoggerFactory.getLogger(BarcodesEditDialog.class);
	
	/**
	 * Pending barcodes of the caller, each mapped to an action name. customValidate treats an
	 * entry whose value equals the REMOVE action's string as gone, so a barcode marked for removal
	 * may be added again.
	 */
	private Map<Barcodes, String> map = new HashMap<Barcodes, String>();
	
	/**
	 * Assigned in getEditPanel; customValidate and doAfterSave cast it to BarcodesEditPanel, so it
	 * must hold that type.
	 */
	EditorComposite<Barcodes> panel;

	public BarcodesEditDialog(Shell parentShell, Barcodes model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		setTitle("Редактирование штрих-кода", "Добавление штрих-кода");
		setMessage("Редактировать штрих-код", "Добавить штрих-код", IMessageProvider.INFORMATION);
		return control;
	}

	@Override
	protected EditorComposite<Barcodes> getEditPanel(Composite parent, Barcodes model) {
		// hasParent is true only when the active workbench part is a BarcodesTableView; the panel
		// passes the flag on to its basic tab.
		boolean hasParent = false;
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof BarcodesTableView)
			hasParent = true;
		panel = new BarcodesEditPanel(hasParent, parent, SWT.NONE, model);
		panel.setParentDialog(this);
		panel.initialize();
		return panel;
	}

	@Override
	protected boolean customValidate(Barcodes domain, DirectoryEditModel<Barcodes> directoryModel) {
		// Uniqueness is checked only outside UPDATE mode: adding a barcode equal to a map entry
		// fails unless that entry's action is REMOVE.
		if (!getDialogMode().equals(DialogMode.UPDATE))
			for (Entry<Barcodes, String> entry : map.entrySet())
				if (entry.getKey().getBarcode().equals(domain.getBarcode()) && !entry.getValue().equals(DirectoryAction.REMOVE.toString())) {
					setErrorMessage("Штрих-код должен быть уникален.");
					return false;
				}
		// The abnormal-quantity tab exists only for some dictionary versions, so a null panel
		// skips this check.
		if (((BarcodesEditPanel) panel).getAbnormalquantityPanel() != null) {
			Abnormalquantity abnormalquantity = ((AbnormalquantityEditPanel) ((BarcodesEditPanel) panel).getAbnormalquantityPanel()).getModel();
			// A null or zero bound counts as unset and skips the check; with both bounds set, min
			// 5 and max 5 fails, as does min 7 and max 5, while min 3 and max 5 passes.
			if (abnormalquantity.getMaxquant() != null && abnormalquantity.getMaxquant().compareTo(BigDecimal.ZERO) != 0
					&& abnormalquantity.getMinquant() != null && abnormalquantity.getMinquant().compareTo(BigDecimal.ZERO) != 0
					&& abnormalquantity.getMinquant().compareTo(abnormalquantity.getMaxquant()) >= 0) {
				setErrorMessage("В контроле аномального количества минимальное значение не может быть больше максимального");
				return false;
			}
		}
		return true;
	}

	@Override
	protected void doAfterSave(Barcodes domain, DialogMode dialogMode) {
		// Сохранение доп. цен
		String bcode = ((BarcodesEditPanel) panel).getModel().getBarcode();
		// Maps each price row of the prices tab to its pending action name; the loop below
		// rewrites these actions in place.
		Map<InventPrice, String> pricesMap = ((TmcTpricesEditPanel) ((BarcodesEditPanel)
				panel).getTpricePanel()).getTpricesContentProvider().getMap();
		DirectoryEditModel<InventPrice> editModelInventPrice = ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventPrice.class);
		// an added barcode leaves the rows of the one "Применить" saved, or copied, in place
		takeRowsOfAnother(InventPrice.class, pricesMap, price -> price.getBcode() != null && !price.getBcode().equals(bcode));
		// For each price still tied to another barcode, UPDATE mode first deletes the stored row.
		// Its action then becomes "UPDATE" unless it was REMOVE. If the delete throws, the action
		// stays as it was. Every row, including one with a null bcode, then takes the saved
		// barcode.
		for (Entry<InventPrice, String> entry : pricesMap.entrySet()) {
			String action = entry.getValue(); // a price removed from the tab is not saved again under the new barcode
			if (entry.getKey().getBcode() != null && !entry.getKey().getBcode().equals(bcode))
				try {
					if (dialogMode == DialogMode.UPDATE)
						editModelInventPrice.delete(entry.getKey());
					entry.setValue(DirectoryAction.REMOVE.toString().equals(action) ? action : "UPDATE");
				} catch (ExecuteQueryException e) {
					log.error("Can't delete tprice {}", entry.getKey().getPk(), e);
				}
			entry.getKey().setBcode(bcode);
		}
		// Passes the rewritten actions and rows to the price model in one call.
		editModelInventPrice.updateActionsMap(pricesMap);
		// Сохранение остатков
		if (((BarcodesEditPanel) panel).getRemainPanel() != null) {
			RemainBarcode remainBarcode = ((RemainBarcodeEditPanel) ((BarcodesEditPanel)
					panel).getRemainPanel()).getModel();
			try {
				DirectoryEditModel<RemainBarcode> editModelRemainBarcode = ModelActivator.getDefault()
						.getModelProvider().getDirectoryModel(RemainBarcode.class);
				// When an edited barcode's value changed, the record stored under the old value is
				// deleted before it is re-keyed. It is then saved only if a quantity is set.
				if (dialogMode == DialogMode.UPDATE && remainBarcode.getBarcode() != null && !remainBarcode.getBarcode().equals(bcode))
					editModelRemainBarcode.delete(remainBarcode);
				remainBarcode.setBarcode(bcode);
				if (remainBarcode != null && remainBarcode.getQuant() != null)
					editModelRemainBarcode.doUpdate(remainBarcode);
			} catch (ExecuteQueryException e) {
				log.error("Can't save reaminBarcode", e);
			}
		}
		// Сохранение контроля аномального количества
		if (((BarcodesEditPanel) panel).getAbnormalquantityPanel() != null) {
			Abnormalquantity abnormalquantity = ((AbnormalquantityEditPanel) ((BarcodesEditPanel)
					panel).getAbnormalquantityPanel()).getModel();
			try {
				DirectoryEditModel<Abnormalquantity> editModelAbnormalquantity = ModelActivator.getDefault()
						.getModelProvider().getDirectoryModel(Abnormalquantity.class);
				// Follows the same re-key pattern as the remain record; here it is saved only when
				// at least one bound is set.
				if (dialogMode == DialogMode.UPDATE && abnormalquantity.getBarcode() != null && !abnormalquantity.getBarcode().equals(bcode))
					editModelAbnormalquantity.delete(abnormalquantity);
				abnormalquantity.setBarcode(bcode);
				if (abnormalquantity != null && (abnormalquantity.getMinquant() != null || abnormalquantity.getMaxquant() != null))
					editModelAbnormalquantity.doUpdate(abnormalquantity);
			} catch (ExecuteQueryException e) {
				log.error("Can't save reaminBarcode", e);
			}
		}
	}

	public Map<Barcodes, String> getMap() {
		return map;
	}
	/**
	 * Replaces the map reference, so later validation checks against the caller's map object.
	 */
	public void setMap(Map<Barcodes, String> map) {
		this.map = map;
	}

}
