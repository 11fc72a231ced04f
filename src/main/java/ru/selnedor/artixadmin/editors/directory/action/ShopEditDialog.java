/*
 * Dialog for adding or editing a Shop; it opens at a fixed size and hosts a ShopEditPanel.
 * getEditPanel links the panel back to the dialog and then initializes it. This is needed because
 * ShopEditPanel's public constructor does not build its widgets.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Shop;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ShopEditDialog extends DirectoryEditDialog<Shop> {

    public ShopEditDialog(Shell parentShell, Shop model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Point getInitialSize() {
        // A fixed 650 by 500 pixel starting size replaces the computed one and leaves room for the
        // panel's multi-line options field.
        return new Point(650, 500);
    }

    @Override
    protected Control createContents(Composite parent) {
        var ret = super.createContents(parent);
        // The first text is for editing and the second for adding, as in the message below.
        super.setTitle("Редактирование магазина", "Добавление магазина");
        super.setMessage("Редактировать магазин", "Добавить магазин", IMessageProvider.INFORMATION);
        return ret;
    }

    @Override
    protected EditorComposite<Shop> getEditPanel(Composite parent, Shop model) {
        // Создаем панель редактирования элемента
        var panel = new ShopEditPanel(parent, SWT.NONE, model);
        panel.setParentDialog(this);
        panel.initialize();
        return panel;
    }

}
