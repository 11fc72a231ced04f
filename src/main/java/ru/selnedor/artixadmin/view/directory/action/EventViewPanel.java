/*
 * Table panel for Cmevent records, with name, description, macro name and update-time columns.
 * Only the description is filterable.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cmevent;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class EventViewPanel extends DirectoryTableViewPanel<Cmevent> {

	public EventViewPanel(Composite parent, int style,boolean selectMode) {
		super(parent, style, Cmevent.class,selectMode);
	}

	@Override
	protected void createColumns(Composite parent,TableViewer viewer) {
		addColumn("Название", "eventname",0);
		addColumn("Событие", "eventdescription",400);
		// The dotted path reads the name through the event's macro reference.
		addColumn("Макрос", "macro.macroname",400);
        addColumn("Время последнего изменения","updateTime", 0);
        super.createColumns(parent, viewer);
	}

    @Override
    protected FilterElement getFilterElement() {
        // Filtering uses the event description alone.
        return  new SimpleFilterElement(new String[]{"eventdescription"});
    }

}
