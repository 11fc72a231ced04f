/*
 * Dialog for editing or adding a Dept record. The base directory edit dialog builds the window.
 * This class sets titles and messages that differ between the edit and add modes, and supplies a
 * DeptEditPanel as the form, built before it is returned.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DeptEditDialog extends DirectoryEditDialog<Dept>
{
    public DeptEditDialog(Shell parentShell, Dept model, DialogMode dialogMode)
    {
        super(parentShell, model, dialogMode);
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(Composite parent)
    {
        Control contents = super.createContents(parent);
        // Each call takes the edit-mode text first and the add-mode text second; both run after
        // super.createContents has built the dialog contents.
        super.setTitle("Редактирование отдела", "Добавление отдела");
        super.setMessage("Редактировать отдел", "Добавить отдел", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Dept> getEditPanel(Composite parent, Dept model)
    {
        EditorComposite<Dept> composite = new DeptEditPanel(parent, SWT.NONE, model);
        // The panel gets its owning dialog before initialize builds its widgets, so it is returned
        // fully built.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

}
