/*
 * Workbench view listing products in a table whose columns come from InventViewPanel. A toolbar
 * checkbox, ShowGroupsAction, opens or hides GroupHierarchicalView. When a single group is picked
 * there, selectionChanged stores it in parentGroups, presets a new product with that group for the
 * add action, and passes that product to the panel as input. Picking the same group again, or
 * unchecking the action, clears criteria, input and parentGroups.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventGroup;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.utils.BitsModel;
import su.obvaza.yuki.editors.utils.BitsToolTipSupport;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Товары. Товары")
public class InventTableView extends DirectoryTableView<Invent> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.TmcTableView";

    private static final Logger log = LoggerFactory.getLogger(InventTableView.class);

    /**
     * Group last picked in the group view, or null. It is compared by group code, so picking the
     * same group again clears the selection.
     */
    private InventGroup parentGroups;

    @Override
    protected String getID() {
        return ID;
    }

    @Override
    public void createPartControl(Composite parent) {
        // The pojo class and panel are set before any getViewer call below; base setup and
        // restoreState run last.
        setPojoClass(Invent.class);
        setViewPanel(new InventViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Invent> lazyContentProvider =
                new LazyContentProvider<Invent>(Invent.class, (TableViewer) getViewer());
        // Rows are sorted by the bcode property.
        lazyContentProvider.setSortProperty("bcode");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);

        // Tooltips describing bit-mode columns by column index
        Map<Integer,BitsModel> modeMap = new HashMap<Integer,BitsModel>();
        // Keys are column positions, not property names. Each key maps to a mode table and the
        // property it decodes, so inserting or moving a column in InventViewPanel.createColumns
        // changes which column a key reaches.
        modeMap.put(23, new BitsModel(Directory.tmcBcodeModes, "bcodeMode"));
        modeMap.put(24, new BitsModel(Directory.tmcDeptModes, "deptMode"));
        modeMap.put(25, new BitsModel(Directory.tmcOpModes, "opMode"));
        modeMap.put(26, new BitsModel(Directory.tmcPriceModes, "priceMode"));
        modeMap.put(27, new BitsModel(Directory.tmcQuantModes, "quantMode"));
        modeMap.put(28, new BitsModel(Directory.tmcOstatModes, "ostat"));
        BitsToolTipSupport.enableFor(getViewer(), 2, modeMap);

        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // Null input is the same state that selectionChanged and ShowGroupsAction return to when
        // no group is chosen.
        getViewPanel().setInput(null);

        
        // ShowGroupsAction is handed to the edit action group, which is stored in the inherited
        // commonActionGroup field that selectionChanged uses for the add action.
        ArrayList<IAction> customActions = new ArrayList<IAction>();
        customActions.add(new ShowGroupsAction());
        commonActionGroup = new DirectoryEditActionGroup(Invent.class, customActions);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        
        super.createPartControl(parent);
        restoreState();
    }
    
    /**
     * Reacts only to GroupHierarchicalView, and only when exactly one InventGroup is selected;
     * other parts, and empty or multiple selections, leave the table as it is.
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
      log.trace("selectionChanged part {} selection {}", part, selectionIn);
      IStructuredSelection selection = (IStructuredSelection) selectionIn;
      if (part instanceof GroupHierarchicalView) {
        if (selection.size() == 1 && 
            selection.getFirstElement() instanceof InventGroup) {
          InventGroup newGroups = (InventGroup) selection.getFirstElement();
          // A pick with the same group code as the stored group toggles it off, clearing extra
          // criteria and input. Example: picking group 5 and then group 5 again ends with
          // parentGroups null and no input.
          if (parentGroups != null &&  parentGroups.getGroupcode().equals(newGroups.getGroupcode())) {
            getViewPanel().getFilter().setAdditionalCriteria(null);
            getViewPanel().setInput(null);
            parentGroups = null;
          } else {
            parentGroups = newGroups;
            // A fresh product from the class resolver, preset with the chosen group, becomes the
            // model of the add action, which is then enabled.
            Invent tmc = 
                (Invent) LibActivator.getDefault().getActualClassResolver().getInstance(Invent.class);
            tmc.setGroup(newGroups);
            commonActionGroup.getAddAction().setModel(tmc);
            commonActionGroup.getAddAction().setEnabled(true);
            List<String> set = Collections.emptyList();
            if (!set.isEmpty()) {
              getViewPanel().getFilter().setAdditionalCriteria(
                  new AdditionalCriteria(AdditionalCriteria.Type.IN, 
                      new Object[] { "groupcode", set.toArray() }));
              getViewPanel().setInput(null);
            } else {
              // With no extra criteria, the preset product itself is handed to the panel as input.
              getViewPanel().getFilter().setAdditionalCriteria(null);
              getViewPanel().setInput(tmc);
            }
          }
        }
      } 
    }
    
    /**
     * Toolbar checkbox that shows or hides GroupHierarchicalView. It keeps its own checked flag,
     * and setChecked switches the tooltip and icon between the plane and shadow images.
     */
    private class ShowGroupsAction extends Action {
          private boolean checked;
          public ShowGroupsAction() {
              setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/group"));
              setToolTipText("Показать группы");
          }

          @Override
          public int getStyle() {
              return IAction.AS_CHECK_BOX;
          }

          public boolean isChecked() {
              return checked;
          }

          @Override
          public void setChecked(boolean checked) {
              // Stored first because the branch below reads it through isChecked.
              this.checked = checked;
              try {
              if (isChecked()) {
                  setToolTipText("Спрятать группы");
                  setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("shadow/16x16/group"));
                  // Opening the view can throw PartInitException, which is caught below and only
                  // logged; the flag stays set.
                  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                      .showView("ru.selnedor.artixadmin.view.directory.goods.GroupHierarchicalView");
              } else {
                  IViewPart viewPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                      .findView("ru.selnedor.artixadmin.view.directory.goods.GroupHierarchicalView");
                  setToolTipText("Показывать группы");
                  setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/group"));
                  // The group view may already have been closed by the user
                  if (viewPart != null) {
                      // The group view's selection is cleared before it is hidden, and the product
                      // table then returns to its no-group state below.
                      viewPart.getSite().getSelectionProvider().setSelection(null);
                      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewPart);
                  }
                  getViewPanel().getFilter().setAdditionalCriteria(null);
                  getViewPanel().setInput(null);
                  parentGroups = null;
              }
              } catch (PartInitException e1) {
                  log.error(e1.getMessage(), e1);
              }
              // Runs on both branches, even after a logged exception, so the base Action state
              // stays in line with the local flag.
              super.setChecked(checked);
          }
    }
}
