/*
 * Dialog for adding or editing one extra price (InventPrice) row of an item, checked against the
 * pending rows of the owning tab. setMap must hand it the tab's map first. In update mode
 * getEditPanel takes the edited row out of that map, and close puts it back unless the dialog ends
 * with OK. customValidate rejects a document id that is missing and any clash with a live row that
 * has the same bcode and index: by effective date for InventPriceV138 rows, otherwise by document
 * id.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.time.DateUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventPricePKOld;
import ru.selnedor.cashadmin.domain.InventPriceV138;
import ru.selnedor.cashadmin.domain.InventPriceV40;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class TpricesEditDialog extends DirectoryEditDialog<InventPrice> {

	/**
	 * The tab's map of rows to pending action names; the dialog reads and changes the tab's own
	 * map.
	 */
	private Map<InventPrice, String> map;
	private InventPrice row; // the row taken out of the tab's map while it is edited, and its action there
	private String rowAction;

	public TpricesEditDialog(Shell parentShell, InventPrice model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode, new String[]{"tindex"});
	}

	@Override
	protected Control createContents(Composite parent) {

		Control control = super.createContents(parent);
		super.setTitle("Редактирование дополнительной цены", "Добавление дополнительной цены");
		super.setMessage("Редактировать дополнительную цену", "Добавить дополнительную цену", IMessageProvider.INFORMATION);

		return control;
	}

	@Override
	protected EditorComposite<InventPrice> getEditPanel(Composite parent, InventPrice model) {
		EditorComposite<InventPrice> editorComposite = new TpricesEditPanel(parent, SWT.NONE, model);

		// The edited row leaves the map so that customValidate does not match the row against
		// itself; this needs setMap to have been called, or map is null.
		if(this.getDialogMode().equals(DialogMode.UPDATE))
			rowAction = map.remove(row = model);

		editorComposite.setParentDialog(this);
		editorComposite.initialize();
		return editorComposite;
	}

	@Override
	protected boolean customValidate(InventPrice domain, DirectoryEditModel<InventPrice> directoryModel) {

		// The document id is required only for rows that are not InventPriceV138.
		if((!isPKChanged(domain)) && (((InventPriceV40)(Object)domain).getDocumentid() == null)) {
			setErrorMessage("Идентификатор документа должен быть заполнен");
			return false;
		}

		// Only entries with the same bcode and index that are not marked "REMOVE" can clash.
		for(final Map.Entry<InventPrice, String> entry : map.entrySet()) {

			if((entry.getKey().getPk().equalsBcodeIndex(domain.getPk())) &&
					(!entry.getValue().equals(DirectoryAction.REMOVE.toString()))) {
				
				if(isPKChanged(domain)) {
					// Dates are compared with milliseconds cleared, so 10:00:00.250 and
					// 10:00:00.900 count as the same date and are rejected.
					Date	effectivedate = ((InventPriceV138)entry.getKey()).getEffectivedate();

					if(effectivedate != null) {
						effectivedate = DateUtils.setMilliseconds(effectivedate, 0);
						Date	curEffectivedate = DateUtils.setMilliseconds(((InventPriceV138)(Object)domain).getEffectivedate(), 0);

						if(DateUtils.isSameInstant(effectivedate, curEffectivedate)) {
							setErrorMessage("Доп. цена с таким индексом и датой переоценки уже есть");
							return false;
						}
					}
				} else
						if(Objects.equals(((InventPricePKOld)(Object)entry.getKey().getPk()).getDocumentid(),
										((InventPricePKOld)(Object)domain.getPk()).getDocumentid())) {
							setErrorMessage("Доп. цена с таким индексом и идентификатором документа уже есть");
							return false;
						}
			}
		}

		return true;
	}

	@Override
	public boolean close() {
		if((rowAction != null) && (getReturnCode() != OK)) // left without OK: the row stays in the tab as it was
			map.put(row, rowAction);
		// The row is restored before the base close runs.
		return super.close();
	}

	/**
	 * True only for a non-null domain whose class is InventPriceV138 or a subclass of it.
	 */
	private static boolean isPKChanged(InventPrice domain) {
		if((domain != null) && (InventPriceV138.class.isAssignableFrom(domain.getClass())))
			return true;

		return false;
	}

	public Map<InventPrice, String> getMap() {
		return map;
	}
	/**
	 * Must be called before the dialog opens, because getEditPanel and customValidate both use the
	 * map.
	 */
	public void setMap(Map<InventPrice, String> map) {
		this.map = map;
	}

}
