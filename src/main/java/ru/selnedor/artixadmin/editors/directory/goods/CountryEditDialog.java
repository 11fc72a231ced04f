/*
 * Dialog for adding or editing a Country by showing a CountryEditPanel, with title and message
 * texts for both modes and no extra validation.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Country;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CountryEditDialog extends DirectoryEditDialog<Country> {


    public CountryEditDialog(Shell parentShell,
            Country model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        // The base contents are built first so that the title area exists when the editing and
        // adding texts are set.
        Control contents = super.createContents(parent);

        super.setTitle("Редактирование страны", "Добавление страны");
        super.setMessage("Редактировать страну",
                "Добавить страну",
                IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Country> getEditPanel(Composite parent, Country model) {
        EditorComposite<Country> composite = new CountryEditPanel(
                parent, SWT.NONE, model);
        // The panel gets its parent dialog before initialize builds its widgets.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
