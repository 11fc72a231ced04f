/*
 * Dialog for adding or editing a single Macro, built on DirectoryEditDialog. createContents lets
 * the superclass build the dialog first and then sets texts paired by mode. getEditPanel supplies
 * the MacrosEditPanel that edits the model.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class MacrosEditDialog extends DirectoryEditDialog<Macro> {

    public MacrosEditDialog(Shell parentShell, Macro model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        var ret = super.createContents(parent);
        // Each call passes an editing text followed by an adding text. They are set only after
        // super.createContents has built the dialog.
        super.setTitle("Редактирование макроса", "Добавление макроса");
        super.setMessage("Редактировать макрос", "Добавить макрос", IMessageProvider.INFORMATION);
        return ret;
    }

    @Override
    protected EditorComposite<Macro> getEditPanel(Composite parent, Macro model) {
        // Создаем панель редактирования элемента
        var panel = new MacrosEditPanel(parent, SWT.NONE, model);
        panel.setParentDialog(this);
        panel.initialize();
        return panel;
    }

}
