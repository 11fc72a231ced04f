/*
 * Drop target for the menu tree. drop() picks where the item goes: onto the item under the
 * pointer, or into that item's parent for before/after positions. It then hands the event to
 * ViewerDropAdapter, which calls performDrop. performDrop copies the dragged item there through
 * Paste and refreshes the viewer.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

/**
 * Прослушивание событий перемещения пунктов и подменю в дереве гиперменю
 * 
 *
 */
public class MenuTreeDropListener extends ViewerDropAdapter {
	
	private static final Logger log = LoggerFactory.getLogger(MenuTreeDropListener.class);
	private final Viewer viewer;
	/**
	 * Carries the destination chosen in drop() to performDrop(), which is only called from inside
	 * super.drop().
	 */
	private HierarchicalMenuItem target;

	public MenuTreeDropListener(Viewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	@Override
	public void drop(DropTargetEvent event) {
		int location = determineLocation(event);
		target = null;
		switch (location) {
	    case LOCATION_ON:
	      /* return the item under the drop point */
	    	target = (HierarchicalMenuItem) determineTarget(event);
	      break;
	    default:
	      // Dropping between items places the source beside the hovered item, under its parent.
	      target = ((HierarchicalMenuItem) determineTarget(event)).getParent();
	      break;
	  }
		super.drop(event);
	}

	@Override
	public boolean performDrop(Object data) {
		log.trace("data {}", ((HierarchicalMenuItem) data).getName());
		HierarchicalMenuItem src = (HierarchicalMenuItem) data;
		// The third argument false makes Paste add new records rather than import them; the source
		// item stays where it was, since only a copy is made.
		Paste.INSTANCE.paste(src, target, false);
		viewer.refresh();
		return true;
	}

	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		if (target == null) {
			return false;
		}
		// Only the hovered item is checked, and it must have a menu. A drop before or after it
		// still goes to its parent.
		if (((HierarchicalMenuItem) target).getMenu() == null) {
			return false;
		}
		return true;
	}

}
