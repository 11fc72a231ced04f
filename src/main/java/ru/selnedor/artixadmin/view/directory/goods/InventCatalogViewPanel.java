/*
 * Table panel for catalog entries, bound to InventCatalog, with a single constructor. Code and
 * name are read through the nested path catalog.*, while price and change time come from the entry
 * itself; the base createColumns runs after these columns are added.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class InventCatalogViewPanel extends DirectoryTableViewPanel<InventCatalog> {
  public InventCatalogViewPanel(Composite path, int style, boolean selectMode) {
    super(path, style, InventCatalog.class, selectMode);
  }

  @Override
  protected void createColumns(Composite parent, TableViewer viewer) {
    addColumn("Код","catalog.catalogid", 50);
    addColumn("Название","catalog.catalogname", 150);
    addColumn("Цена товара","tmcprice", 50);
    addColumn("Время последнего изменения", "updateTime", 0);
    super.createColumns(parent, viewer);
  }
}
