/*
 * Dialog for adding or editing one goods item inside a kit (TmcKitItem). It sets the title and
 * message texts, builds a TmcKitItemEditPanel and initializes it, and refuses a record that has no
 * goods code. The panel is wired to the dialog before its widgets are built.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.TmcKitItem;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class TmcKitItemEditDialog extends DirectoryEditDialog<TmcKitItem> {
    public TmcKitItemEditDialog(Shell parentShell, TmcKitItem model,
            DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование товара комплекта",
                "Добавление товара в комплект");
        super.setMessage("Редактировать товар комплекта",
                "Добавить товар в комплект", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<TmcKitItem> getEditPanel(Composite parent,
            TmcKitItem model) {
        // The panel is created with the model but builds no widgets until initialize is called
        // below.
        EditorComposite<TmcKitItem> composite = new TmcKitItemEditPanel(parent,
                SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    /**
     * Extra check run by the base dialog against the edited record: with a null goods code it sets
     * an error message and returns false, otherwise it returns true without touching the message.
     * The directory model argument is not used.
     */
    @Override
    protected boolean customValidate(TmcKitItem domain,
            DirectoryEditModel<TmcKitItem> directoryModel) {
        boolean valid = true;
        if (domain.getTmccode() == null) {
            setErrorMessage("Недопустимое значение кода товара. "
                    + "Поле 'Код товара' должно быть заполнено.");
            valid = false;
        }
        return valid;
    }
}
