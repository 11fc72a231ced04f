/*
 * Dialog for editing catalog attributes: it passes edit and add variants of the title and message
 * to the superclass and supplies a CatalogattributeEditPanel as its editor.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Catalogattribute;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Диалог редактирования параметров каталога
 */
public class CatalogattributeEditDialog extends DirectoryEditDialog<Catalogattribute> {

    private CatalogattributeEditPanel catalogEditPanel;

    public CatalogattributeEditDialog(Shell parentShell, Catalogattribute model, DialogMode dialogMode) {
	super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
	Control contents = super.createContents(parent);
	super.setTitle("Редактирование параметров каталога", "Добавление параметров каталога");
	super.setMessage("Редактировать параметры каталога", "Добавить параметры каталога", IMessageProvider.INFORMATION);
	return contents;
    }

    @Override
    protected EditorComposite<Catalogattribute> getEditPanel(Composite parent, Catalogattribute model) {
	catalogEditPanel = new CatalogattributeEditPanel(parent, SWT.NONE, model);
	// The panel is linked to this dialog before initialize builds its widgets, the same order
	// CatalogEditPanel needs because its initialize reads getParentDialog().
	catalogEditPanel.setParentDialog(this);
	catalogEditPanel.initialize();
	return catalogEditPanel;
    }

}
