/*
 * Opens the add or edit dialog for a number range. Before building the panel, getEditPanel scans
 * the active workbench page for an open provider or region table view. It passes the part it finds
 * to DefcodeEditPanel, which then leaves out the reference field that view already fixes. The
 * panel is then linked to this dialog and initialized.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewMain;
import ru.selnedor.artixadmin.view.directory.payment.RegionTableViewMain;
import ru.selnedor.cashadmin.domain.payment.Defcode;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DefcodeEditDialog extends DirectoryEditDialog<Defcode>{

	/**
	 * Панель редактирования диапазона номеров
	 */
	EditorComposite<Defcode> editPanel;
	
	
	/**
	 * Диалоговое окно создания новой записи
	 * @param parentShell
	 * @param dialogMode - модификатор диалога 
	 */
	public DefcodeEditDialog(Shell parentShell, Defcode model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
		
	}
	
	/**
	 * Задает заголовок и сообщение диалога
	 */
	@Override
	protected Control createContents(Composite parent) {
		
		Control c = super.createContents(parent);
        super.setTitle("Редактирование диапазона номеров","Добавление диапазона номеров");
        super.setMessage("Редактировать диапазон номеров","Добавить диапазон номеров", IMessageProvider.INFORMATION);
		return c;
	}
	
	/**
	 * Stays null when no matching view is found, and the panel then shows both the provider and
	 * the region fields.
	 */
	private IWorkbenchPart parentPart=null;
	
	
	protected EditorComposite<Defcode> getEditPanel(Composite parent, Defcode model){
		// Установить текущую открытую вью
		for (IViewReference wpage : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences()){
			if (wpage.getPart(false) instanceof ProviderTableViewMain){
				parentPart=wpage.getPart(false);
			}
			else if (wpage.getPart(false) instanceof RegionTableViewMain){
				parentPart=wpage.getPart(false);
			}
		}
		// parentPart is a field, so a repeated call keeps the previous part unless a new match
		// replaces it.
		editPanel = new DefcodeEditPanel(parentPart,parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
}
