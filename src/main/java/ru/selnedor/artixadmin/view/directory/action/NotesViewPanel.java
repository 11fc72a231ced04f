/*
 * Defines the note table's identifier, name and update time columns and limits the quick filter to
 * the name.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Note;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class NotesViewPanel extends DirectoryTableViewPanel<Note> {
    public NotesViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Note.class,  selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Идентификатор", "id",100);
        addColumn("Название", "name", 200);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only name is searched, so typing an identifier into the filter will not match notes by
        // id.
        return new SimpleFilterElement(new String[]{"name"});
    }
}
