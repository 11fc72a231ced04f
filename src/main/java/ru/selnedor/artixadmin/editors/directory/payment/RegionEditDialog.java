/*
 * Dialog for adding or editing a Region. When it builds its edit panel, it looks for an agent
 * table view open in the active workbench page. If one is found, it passes that view to the panel
 * as the host part, and the panel then leaves out its agent chooser. The panel gets this dialog as
 * its parent before initialize builds its widgets.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.view.directory.payment.AgentTableView;
import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(
    title="Добавление региона"
)
public class RegionEditDialog extends DirectoryEditDialog<Region>{

	   /**
	    * Holds the panel made by the latest getEditPanel call.
	    */
	   EditorComposite<Region> editPanel;
	   /**
	    * Stays null unless getEditPanel finds an AgentTableView among the active page's views.
	    */
	   private IWorkbenchPart parentPart=null;
	   
	   public RegionEditDialog(Shell parentShell, Region model, DialogMode dialogMode) {
	       super(parentShell, model, dialogMode);
	   }
	   
	   
	    @Override
	    protected Control createContents(Composite parent) {
	        Control contents = super.createContents(parent);
	        // Each call passes two texts: the first for editing a region and the second for adding
	        // one.
	        super.setTitle("Редактирование региона","Добавление региона");
	        super.setMessage("Редактировать регион", "Добавить регион", IMessageProvider.INFORMATION);
	        return contents;
	    }

	    
	    @Override
	    protected EditorComposite<Region> getEditPanel(Composite parent, Region model) {
	        // getPart(false) does not restore a view and returns null for one not yet created, so
	        // only views already created can match. If several match, the last one wins.
	        for (IViewReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences()) {
	            if (ref.getPart(false) instanceof AgentTableView){
	                parentPart =  ref.getPart(false);
	            }
	         }
	        // The four-argument constructor builds no widgets. setParentDialog is therefore called
	        // first, and initialize runs last, once parentPart has been decided.
	        editPanel = new RegionEditPanel(parentPart,parent, SWT.NONE, model);
	        editPanel.setParentDialog(this);
	        editPanel.initialize();
	        return editPanel;
	    }


}
