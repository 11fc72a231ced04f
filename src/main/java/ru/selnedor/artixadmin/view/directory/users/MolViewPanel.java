/*
 * Defines the table panel for Mol entries. It adds eight columns: code, name, rank, INN, login,
 * password, password-update time and last-change time. It then delegates to the base createColumns
 * and filters on name.
 */
package ru.selnedor.artixadmin.view.directory.users;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Mol;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MolViewPanel extends DirectoryTableViewPanel<Mol> {

    /**
     * Constructor.
     */
    public MolViewPanel(final Composite parent, final int style, final boolean selectMode) {
        super(parent, style, Mol.class, selectMode);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer) {
        addColumn("Код", "code", 100); 
        addColumn("Ф.И.О.:", "name", 200);
        addColumn("Должность", "rank", 100);
        addColumn("ИНН пользователя", "inn", 100);
        addColumn("Логин", "login", 100);
        addColumn("Пароль", "password", 100);
        // This is the one column here given a converter, DateTimeToStringConverter, which turns
        // the password-update time into text for the cell.
        addColumn("Время обновления пароля", "passwordupdatetime", 100, new DateTimeToStringConverter());
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[]{"name"});
    }
}
