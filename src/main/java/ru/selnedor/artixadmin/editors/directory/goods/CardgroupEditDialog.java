/*
 * Wraps the card group editor panel in a directory edit dialog: the base dialog obtains the panel
 * through getEditPanel, and createContents then sets the title and message texts. Each text call
 * passes the editing wording first and the adding wording second.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Cardgroup;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CardgroupEditDialog extends DirectoryEditDialog<Cardgroup> {

    private EditorComposite<Cardgroup> composite;

    private static final Logger log = LoggerFactory.getLogger(CardgroupEditDialog.class);

    public CardgroupEditDialog(Shell parentShell, Cardgroup model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
        // The model must not be null here, because its runtime class is logged.
        log.info("model={}", model.getClass());
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование группы карт",
                "Добавление группы карт");
        super.setMessage("Редактировать группу карт",
                "Добавить группу карт",
                IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Cardgroup> getEditPanel(Composite parent, Cardgroup model) {
        composite = new CardgroupEditPanel(parent, SWT.NONE, model);
        // The panel gets its dialog reference before initialize builds its widgets, and the
        // composite field keeps the panel.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
