/*
 * Shows time-based sale restrictions (Timerestrict) in a table view sorted by timerestrictid, with
 * edit actions in the view's action bars. The doRemove override first deletes the Catalogrestrict
 * rows whose restrictid equals the removed record's timerestrictid, then passes the event on to
 * the superclass.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Timerestrict;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Ограничения продаж. Ограничения продаж по времени")
public class TimerestrictTableView extends DirectoryTableView<Timerestrict> {

    private static final Logger log = LoggerFactory.getLogger(TimerestrictTableView.class);
    public static final String ID = "ru.selnedor.artixadmin.view.directory.goods.TimerestrictTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(Timerestrict.class);
        setViewPanel(new TimerestrictViewPanel(parent, SWT.NONE, false));
        // The panel is set before getViewer and getColumns are read.
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Timerestrict> lazyContentProvider = new LazyContentProvider<>(Timerestrict.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("timerestrictid");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);
        // This view gets the editing action group directly, with no cast.
        commonActionGroup = new DirectoryEditActionGroup(Timerestrict.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }

    /**
     * Данный метод вызывается при удалении записи из справочника.
     *
     * @param evt Событие удаления записи.
     */
    protected void doRemove(PropertyChangeEvent evt) {
        // при удалении записи из справочника Ограничения продаж по времени
        // нужно удалить и все связанные записи в таблице Товары запретов
        if (evt.getNewValue() != null && ((Timerestrict) evt.getNewValue()).getTimerestrictid() != null) {
            // A Catalogrestrict instance from the class resolver, with only restrictid set, serves
            // as the example passed to getList.
            Catalogrestrict state = (Catalogrestrict) LibActivator.getDefault().getActualClassResolver().getInstance(Catalogrestrict.class);
            state.setRestrictid(((Timerestrict) evt.getNewValue()).getTimerestrictid());
            DirectoryEditModel<Catalogrestrict> directoryModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Catalogrestrict.class);
            List<Catalogrestrict> objects = directoryModel.getList("restrictid", true, state);
            // When no linked rows exist, nothing is deleted and the code goes straight to the
            // superclass.
            if (CollectionUtils.isNotEmpty(objects)) {
                try {
                    directoryModel.doRemoveAll(objects);
                } catch (ExecuteQueryException e) {
                    // A failed delete is only logged and not rethrown, so the record's own removal
                    // still goes ahead even when linked rows remain.
                    log.error("Can't delete catalogrestricts for restrictid = {}", state.getRestrictid(), e);
                }
            }
        }
        // This call runs in every case, including when the event carries no record or the record
        // has no timerestrictid.
        super.doRemove(evt);
    }
}
