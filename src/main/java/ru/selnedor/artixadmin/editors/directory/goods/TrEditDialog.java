/*
 * Edits an existing translation record (Tr) or adds a new one, with TrEditPanel as its content.
 * The constructor hands the base dialog the names id, idtype and lang. createContents passes
 * paired edit and add texts for the title and message. getEditPanel first loads the object an
 * existing record refers to, choosing the directory by idtype, and stores it on the model. Only
 * then does it build the panel, so the panel opens with that object already set.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.HierarchicalPicklist;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Диалог редактирования перевода.
 */
public class TrEditDialog extends DirectoryEditDialog<Tr> {

	/** Панель редактирования. */
	private TrEditPanel editPanel;

	/**
	 * Конструктор редактора перевода.
	 * 
	 * @param parentShell родительское окно.
	 * @param model модель данных.
	 * @param dialogMode тип диалога.
	 */
	public TrEditDialog(Shell parentShell, Tr model,DialogMode dialogMode) {
		// The three names id, idtype and lang are passed together to DirectoryEditDialog.
		super(parentShell, model,dialogMode,new String[] {"id","idtype","lang"});						
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		
		// Each call gives the edit text first and the add text second.
		super.setTitle("Редактирование перевода","Добавление перевода");
		super.setMessage("Редактировать перевод","Добавить перевод",IMessageProvider.INFORMATION);
		
		return contents;
	}
	
	@Override
	protected EditorComposite<Tr> getEditPanel(Composite parent, Tr model) {
		//Если редактируется существующий объект.
		if(model.getId() != null && model.getIdtype() != null) {		
			//Получение справочника перевода продукции.
			switch (model.getIdtype()) {
				case 0 : {
					DirectoryEditModel<Invent> inventModel =
						ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class);
					model.setInvent(inventModel.getById(model.getId()));
					break;
				}
				case 1 : {
					DirectoryEditModel<Barcodes> barcodesModel =
						ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class);
					model.setBarcode(barcodesModel.getById(model.getId()));
					break;
				}
				case 2 : {
					DirectoryEditModel<Catalog> catalogModel =
						ModelActivator.getDefault().getModelProvider().getDirectoryModel(Catalog.class);
					model.setCatalog(catalogModel.getById(model.getId()));
					break;
				}
				case 3 : {
					DirectoryEditModel<HierarchicalPicklist> picklistModel =
						ModelActivator.getDefault().getModelProvider().getDirectoryModel(HierarchicalPicklist.class);
					model.setPicklist(picklistModel.getById(model.getId()));
					break;
				}
			}
		}
		
		// The panel is kept in editPanel. The parent dialog is set before initialize creates the
		// widgets, and initialize must run here because the constructor call alone does not build
		// them.
		editPanel = new TrEditPanel(parent, SWT.NONE,model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
}
