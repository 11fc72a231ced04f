/*
 * Table panel for product groups, bound to the InventGroup type. createColumns registers name,
 * code and last-change-time columns by property name, then calls the base createColumns. The
 * second constructor also forwards multiSelect and passes true as the base's final flag.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class GroupViewPanel extends DirectoryTableViewPanel<InventGroup> {
  public GroupViewPanel(Composite path, int style, boolean selectMode) {
    super(path, style, InventGroup.class, selectMode);
  }
  public GroupViewPanel(Composite path, int style, boolean selectMode, boolean multiSelect) {
    super(path, style, InventGroup.class, selectMode, multiSelect, true);
  }

  @Override
  protected void createColumns(Composite parent, TableViewer viewer) {
    addColumn("Название","groupname", 255);
    addColumn("Код","groupcode",50);
    addColumn("Время последнего изменения", "updateTime", 0);
    super.createColumns(parent, viewer);
  }
}
