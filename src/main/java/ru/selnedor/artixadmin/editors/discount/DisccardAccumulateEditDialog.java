/*
 * Dialog for adding or editing a DisccardAccumulate, built on the base DirectoryEditDialog.
 * createContents sets title and message text pairs for the edit and add cases. getEditPanel
 * creates the edit panel, links it back to this dialog and initializes it.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.DisccardAccumulate;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DisccardAccumulateEditDialog extends DirectoryEditDialog<DisccardAccumulate> {

    /**
     * Holds the most recent panel built by getEditPanel and stays null until then.
     */
    private EditorComposite<DisccardAccumulate> composite;

    public DisccardAccumulateEditDialog(Shell parentShell,
                                        DisccardAccumulate model,
                                        final DialogMode dialogMode) {
        super(parentShell, model, dialogMode, new String[] { "disccode", "discscheme" });
    }

    @Override
    protected Control createContents(Composite parent){
        final Control c = super.createContents(parent);
        // Each call passes the edit-mode text first and the add-mode text second.
        this.setTitle("Редактирование накопительной скидки", "Добавление накопительной скидки");
        this.setMessage("Редактировать накопительную скидку", "Добавить накопительную скидку", IMessageProvider.INFORMATION);
        return c;
    }

    @Override
    protected EditorComposite<DisccardAccumulate> getEditPanel(final Composite parent, final DisccardAccumulate model){
        composite = new DisccardAccumulateEditPanel(parent, SWT.NULL, model);
        composite.setParentDialog(this);
        // The panel's widgets are built here explicitly, only after its parent dialog link is set.
        composite.initialize();
        return composite;
    }

}
