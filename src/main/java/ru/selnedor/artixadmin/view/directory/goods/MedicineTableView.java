/*
 * Workbench view listing medicines in a lazily loaded table sorted by code, with columns from
 * MedicineViewPanel. Setup follows the same order as the product view: pojo class and panel,
 * selection, content and label providers, empty input, action group, then base setup and
 * restoreState. It has no group filter and no custom actions.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Лекарственные препараты. Лекарственные препараты")
public class MedicineTableView extends DirectoryTableView<Medicine> {

  public static final String ID = "ru.selnedor.artixadmin.view.directory.MedicineTableView";

  @Override
  protected String getID() {
    return ID;
  }

  @Override
  public void createPartControl(Composite parent) {
    setPojoClass(Medicine.class);
    setViewPanel(new MedicineViewPanel(parent, SWT.NONE, false));
    getSite().setSelectionProvider(getViewer());
    LazyContentProvider<Medicine> lazyContentProvider =
        new LazyContentProvider<Medicine>(Medicine.class, (TableViewer) getViewer());
    lazyContentProvider.setSortProperty("code");
    ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
    ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
    getViewPanel().setInput(null);

    // An export action group is built here and cast so it can be kept in the commonActionGroup
    // field; no custom actions are passed.
    commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Medicine.class);
    commonActionGroup.fillActionBars(getViewSite().getActionBars());    
    super.createPartControl(parent);
    restoreState();
  }
}
