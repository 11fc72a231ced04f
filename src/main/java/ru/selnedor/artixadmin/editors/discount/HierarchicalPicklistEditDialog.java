/*
 * Dialog for editing or adding an item of a hierarchical pick list. Its content is a
 * HierarchicalPicklistEditPanel, and it supplies the title and message texts for both modes.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.HierarchicalPicklist;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class HierarchicalPicklistEditDialog extends DirectoryEditDialog<HierarchicalPicklist> {

    public HierarchicalPicklistEditDialog(Shell parentShell, HierarchicalPicklist model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Placed after the base contents exist. Each call passes the editing text before the
        // adding text to the base dialog, which also received the DialogMode.
        super.setTitle("Редактирование элемента списка выбора", "Добавление элемента списка выбора");
        super.setMessage("Редактировать элемент списка выбора", "Добавить элемент списка выбора", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<HierarchicalPicklist> getEditPanel(Composite parent, HierarchicalPicklist model) {
        EditorComposite<HierarchicalPicklist> composite = new HierarchicalPicklistEditPanel(parent, SWT.NONE, model);
        // Linking the panel to this dialog happens before initialize creates the widgets. The
        // panel is returned as built, and binding is not triggered here.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
