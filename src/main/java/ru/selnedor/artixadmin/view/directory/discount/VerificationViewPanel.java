/*
 * Describes the verification table with code, name, type, verification attribute and last change
 * time columns. Rows are filtered by name only. Its two constructors differ in whether the caller
 * picks multi-select.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class VerificationViewPanel extends DirectoryTableViewPanel<Verification> {
    public VerificationViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Verification.class, selectMode);
    }

    public VerificationViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect) {
        super(parent, style, Verification.class, selectMode, multiSelect, true);
    }

    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "idverification", 50);
        addColumn("Название", "name", 150);
        addColumn("Тип", "type", 120);
        // The attribute column does not show the stored value as is; it is rendered through a
        // DirectoryListConverter built on the Directory.verificationAttrubuteTypes list.
        addColumn("Признак верификации", "attribute", 120, new DirectoryListConverter(Directory.verificationAttrubuteTypes));
        // The last change time column gets width 0, unlike the other columns here.
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"name"});
    }
}
