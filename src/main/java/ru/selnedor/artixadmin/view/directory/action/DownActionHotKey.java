/*
 * Action that moves the selected hot-key position one step later among the positions of the same
 * hot key. hotkeyinventid serves here both as the position's code and as its order. run sorts the
 * positions by that value and swaps it with the next differing entry. It then saves both records,
 * refreshes the model and keeps the moved entry selected.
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

class DownActionHotKey extends Action {
	
	private static final Logger log = LoggerFactory.getLogger(DownActionHotKey.class);
	private  TableViewer tableViewer;
    private HotKeyInvent model;

    @SuppressWarnings("unused")
	private DownActionHotKey() {
    	super("Увеличение порядка");
    	setToolTipText("Увеличение порядка элемента");
    }

	public DownActionHotKey(TableViewer tableViewer,ImageDescriptor imageDescriptor) {
		this();
		this.tableViewer=tableViewer;
		setImageDescriptor(imageDescriptor);
	}

	public void run() {
		try {
			// The model is fetched before the selection check, so it is obtained even when the
			// action then returns early.
			DirectoryEditModel<HotKeyInvent> directoryModel=ModelActivator.getDefault().getModelProvider().getDirectoryModel(HotKeyInvent.class);
			model=(HotKeyInvent)((StructuredSelection) tableViewer.getSelection()).getFirstElement();
			if (model==null || model.getHotkey()==null) return;
			
			HotKeyInvent filter=LibActivator.getDefault().getActualClassResolver().getInstance(HotKeyInvent.class);
			filter.setHotkey(model.getHotkey());
			
			// The filter carries only the hot key, so the list holds every position of that hot
			// key.
			List<HotKeyInvent> hotkeyInvents=directoryModel.getList(filter);
			Collections.sort(hotkeyInvents, new Comparator<HotKeyInvent>() {
				public int compare(HotKeyInvent o1, HotKeyInvent o2) {
					return o1.getHotkeyinventid().compareTo(o2.getHotkeyinventid());
				}
			});
			// When the selection is last, downIndex+1 equals count and nothing changes.
			int count=hotkeyInvents.size();
			int downIndex=hotkeyInvents.indexOf(model);
			if (downIndex+1<count) {
				int order=model.getHotkeyinventid();
				int i=downIndex;
				HotKeyInvent downModel=model;
				// With ids [5,7,7,9] and the selection at index 1, the loop passes index 2 and
				// stops at 9. The selection becomes 9 and that entry becomes 7.
				while(order==model.getHotkeyinventid() && i+1<count) {
					i++;
					downModel=hotkeyInvents.get(i);
					order=downModel.getHotkeyinventid();
				} 
				
				downModel.setHotkeyinventid(model.getHotkeyinventid());
				model.setHotkeyinventid(order);
				
				directoryModel.doUpdate(model);
				directoryModel.doUpdate(downModel);
				directoryModel.doRefresh();
				// The selection stays on the entry the user moved, so repeated clicks keep pushing
				// it down.
				tableViewer.setSelection(new StructuredSelection(model));
			}
		} catch (ExecuteQueryException e) {
			log.error(e.getMessage(),e);
		}
    }
}
