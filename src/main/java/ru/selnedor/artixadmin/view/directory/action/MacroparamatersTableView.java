/*
 * Shows the parameters of whichever macro is selected in MacroTableView. Setup installs a lazy
 * provider sorted by macroparameterorder, an edit action group without the copy action, and up and
 * down move actions, all disabled at first. selectionChanged then drives the state. A single Macro
 * selected in MacroTableView becomes the panel input and enables adding. A single parameter row
 * selected in this view enables moving it.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Macro;
import ru.selnedor.cashadmin.domain.Macroparameters;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Макросы. Параметры макросов")
public class MacroparamatersTableView extends DirectoryTableView<Macroparameters> {
    private static final Logger log = LoggerFactory.getLogger(MacroparamatersTableView.class);
    public final static String ID = "ru.selnedor.artixadmin.view.directory.MacroparametersTableView";
    /**
     * Each move action carries its own security key title, one for moving up and one for moving
     * down.
     */
    @SecurityKey (title = "Переместить вверх")
    private UpAction upAction;
    @SecurityKey (title = "Переместить вниз")
    private DownAction downAction;

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Macroparameters.class);
        setViewPanel(new MacroparametersViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        final LazyContentProvider lazyContentProvider = new LazyContentProvider(Macroparameters.class, (TableViewer) getViewer());
        // Sorting by macroparameterorder sets the row order, and MacroparametersViewPanel keeps
        // that order by ignoring column sort requests.
        lazyContentProvider.setSortProperty("macroparameterorder");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        upAction = new UpAction((TableViewer) getViewer(), ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
        downAction = new DownAction((TableViewer) getViewer(), ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));

        List<IAction> customActions = new ArrayList<IAction>();
        customActions.add(upAction);
        customActions.add(downAction);
        // The copy action is removed by its action id, so copying parameter rows is not offered
        // here.
        commonActionGroup = new DirectoryEditActionGroup(Macroparameters.class, customActions).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Everything starts disabled because no macro is selected yet and the panel has no input;
        // selectionChanged enables the actions once a macro or a row is picked.
        commonActionGroup.setEnabledEditGroupActions(false);
        commonActionGroup.getAddAction().setEnabled(false);
        upAction.setEnabled(false);
        downAction.setEnabled(false);
        super.createPartControl(parent);


        restoreState();


    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // The cast assumes every incoming selection is structured; any other ISelection would
        // throw ClassCastException.
        IStructuredSelection selection = (IStructuredSelection)selectionIn;
        if(part instanceof MacroTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof Macro) {
                Macro macro = (Macro) selection.getFirstElement();

                // A fresh Macroparameters from the class resolver is bound to the selected macro
                // and serves both as the panel input and as the add action's model.
                Macroparameters macroparameters = (Macroparameters) LibActivator.getDefault().getActualClassResolver().getInstance(Macroparameters.class);
                macroparameters.setMacro(macro);
                getViewPanel().setInput(macroparameters);
                commonActionGroup.getAddAction().setModel(macroparameters);
                commonActionGroup.getAddAction().setEnabled(true);
                // Moving stays disabled after switching macros because no parameter row of the new
                // macro is selected yet.
                upAction.setEnabled(false);
                downAction.setEnabled(false);
            } else {
                // Zero or several selected elements, or one that is not a Macro, disable adding
                // but leave the current input on screen.
                commonActionGroup.getAddAction().setEnabled(false);
            }
        }
        // Selections from this view decide the move actions: exactly one Macroparameters row
        // enables both, and anything else, including an empty selection, disables both.
        if(part instanceof MacroparamatersTableView){
            if (selection.size() == 1 && selection.getFirstElement() instanceof Macroparameters) {
                upAction.setEnabled(true);
                downAction.setEnabled(true);
            } else {
                upAction.setEnabled(false);
                downAction.setEnabled(false);
            }
        }
    }

    protected String getID() {
        return ID;
    }


    protected boolean isMaster() {
        return false;
    }

}
