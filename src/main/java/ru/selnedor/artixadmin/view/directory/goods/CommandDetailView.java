/*
 * Shows one Command in an edit panel that follows the command table view's selection. When that
 * view reports exactly one selected Command, the panel's model is replaced, its bindings are
 * refreshed and the part title shows the command's name. Any other selection leaves the panel as
 * it was.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.action.CommandEditPanel;
import ru.selnedor.artixadmin.view.directory.action.CommandTableView;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.DetailView;

public class CommandDetailView extends DetailView<Command>{
    public final static String ID = "ru.selnedor.artixadmin.view.directory.CommandDetailView";

    private static final Logger log = LoggerFactory.getLogger(CommandDetailView.class);

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // Assumes every selection is structured; any other selection type throws
        // ClassCastException here.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        if (part instanceof CommandTableView && selection.size()==1 && selection.getFirstElement() instanceof Command) {
            Command command = (Command) selection.getFirstElement();
            getComposite().setModel(command);
            // Re-binds after setModel so the widgets show the newly set command and not the
            // previous one.
            getComposite().updateBind();
            setPartName("Детально"+command.getCommandname());
        }
    }


    @Override
    protected EditorComposite<Command> createViewPanel(Composite parent) {
        // The panel starts on a new Command from the class resolver, which it shows until a
        // matching selection arrives.
        return new CommandEditPanel(parent, SWT.NONE, (Command) LibActivator.getDefault().getActualClassResolver().getInstance(Command.class));
    }
}
