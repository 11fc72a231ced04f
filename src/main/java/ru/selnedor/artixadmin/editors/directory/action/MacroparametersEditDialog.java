/*
 * Dialog for editing and adding Macroparameters records, which hosts a MacroparametersEditPanel.
 * When the dialog is in any mode other than UPDATE, it asks the directory model for the next
 * macroparameterorder value among the parameters of the same macro. It stores that value on the
 * record before the base save step.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Macroparameters;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;

public class MacroparametersEditDialog extends DirectoryEditDialog<Macroparameters> {

    public MacroparametersEditDialog(Shell parentShell, Macroparameters model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @SuppressWarnings("restriction")
    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование макропараметра", "Добавление макропараметра");
        super.setMessage("Редактировать макропараметр", "Добавить макропараметр", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Macroparameters> getEditPanel(Composite parent, Macroparameters model) {
        // The parent dialog is set before initialize builds the panel, as in the other edit
        // dialogs here.
        EditorComposite<Macroparameters> composite = new MacroparametersEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    @Override
    protected void doWithDomain(Macroparameters domain, DialogMode dialogMode) {
        // a new parameter is placed after the existing ones of the same macro
        if (dialogMode != DialogMode.UPDATE) {
            // The filter instance comes from the class resolver, and the macro is the only
            // criterion this code sets on it for the getNext lookup.
            Macroparameters filter = LibActivator.getDefault().getActualClassResolver().getInstance(Macroparameters.class);
            filter.setMacro(domain.getMacro());
            // getNext returns an untyped value, which is cast to Integer here.
            Integer order = (Integer) ModelActivator.getDefault().getModelProvider().getDirectoryModel(Macroparameters.class).getNext("macroparameterorder", filter);
            domain.setMacroparameterorder(order);
        }
        super.doWithDomain(domain, dialogMode);
    }

}
