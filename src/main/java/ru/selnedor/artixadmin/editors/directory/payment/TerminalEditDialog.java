/*
 * Opens a Terminal add/edit dialog whose form depends on where it was opened from. getEditPanel
 * checks the active workbench part. If that part is the secondary terminal table, the panel is
 * built without the agent row. The panel is linked to this dialog before initialize builds its
 * widgets.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.view.directory.payment.TerminalTableViewSecondary;
import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TerminalEditDialog extends DirectoryEditDialog<Terminal>
{
    private EditorComposite<Terminal> editPanel;
    /**
     * Becomes true when getEditPanel finds the secondary terminal table active; nothing in this
     * class sets it back to false.
     */
    private boolean hasParent = false;

    public TerminalEditDialog(final Shell parentShell,
            Terminal selectedDomain, final DialogMode dm)
    {
        super(parentShell, selectedDomain, dm);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        Control control = super.createContents(parent);
        // Each call passes an edit variant and an add variant of the text.
        super.setTitle("Редактирование терминала", "Добавление терминала");
        super.setMessage("Редактировать терминал", "Добавить терминал", DialogPage.INFORMATION);

        return control;
    }

    @Override
    protected EditorComposite<Terminal> getEditPanel(Composite parent, Terminal domain) {
        // The active part is read at the moment the edit panel is created.
        if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof TerminalTableViewSecondary)
            hasParent = true;

        // hasParent is passed through the constructor, so it is already set when initialize runs
        // two lines below.
        editPanel = new TerminalEditPanel(hasParent, parent, 0, domain);
        editPanel.setParentDialog(this);
        editPanel.initialize();

        return editPanel;

    }

}
