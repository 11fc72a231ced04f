/*
 * Dialog for adding or editing a payment Category. It sets the texts for both modes and builds a
 * CategoryEditPanel. The panel is told whether the dialog was opened from
 * CategoryTableViewSecondary, the view where a category belongs to a selected agent.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.view.directory.payment.CategoryTableViewSecondary;
import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CategoryEditDialog extends DirectoryEditDialog<Category> {

    public CategoryEditDialog(Shell parentShell, Category model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование категории", "Добавление категории");
        super.setMessage("Редактировать категорию", "Добавить категорию", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Category> getEditPanel(Composite parent, Category model) {
        // категория, добавляемая к выбранному агенту, получает агента от представления
        boolean hasParent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getActivePart() instanceof CategoryTableViewSecondary;
        // hasParent is true only when the active part is a CategoryTableViewSecondary. For
        // example, opening the dialog from any other view gives false.
        EditorComposite<Category> composite = new CategoryEditPanel(hasParent, parent, SWT.NONE, model);
        composite.setParentDialog(this);
        // The parent dialog is set before initialize, the same order every edit dialog here uses.
        composite.initialize();
        return composite;
    }
}
