/*
 * Defines the table panel for Consultant entries, adding code, full-name and password columns
 * before delegating to the base panel's createColumns. Its filter covers the name property alone.
 */
package ru.selnedor.artixadmin.view.directory.users;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ConsultantViewPanel extends DirectoryTableViewPanel<Consultant> {

    /**
     * Constructor.
     */
    public ConsultantViewPanel(final Composite parent, final int style, final boolean selectMode) {
        super(parent, style, Consultant.class, selectMode);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer) {
        addColumn("Код", "code", 100); 
        addColumn("ФИО", "name", 300);
        addColumn("Пароль", "password", 300);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only the name property is given to the filter, so code and password are not part of it.
        return new SimpleFilterElement(new String[]{"name"});
    }
}
