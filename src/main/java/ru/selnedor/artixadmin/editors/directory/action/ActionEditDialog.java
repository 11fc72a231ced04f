/*
 * Dialog that edits or adds a Cmaction record on top of the generic DirectoryEditDialog.
 * createContents builds the base contents and then sets the title and message, while getEditPanel
 * creates an ActionEditPanel, links it to this dialog and initializes it.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Диалог редактирования действия
 *
 * @see Cmaction
 */
public class ActionEditDialog extends DirectoryEditDialog<Cmaction> {

    /**
     * Конструктор
     */
    public ActionEditDialog(Shell parentShell, Cmaction model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        // Title and message are set only after super.createContents returns, so the base controls
        // exist when they are written; each call passes an editing wording and an adding wording.
        Control control = super.createContents(parent);
        super.setTitle("Редактирование действия", "Добавление действия");
        super.setMessage("Редактировать действие", "Добавить действие", IMessageProvider.INFORMATION);
        return control;
    }

    @Override
    protected EditorComposite<Cmaction> getEditPanel(Composite dialogArea, Cmaction model) {
        // The public ActionEditPanel constructor builds no widgets, so initialize must be called
        // here after setParentDialog, or the panel stays empty.
        EditorComposite<Cmaction> panel = new ActionEditPanel(dialogArea,SWT.NONE,model);
        panel.setParentDialog(this);
        panel.initialize();
        return panel;
    }
}
