/*
 * Opens the add or edit dialog for a client card mask, with title and message texts for each mode.
 * getEditPanel builds a ClientcardmaskEditPanel for the given model, links it back to this dialog
 * and calls initialize itself.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.Clientcardmask;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ClientcardmaskEditDialog extends DirectoryEditDialog<Clientcardmask>{

	/**
	 * Панель редактирования маски карт
	 */
	EditorComposite<Clientcardmask> editPanel;
	
	
	/**
	 * Диалоговое окно создания новой записи
	 * @param parentShell
	 * @param dialogMode - модификатор диалога 
	 */
	public ClientcardmaskEditDialog(Shell parentShell, Clientcardmask model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
		
	}
	
	/**
	 * Задает заголовок и сообщение диалога
	 */
	@Override
	protected Control createContents(Composite parent) {
		
		Control c = super.createContents(parent);
        // Each pair holds the edit text first and the add text second. The base class picks one by
        // the dialog mode.
        super.setTitle("Редактирование маски карт","Добавление маски карт");
        super.setMessage("Редактировать маску карт","Добавить маску карт", IMessageProvider.INFORMATION);
		return c;
	}
	
	protected EditorComposite<Clientcardmask> getEditPanel(Composite parent, Clientcardmask model_){
		editPanel = new ClientcardmaskEditPanel(parent, SWT.NONE, model_);
		editPanel.setParentDialog(this);
		// This call is required, because the model constructor used above builds no controls.
		editPanel.initialize();
		return editPanel;
	}
}
