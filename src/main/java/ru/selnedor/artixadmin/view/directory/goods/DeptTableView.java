/*
 * Builds the department directory view. It sets a department panel, a lazy content provider sorted
 * by code and a column-based label provider. It adds bit-field tooltips and export actions. The
 * base createPartControl runs after this setup, then restoreState.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.utils.BitsModel;
import su.obvaza.yuki.editors.utils.BitsToolTipSupport;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Отделы. Отделы")
public class DeptTableView extends DirectoryTableView<Dept>{
    public static final String ID = "ru.selnedor.artixadmin.view.directory.DeptTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Dept.class);
        setViewPanel(new DeptViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Dept> lazyContentProvider = new LazyContentProvider<Dept>(Dept.class, (TableViewer) getViewer());
        // Rows are loaded in order of the code property.
        lazyContentProvider.setSortProperty("code");
        ((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        // tooltips decoding the mode bit fields shown in columns 4 and 5
        Map<Integer, BitsModel> tooltips = new HashMap<Integer, BitsModel>();
        // Map keys are column indexes; each BitsModel pairs a mode list from Directory with the
        // property it reads, mode1 for column 4 and mode2 for column 5.
        tooltips.put(4, new BitsModel(Directory.dept1Modes, "mode1"));
        tooltips.put(5, new BitsModel(Directory.dept2Modes, "mode2"));
        // ToolTip.NO_RECREATE keeps a tooltip open while the pointer stays in the area that raised
        // it, instead of rebuilding it on every move.
        BitsToolTipSupport.enableFor(getViewer(), ToolTip.NO_RECREATE, tooltips);

        getViewPanel().setInput(null);

        commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Dept.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        // Restores saved view state last, after the base part control exists.
        restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }

}
