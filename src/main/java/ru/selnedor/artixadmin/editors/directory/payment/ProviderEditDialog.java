/*
 * Dialog for adding or editing a payment Provider. It sets the texts for both modes and builds a
 * ProviderEditPanel. The panel is handed the view whose selection should own the new provider.
 * That view is chosen from the active part: the main category view when the active part is
 * ProviderTableViewCategory, or the main terminal view when it is ProviderTableViewTerminal.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.view.directory.payment.CategoryTableViewMain;
import ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewCategory;
import ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewTerminal;
import ru.selnedor.artixadmin.view.directory.payment.TerminalTableViewMain;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ProviderEditDialog extends DirectoryEditDialog<Provider> {

    public ProviderEditDialog(Shell parentShell, Provider model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование провайдера", "Добавление провайдера");
        super.setMessage("Редактировать провайдера", "Добавить провайдера", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Provider> getEditPanel(Composite parent, Provider model) {
        // провайдер, добавляемый к выбранной категории (терминалу), получает её от представления
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        // The page must have an active part; it decides which main view counts as the parent.
        IWorkbenchPart active = page.getActivePart();
        IWorkbenchPart parentPart = null;
        // Pairs: ProviderTableViewCategory goes with CategoryTableViewMain, and
        // ProviderTableViewTerminal goes with TerminalTableViewMain. Any other active part matches
        // nothing.
        for (IViewReference ref : page.getViewReferences()) {
            // getPart(false) does not restore views that were never created and returns null for
            // them, so only views already open can become the parent.
            IWorkbenchPart part = ref.getPart(false);
            if ((active instanceof ProviderTableViewCategory && part instanceof CategoryTableViewMain)
                    || (active instanceof ProviderTableViewTerminal && part instanceof TerminalTableViewMain)) {
                // If several references match, the last one wins.
                parentPart = part;
            }
        }
        // parentPart is null when the dialog is opened from a view outside the two pairs.
        EditorComposite<Provider> composite = new ProviderEditPanel(parentPart, parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
