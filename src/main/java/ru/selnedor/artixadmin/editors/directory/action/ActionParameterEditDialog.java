/*
 * Dialog that edits or adds an Actionparameter and supports entering several parameters in a row.
 * It keeps the panel it creates in a field, so that after a save that leaves the dialog open,
 * saveAction can raise the parameter order by one and push the new order into the spinner through
 * the panel's update.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Actionparameter;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Диалог редактирования параметра действия
 *
 * @see Actionparameter
 */
public class ActionParameterEditDialog extends DirectoryEditDialog<Actionparameter> {

    /**
     * Панель редактирования
     */
    private EditorComposite<Actionparameter> composite;

    public ActionParameterEditDialog(Shell parentShell, Actionparameter model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);
        super.setTitle("Редактирование параметра действия", "Добавление параметра действия");
        super.setMessage("Редактировать параметр действия","Добавить параметр действия",IMessageProvider.INFORMATION);
        return control;
    }

    @Override
    protected EditorComposite<Actionparameter> getEditPanel(Composite dialogArea, Actionparameter model) {
        composite = new ActionParameterEditPanel(dialogArea, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    @Override
    public void saveAction(SelectionEvent event, boolean closeOnSave) {
        super.saveAction(event, closeOnSave);
        if (!closeOnSave) {
            getActualModel().setParameterorder(getActualModel().getParameterorder().intValue() + 1);
            composite.update();
        }
    }
}
