/*
 * Shows the value sets of one aspect scheme in a detail view driven by AspectschemeTableView. Its
 * edit actions start disabled. selectionChanged listens for selections in the scheme view, and
 * when exactly one scheme is chosen it builds an Aspectvalueset carrying that scheme. That
 * instance becomes both the panel input and the template for new records, and adding and
 * refreshing are enabled. Any other selection there disables those two actions but keeps the last
 * input.
 */
package ru.selnedor.artixadmin.view.directory.aspect;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Aspectscheme;
import ru.selnedor.cashadmin.domain.Aspectvalueset;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Разрезы. Значения разрезов")
public class AspectvaluesetTableView extends DirectoryTableView<Aspectvalueset> {
    private static final Logger log = LoggerFactory.getLogger(AspectvaluesetTableView.class);

    public final static String ID = "ru.selnedor.artixadmin.view.directory.aspect.AspectvaluesetTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Aspectvalueset.class);
        setViewPanel(new AspectvaluesetViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        ((TableViewer) getViewer()).setContentProvider(new LazyContentProvider(Aspectvalueset.class, (TableViewer) getViewer()));
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        commonActionGroup = new DirectoryEditActionGroup(Aspectvalueset.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // All actions stay off until a single scheme is selected in the scheme view.
        commonActionGroup.setEnabledAllGroupActions(false);

        super.createPartControl(parent);

        restoreState();
    }

    protected String getID() {
        return AspectvaluesetTableView.ID;
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

        log.trace("selectionChanged part {} selection {}", part, selectionIn);

        // The cast runs before the part check, so it applies to selections from every part.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        if (part instanceof AspectschemeTableView) {
            if (selection.size() == 1 && (selection.getFirstElement() instanceof Aspectscheme)) {
                Aspectscheme scheme = (Aspectscheme) selection.getFirstElement();
                // This one instance serves as the panel's input and as the add action's model, so
                // added value sets belong to the selected scheme.
                Aspectvalueset value = LibActivator.getDefault().getActualClassResolver().getInstance(Aspectvalueset.class);
                value.setAspectscheme(scheme);
                getViewPanel().setInput(value);
                commonActionGroup.getAddAction().setModel(value);
                commonActionGroup.setEnabledAddAction(true);
                commonActionGroup.setEnabledRefreshAction(true);
            } else {
                // Selecting two schemes or none gives a size of 2 or 0, which disables add and
                // refresh while the table keeps the previous scheme's values.
                commonActionGroup.setEnabledAddAction(false);
                commonActionGroup.setEnabledRefreshAction(false);
            }
        }
    }

    protected boolean isMaster(){
        return false;
    }
}
