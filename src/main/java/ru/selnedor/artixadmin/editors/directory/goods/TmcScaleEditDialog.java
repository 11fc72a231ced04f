/*
 * Dialog for adding or editing a goods item loaded onto scales (TmcScale). It sets the title and
 * message texts, builds and initializes a TmcScaleEditPanel, and refuses a record that has no
 * goods code or whose scale code is not purely decimal digits.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.TmcScale;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class TmcScaleEditDialog extends DirectoryEditDialog<TmcScale> {
    public TmcScaleEditDialog(Shell parentShell, TmcScale model,
            DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование товара на весах",
                "Добавление товара на весах");
        super.setMessage("Редактировать товар на весах",
                "Добавить товар на весах", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<TmcScale> getEditPanel(Composite parent,
            TmcScale model) {
        EditorComposite<TmcScale> composite = new TmcScaleEditPanel(parent,
                SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    /**
     * Both checks always run, so every failure sets valid to false. When both fail, the barcode
     * message is the one set last. The directory model argument is not used.
     */
    @Override
    protected boolean customValidate(TmcScale domain,
            DirectoryEditModel<TmcScale> directoryModel) {
        boolean valid = true;
        if (domain.getTmccode() == null) {
            setErrorMessage("Недопустимое значение кода товара. "
                    + "Поле 'Товар' должно быть заполнено.");
            valid = false;
        }
        if (!isCorrectBarcodeForScale(domain.getTmcscalecode())) {
            setErrorMessage("Недопустимое значение штрих-кода. "
                    + "На весы возможно прогружать штрих-коды только "
                    + "с числовым значением.");
            valid = false;
        }
        return valid;
    }

    /**
     * A null code fails, and matches must cover the whole string with one or more ASCII digits:
     * "0451" passes, while "", "12a" and "12 3" fail.
     */
    private boolean isCorrectBarcodeForScale(String tmcscalecode) {
        return tmcscalecode != null && tmcscalecode.matches("[0-9]+");
    }
}
