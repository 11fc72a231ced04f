/*
 * Dialog for editing or adding an InventCatalog, built like the catalog dialog: it embeds a
 * PicklistInventEditPanel, sets paired titles and messages, opens at 600 by 400 and rejects image
 * text of 65,535 characters or more.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class PicklistInventEditDialog extends DirectoryEditDialog<InventCatalog> {

	public PicklistInventEditDialog(Shell parentShell, InventCatalog model, DialogMode dialogMode) {
		// Unlike the catalog dialog, passes the property names catalogid and tmccode to the
		// superclass constructor.
		super(parentShell, model, dialogMode, new String[] {"catalogid", "tmccode"});		
	}

    protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);
		// Set after super.createContents has built the dialog, with two texts per call for the
		// superclass to choose between.
		super.setTitle("\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043a\u0430\u0442\u0430\u043b\u043e\u0433\u0430", "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043a\u0430\u0442\u0430\u043b\u043e\u0433\u0430");
		super.setMessage("\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043a\u0430\u0442\u0430\u043b\u043e\u0433", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043a\u0430\u0442\u0430\u043b\u043e\u0433", 1);
		return c;
	}
	
	@Override
	protected EditorComposite<InventCatalog> getEditPanel(Composite parent, InventCatalog model) {
		// The parent dialog is attached before initialize runs, in the same order as the catalog
		// dialog.
		final PicklistInventEditPanel invEditPanel = new PicklistInventEditPanel(parent, SWT.NONE, model);
		invEditPanel.setParentDialog(this);
		invEditPanel.initialize();		
		return invEditPanel;
	}
	
	@Override
	protected Point getInitialSize() {
		return new Point(600, 400);
	}

	@Override
	protected boolean customValidate(InventCatalog domain, DirectoryEditModel<InventCatalog> directoryModel) {
		// Same limit as the catalog dialog, measured on the length of the stored image string
		// rather than on file bytes.
		if (domain.getImage() != null && domain.getImage().length() >= 65535) {
		    setErrorMessage("\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u0431\u043e\u043b\u044c\u0448\u043e\u0439 \u0440\u0430\u0437\u043c\u0435\u0440 \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f.");
			return false;
		}
		return true;
	}

}
