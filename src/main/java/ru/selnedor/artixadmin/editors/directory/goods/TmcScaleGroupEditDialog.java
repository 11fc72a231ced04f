/*
 * Dialog that adds or edits a scale product group, hosting a TmcScaleGroupEditPanel.
 * createContents lets the base dialog build its contents first and only then sets the paired title
 * and message texts. getEditPanel creates the panel, links it to this dialog and then calls
 * initialize, because the panel's constructor builds no widgets.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.TmcScaleGroup;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TmcScaleGroupEditDialog extends DirectoryEditDialog<TmcScaleGroup> {

    public TmcScaleGroupEditDialog(Shell parentShell, TmcScaleGroup model,
            DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Called after super.createContents so the title area it sets already exists.
        super.setTitle("Редактирование группы весовых товаров",
            "Добавление группы весовых товаров");
        super.setMessage("Редактировать группу весовых товаров",
                "Добавить группу весовых товаров", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<TmcScaleGroup> getEditPanel(Composite parent, TmcScaleGroup model) {
        EditorComposite<TmcScaleGroup> composite = new TmcScaleGroupEditPanel(parent, SWT.NONE, model);
        // The parent dialog is set before initialize so the panel can reach it while building its
        // widgets.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
