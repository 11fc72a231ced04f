/*
 * Dialog for editing or adding an aspect scheme, which sets its titles, message and size and
 * supplies the AspectschemeEditPanel that holds the fields.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Aspectscheme;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AspectschemeEditDialog extends DirectoryEditDialog<Aspectscheme> {


    public AspectschemeEditDialog(Shell parentShell, Aspectscheme model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    /** {@inheritDoc} */
    @Override
    protected Control createContents(Composite parent) {
        Control returnedControl = super.createContents(parent);
        // The first string is the editing text and the second the adding text; the base dialog
        // picks between them.
        super.setTitle("Редактирование схемы разрезов", "Добавление схемы разрезов");
        super.setMessage("Редактировать схему разрезов", "Добавить схему разрезов", IMessageProvider.INFORMATION);
        // Resizes the parent composite after the base contents exist.
        parent.setSize(400, 300);
        return returnedControl;
    }

    /** {@inheritDoc} */
    protected EditorComposite<Aspectscheme> getEditPanel(Composite parent, Aspectscheme model) {


        // The parent dialog is set before initialize so the panel is tied to this dialog when its
        // widgets are built.
        AspectschemeEditPanel composite = new AspectschemeEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

}
