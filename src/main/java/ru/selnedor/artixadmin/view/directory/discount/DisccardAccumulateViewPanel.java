/*
 * Lays out the accumulative-discount table: code, name, discount text and percent, the start and
 * end sum with currency editors, the start and end receipt counts, and the last change time. Each
 * column is bound to an entity property by name. The columns are added before the base class
 * builds its own.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.DisccardAccumulate;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DisccardAccumulateViewPanel extends DirectoryTableViewPanel<DisccardAccumulate> {

    public DisccardAccumulateViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, DisccardAccumulate.class, selectMode, true, false);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "disccode", 50);
        addColumn("Название", "name", 200);
        addColumn("Текст для скидки", "rtext", 200);
        addColumn("Процент скидки", "discperc", 100);
        addColumn("Начальная сумма", "begsum", 0, CellEditorType.CURRENCY);
        addColumn("Конечная сумма", "endsum", 0, CellEditorType.CURRENCY);
        addColumn("Начальное кол. чеков", "begrcount", 0);
        addColumn("Конечное кол. чеков", "endrcount", 0);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }
}
