/*
 * Drag source for moving items in the menu tree. A drag starts only when the viewer has a
 * selection. When the requested data type is MenuTreeTransfer, the first selected item becomes the
 * drag data, which MenuTreeDropListener then receives.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

/**
 * Прослушивание событий перемещения пунктов и подменю в дереве гиперменю
 * 
 *
 */
public class MenuTreeDragListener extends DragSourceAdapter {
	
	private static final Logger log = LoggerFactory.getLogger(MenuTreeDragListener.class);
	private final Viewer viewer;

	public MenuTreeDragListener(Viewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void dragFinished(DragSourceEvent event) {
		log.trace("event {}", event);
	}

	@Override
	public void dragSetData(DragSourceEvent event) {
		log.trace("event {}", event);
		log.trace("detail {}", event.detail);
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		// Only the first element of a multi-selection is dragged; the cast assumes the viewer
		// holds only HierarchicalMenuItem elements.
		HierarchicalMenuItem firstElement = (HierarchicalMenuItem) selection.getFirstElement();
		// For any other requested type, event.data is left unset.
		if (MenuTreeTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = firstElement;
		}
		super.dragSetData(event);
	}

	@Override
	public void dragStart(DragSourceEvent event) {
		log.trace("event {}", event);
		// Setting doit to false cancels the drag, so an empty selection never reaches dragSetData.
		event.doit = !viewer.getSelection().isEmpty();
	}

}
