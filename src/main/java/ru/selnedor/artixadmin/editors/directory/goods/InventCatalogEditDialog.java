package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Dialog for adding or editing one catalog link of a goods. It rejects a catalog the goods already
 * has, unless that link is pending removal.
 */
public class InventCatalogEditDialog extends DirectoryEditDialog<InventCatalog> {

	/** Панель редактирования */
	private InventCatalogEditPanel			editPanel;
	/**
	 * Pending catalog links of the goods mapped to DirectoryAction names. setMap must be called
	 * before validation, since customValidate dereferences this map.
	 */
	private Map<InventCatalog, String> map;

	/**
	 * <p>
	 * Constructor for InventCatalogEditDialog.
	 * </p>
	 * 
	 * @param parentShell
	 *            a {@link org.eclipse.swt.widgets.Shell} object.
	 * @param model
	 *            a {@link ru.selnedor.cashadmin.domain.InventCatalog} object.
	 * @param dialogMode
	 *            a {@link su.obvaza.yuki.editors.DialogMode} object.
	 */
	public InventCatalogEditDialog(Shell parentShell, InventCatalog model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode, new String[] {"catalogid"});
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
    protected Control createContents(final Composite parent) {
		// Title and message are set after the base contents exist; edit text comes first, add text
		// second.
		final Control contents = super.createContents(parent);
        super.setTitle("Редактирование каталога", "Добавление каталога");
        super.setMessage("Редактировать каталог", "Добавить каталог", IMessageProvider.INFORMATION);
		return contents;
	}

	/**
	 * <p>
	 * getEditPanel.
	 * </p>
	 * 
	 * @param parent
	 *            a {@link org.eclipse.swt.widgets.Composite} object.
	 * @param model
	 *            a {@link ru.selnedor.cashadmin.domain.InventCatalog} object.
	 * @return a {@link su.obvaza.yuki.editors.EditorComposite} object.
	 */
	@Override
    protected EditorComposite<InventCatalog> getEditPanel(final Composite parent, final InventCatalog model) {
		// The parent dialog is set before initialize, so the panel can reach it while building.
		editPanel = new InventCatalogEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
	
    @Override
    protected boolean customValidate(InventCatalog domain, DirectoryEditModel<InventCatalog> directoryModel)
    {
        // Example: a link already in the map as ADD is rejected, while one mapped to REMOVE may be
        // added again. Lookup uses InventCatalog equals and hashCode.
        boolean valid = !this.map.containsKey(domain) || this.map.get(domain).equals(DirectoryAction.REMOVE.toString());
        if(!valid) {
            setErrorMessage("Каталог для товара должен быть уникален.");
        }
        
        return valid;
    }

    /**
     * @return map
     */
    public Map<InventCatalog, String> getMap() {
        return map;
    }

    /**
     * @param map map для установки
     */
    public void setMap(Map<InventCatalog, String> map) {
        this.map = map;
    }
}
