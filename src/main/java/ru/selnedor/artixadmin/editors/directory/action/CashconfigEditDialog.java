/*
 * Dialog that edits or adds a Cashconfig name-value entry, in the same pattern as the action
 * dialog: base contents first, then editing and adding wordings for title and message, and an edit
 * panel that is created, linked to the dialog and initialized in getEditPanel.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Cashconfig;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Диалог редактирования настроек кассы
 *
 * @see ru.selnedor.cashadmin.domain.Cashconfig
 */
public class CashconfigEditDialog extends DirectoryEditDialog<Cashconfig> {

    public CashconfigEditDialog(Shell parentShell, Cashconfig model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        // Title and message are set after super.createContents so the base controls already exist;
        // each call passes an editing and an adding variant of the text.
        Control control = super.createContents(parent);
        super.setTitle("Редактирование настроек кассы", "Добавление настроек кассы");
        super.setMessage("Редактировать настройки кассы", "Добавить настройки кассы", IMessageProvider.INFORMATION);
        return control;
    }

    @Override
    protected EditorComposite<Cashconfig> getEditPanel(Composite dialogArea, Cashconfig model) {
        // The public panel constructor builds no widgets, so initialize must be called here after
        // setParentDialog.
        EditorComposite<Cashconfig> panel = new CashconfigEditPanel(dialogArea, SWT.NONE, model);
        panel.setParentDialog(this);
        panel.initialize();
        return panel;
    }
}
