/*
 * Dialog for editing or adding a set of aspect values, giving its titles, message and size and
 * supplying an AspectvaluesetEditPanel as its form.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Aspectvalueset;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AspectvaluesetEditDialog extends DirectoryEditDialog<Aspectvalueset> {
	


    public AspectvaluesetEditDialog(Shell parentShell, Aspectvalueset model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    /** {@inheritDoc} */
    @Override
    protected Control createContents(Composite parent) {
        Control returnedControl = super.createContents(parent);
        // Editing text first, adding text second; the base dialog picks between them.
        super.setTitle("Редактирование значения разрезов", "Добавление значения разрезов");
        super.setMessage("Редактировать значение разрезов", "Добавить значение разрезов",  IMessageProvider.INFORMATION);
        // Larger than the scheme dialog to fit the value set form.
        parent.setSize(500, 400);
        return returnedControl;
    }

    /** {@inheritDoc} */
    protected EditorComposite<Aspectvalueset> getEditPanel(Composite parent, Aspectvalueset model) {

        // The parent dialog is set before initialize, as in the scheme dialog, so the panel is
        // tied to this dialog when its widgets are built.
        AspectvaluesetEditPanel composite = new AspectvaluesetEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
	
	
}
