/*
 * Moves the selected hotkey entry earlier among the entries of the same hotkey, as a JFace table
 * action. run loads every HotKeyInvent that shares the selected hotkey and sorts them by
 * hotkeyinventid. It then exchanges that id with the nearest earlier entry whose id differs, so
 * the id itself serves as the ordering key. Both entries are updated and the directory model is
 * refreshed. Unlike UpAction, it resets no content provider cache and does not call setEnabled in
 * its constructor.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.HotKeyInvent;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

class UpActionHotKey extends Action {

    private static final Logger log = LoggerFactory.getLogger(UpActionHotKey.class);

    private HotKeyInvent model;
    private TableViewer tableViewer;

    private UpActionHotKey() {
        super("Уменьшить порядок");
        setToolTipText("Уменьшение порядка элемента");
    }

    public UpActionHotKey(TableViewer tableViewer, ImageDescriptor imageDescriptor) {
        this();
        this.tableViewer = tableViewer;
        this.setImageDescriptor(imageDescriptor);
    }

    @Override
    public void run() {
        try {
            // The directory model is fetched before the selection check, so it is looked up even
            // when nothing is selected.
            DirectoryEditModel<HotKeyInvent> directoryModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(HotKeyInvent.class);
            model = (HotKeyInvent) ((StructuredSelection) tableViewer.getSelection()).getFirstElement();
            if (model != null && model.getHotkey() != null) {

                HotKeyInvent filter = LibActivator.getDefault().getActualClassResolver().getInstance(HotKeyInvent.class);

                filter.setHotkey(model.getHotkey());

                List<HotKeyInvent> hotkeyInvents = directoryModel.getList(filter);

                Collections.sort(hotkeyInvents, new Comparator<HotKeyInvent>() {
                    @Override
                    public int compare(HotKeyInvent o1, HotKeyInvent o2) {
                        return o1.getHotkeyinventid().compareTo(o2.getHotkeyinventid());
                    }
                });

                // A result of 0 (already first) or -1 (not in the reloaded list) skips the
                // exchange.
                int upIndex = hotkeyInvents.indexOf(model);

                if (upIndex > 0) {

                    int order = model.getHotkeyinventid();
                    HotKeyInvent upModel = model;

                    // With sorted ids 4, 7, 9 and the selection at index 2, one step reaches id 7,
                    // so the selection gets 7 and that entry gets 9. Equal ids are skipped the
                    // same way as in UpAction.
                    while (order == model.getHotkeyinventid() && upIndex > 0) {
                        upIndex--;
                        upModel = hotkeyInvents.get(upIndex);
                        order = upModel.getHotkeyinventid();
                    }

                    upModel.setHotkeyinventid(model.getHotkeyinventid());
                    model.setHotkeyinventid(order);

                    directoryModel.doUpdate(model);
                    directoryModel.doUpdate(upModel);

                    directoryModel.doRefresh();

                    // The selection is set on the moved entry with no reveal flag.
                    tableViewer.setSelection(new StructuredSelection(model));

                }
            }
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);

        }
    }
}
