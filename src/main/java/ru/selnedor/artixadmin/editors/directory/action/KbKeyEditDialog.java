/*
 * Dialog for editing and adding Kbkey records. It hosts a KbKeyEditPanel and stops Escape from
 * closing the shell, so that Escape can be recorded as a key. It sets a title and message that
 * depend on the mode. Before handing a record to the base save step, it compresses key display
 * values that are longer than 10 characters.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Kbkey;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class KbKeyEditDialog extends DirectoryEditDialog<Kbkey> {
    
    public KbKeyEditDialog(Shell parentShell, Kbkey model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode, new String[]{"keycode", "context"});
    }

    protected void configureShell(final Shell newShell) {
    	super.configureShell(newShell);
    	// Escape is captured as a key code, so it must not close the dialog
    	newShell.addListener(SWT.Traverse, new Listener() {
			
			@Override
			public void handleEvent(Event e) {
				// Only Escape traversal is cancelled; Tab and the other traversals still behave
				// normally.
				if(e.detail == SWT.TRAVERSE_ESCAPE)
					e.doit=false;
			}
		});
    }
    
    @SuppressWarnings("restriction")
    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование клавиши","Добавление клавиши");
        super.setMessage("Редактировать клавишу","Добавить клавишу",IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Kbkey> getEditPanel(Composite parent, Kbkey model) {
        // The parent dialog is set before initialize, because listeners built there call back into
        // it through getParentDialog.
        EditorComposite<Kbkey> composite = new KbKeyEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    @Override
    protected void doWithDomain(Kbkey domain, DialogMode dialogMode) {
        String keyValue = domain.getKeyvalue();
        // shorten the display value to at most 10 characters
        if (keyValue.length() > 10) {
            keyValue = StringUtils.replace(keyValue, "CTRL", "Cl");
            keyValue = StringUtils.replace(keyValue, "SHIFT", "Sht");
            keyValue = StringUtils.replace(keyValue, "ARROW", "Ar");
            if (keyValue.length() > 10) {
                keyValue = StringUtils.substring(keyValue, 0, 10);
            }
            domain.setKeyvalue(keyValue);
        }
        super.doWithDomain(domain, dialogMode);
    }
}
