/*
 * Builds the dialog for editing or adding an Actionpanelitem key. Like the panel dialog, it sets
 * edit and add texts for its title and message and supplies an initialized
 * ActionpanelitemEditPanel. It also overrides saveAction. The override logs the current model and
 * passes the id stored in the pressed widget's data to buttonPressed.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Actionpanelitem;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Редактирование клавиши
 * @see Actionpanelitem
 */
public class ActionpanelitemEditDialog extends DirectoryEditDialog<Actionpanelitem>{
	
	private static final Logger log = LoggerFactory.getLogger(ActionpanelitemEditDialog.class);
	
	public ActionpanelitemEditDialog(Shell parentShell, Actionpanelitem model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }
	
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование клавиши", "Добавление клавиши");
		// The editing text comes first and the adding text second in each pair.
		super.setMessage("Редактировать клавишу", "Добавить клавишу", IMessageProvider.INFORMATION);
		return contents;
	}
	
	@Override
	protected EditorComposite<Actionpanelitem> getEditPanel(Composite parent, Actionpanelitem model) {
		EditorComposite<Actionpanelitem> composite = new ActionpanelitemEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}
	
	@Override
	public void saveAction(SelectionEvent event, boolean closeAfterSave) {
		log.info("in save :{}",    getActualModel());
		// The pressed widget must carry an Integer in its data. A missing value fails on unboxing,
		// and any other type fails the cast.
		buttonPressed((Integer) event.widget.getData());
	}
}
