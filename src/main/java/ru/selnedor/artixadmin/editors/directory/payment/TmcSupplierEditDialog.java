/*
 * Add/edit dialog for a supplier product (TmcSupplier). getEditPanel creates the form, links it to
 * this dialog and then builds its widgets. customValidate reports an error and returns false when
 * the product code is missing.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.TmcSupplier;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class TmcSupplierEditDialog extends DirectoryEditDialog<TmcSupplier>
{

    public TmcSupplierEditDialog(final Shell parentShell,
            TmcSupplier selectedDomain, final DialogMode dm)
    {
        super(parentShell, selectedDomain, dm);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        Control control = super.createContents(parent);
        // Both the title and the message are given in an edit variant and an add variant.
        super.setTitle("Редактирование товара поставщика", "Добавление товара поставщика");
        super.setMessage("Редактировать товар поставщика", "Добавить товар поставщика", DialogPage.INFORMATION);

        return control;
    }

    @Override
    protected EditorComposite<TmcSupplier> getEditPanel(Composite parent, TmcSupplier domain)
    {
        // The panel is linked to the dialog before initialize creates its widgets.
        EditorComposite<TmcSupplier> composite = new TmcSupplierEditPanel(parent, 0, domain);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    @Override
    protected boolean customValidate(TmcSupplier domain,
            DirectoryEditModel<TmcSupplier> directoryModel)
    {

        // Only a null tmccode is rejected; any non-null value passes. For example, a null code
        // sets the header error and the method returns false.
        boolean valid = true;
        if (domain.getTmccode() == null) {
            setErrorMessage("Недопустимое значение кода товара. Поле 'Код товара' должно быть заполенено.");
            valid = false;
        }
        return valid;
    }

}
