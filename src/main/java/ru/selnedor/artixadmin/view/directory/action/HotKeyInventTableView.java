/*
 * Detail view listing the positions of the hot key selected in HotKeyTableView. Its up and down
 * actions reorder those positions. createPartControl removes edit and copy from the action group
 * and starts with add, edit and reordering disabled. selectionChanged then drives state from two
 * sources. A single HotKey chosen in the master view sets the panel input and the add action's
 * model. A single position chosen here enables up and down.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.HotKey;
import ru.selnedor.cashadmin.domain.HotKeyInvent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Сервис. Горячие клавиши. Позиции горячих клавиш")
public class HotKeyInventTableView extends DirectoryTableView<HotKeyInvent> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.HotKeyInventTableView";

    private static final Logger log = LoggerFactory.getLogger( HotKeyInventTableView.class );

    /**
     * The up and down fields carry their own security titles, separate from the view's title.
     */
    @SecurityKey(title="Переместить вверх")
    private UpActionHotKey upAction;

    @SecurityKey(title="Переместить вниз")
    private DownActionHotKey downAction;

    public void createPartControl(Composite parent) {

        setPojoClass( HotKeyInvent.class );
        setViewPanel(new HotKeyInventViewPanel(parent, 0, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<HotKeyInvent> lazyContentProvider = new LazyContentProvider<HotKeyInvent>(HotKeyInvent.class, (TableViewer) getViewer());
        // Sorting by hotkeyinventid, the value the up and down actions swap, makes each swap
        // appear as a row moving.
        lazyContentProvider.setSortProperty("hotkeyinventid");
        ( (TableViewer)getViewer() ).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        upAction=new UpActionHotKey((TableViewer)getViewer(),ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
        downAction=new DownActionHotKey((TableViewer)getViewer(),ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));

        List<IAction> customActions = new ArrayList<IAction>();
        customActions.add(upAction);
        customActions.add(downAction);

        // The reorder actions join the group as custom actions. Edit and copy are then removed by
        // their action ids.
        commonActionGroup = new DirectoryEditActionGroup(HotKeyInvent.class, customActions );
        commonActionGroup.removeAction("ru.selnedor.artixadmin.action.DirectoryEditAction");
        commonActionGroup.removeAction("ru.selnedor.artixadmin.action.DirectoryCopyAction");
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Nothing is usable until a selection event arrives; add waits for a hot key and
        // reordering for a position.
        commonActionGroup.setEnabledEditGroupActions(false);
        commonActionGroup.getAddAction().setEnabled(false);

        upAction.setEnabled(false);
        downAction.setEnabled(false);

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }

    protected boolean isMaster(){
        return false;
    }

    /**
     * Events from other parts are ignored. HotKeyTableView events set the hot key, and this view's
     * own events toggle reordering.
     */
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // A fresh instance is built on every call but is used only when one HotKey is selected.
        HotKeyInvent hotkeyInvent= (HotKeyInvent)LibActivator.getDefault().getActualClassResolver().getInstance(HotKeyInvent.class);
        if (part instanceof HotKeyTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof HotKey) {
                HotKey hotkey = (HotKey) selection.getFirstElement();
                hotkeyInvent.setHotkey(hotkey);
                // The instance becomes both the panel input and the add action's model, so the
                // list shows, and new positions attach to, that hot key.
                getViewPanel().setInput(hotkeyInvent);
                commonActionGroup.getAddAction().setModel(hotkeyInvent);
                commonActionGroup.getAddAction().setEnabled(true);
                // Reordering stays off until a position of the newly chosen hot key is selected.
                upAction.setEnabled(false);
                downAction.setEnabled(false);
            } else {
                // With zero, several or non-HotKey elements selected, adding is disabled. The
                // input and the up and down state are left as they were.
                commonActionGroup.getAddAction().setEnabled(false);
            }
        }
        if (part instanceof HotKeyInventTableView) {
            // Reordering needs exactly one HotKeyInvent, because both actions act on the first
            // selected element.
            if (selection.size() == 1 && selection.getFirstElement() instanceof HotKeyInvent) {
                upAction.setEnabled(true);
                downAction.setEnabled(true);
            } else {
                upAction.setEnabled(false);
                downAction.setEnabled(false);
            }
        }
    }
}
