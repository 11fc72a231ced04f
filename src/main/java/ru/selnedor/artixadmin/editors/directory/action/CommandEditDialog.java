/*
 * Dialog for adding or editing a Command on top of DirectoryEditDialog. It supplies the texts for
 * both modes and builds a CommandEditPanel as the editor. The dialog mode and model are passed
 * straight to the base class.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CommandEditDialog extends DirectoryEditDialog<Command> {

    public CommandEditDialog(Shell parentShell, Command model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Two texts are passed, the first for editing and the second for adding. The message pair
        // follows the same order.
        super.setTitle("Редактирование команды", "Добавление команды");
        super.setMessage("Редактировать команду", "Добавить команду", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Command> getEditPanel(Composite parent, Command model) {
        EditorComposite<Command> composite = new CommandEditPanel(parent, SWT.NONE, model);
        // The panel is linked to this dialog and then initialized before it goes back to the base
        // class.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
