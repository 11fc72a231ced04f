/*
 * Toolbar action that moves the selected macro parameter one step later in its macro's order. run
 * loads every parameter of the same macro and sorts them by macroparameterorder. It then swaps
 * order values with the next entry whose order differs, saves both records, refreshes the model
 * and reselects the neighbour that moved up.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Macroparameters;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.provider.LazyContentProvider;

class DownAction extends Action {
	
	private static final Logger log = LoggerFactory.getLogger(UpAction.class);
	/**
	 * Source of the selected parameter. Its content provider is cleared after the swap.
	 */
	private  TableViewer tableViewer;
    private Macroparameters model;

    /**
     * Reached only through this(), so the public constructor shares the label and tooltip set
     * here.
     */
    @SuppressWarnings("unused")
	private DownAction() {
    	super("Увеличение порядка");
    	setToolTipText("Увеличение порядка элемента");
    	setEnabled(true);
    }

	public DownAction(TableViewer tableViewer,ImageDescriptor imageDescriptor) {
		this();
		this.tableViewer=tableViewer;
		setImageDescriptor(imageDescriptor);
	}

	public void run() {
		try {
			
			model=(Macroparameters)((StructuredSelection) tableViewer.getSelection()).getFirstElement();
			// Without a selection or a macro there is no group to reorder, so the action does
			// nothing.
			if (model==null || model.getMacro()==null) return;
			
			// A fresh instance with only the macro set serves as the query filter for that macro's
			// parameters.
			Macroparameters filter=LibActivator.getDefault().getActualClassResolver().getInstance(Macroparameters.class);
			filter.setMacro(model.getMacro());
			
			DirectoryEditModel<Macroparameters> directoryModel=ModelActivator.getDefault().getModelProvider().getDirectoryModel(Macroparameters.class);
			List<Macroparameters> macroparamters=directoryModel.getList(filter);
			// Ascending order makes list position match display position, so index+1 is the next
			// slot.
			Collections.sort(macroparamters, new Comparator<Macroparameters>() {
				public int compare(Macroparameters o1, Macroparameters o2) {
					return o1.getMacroparameterorder().compareTo(o2.getMacroparameterorder());
				}
			});
			int count=macroparamters.size();
			int downIndex=macroparamters.indexOf(model);
			// The last parameter has nothing after it and stays put.
			if (downIndex+1<count) {
				int order=model.getMacroparameterorder();
				int i=downIndex;
				Macroparameters downModel=model;
				// Entries sharing the selected order are skipped. With orders [1,2,2,3] and the
				// selection at index 1, i reaches index 3, so the selection takes order 3 and that
				// entry takes 2. If every later entry shares the order, the swap changes nothing.
				while(order==model.getMacroparameterorder() && i+1<count) {
					i++;
					downModel=macroparamters.get(i);
					order=downModel.getMacroparameterorder();
				} 
				
				downModel.setMacroparameterorder(model.getMacroparameterorder());
				model.setMacroparameterorder(order);
				
				directoryModel.doUpdate(model);
				directoryModel.doUpdate(downModel);
				directoryModel.doRefresh();
				((LazyContentProvider)tableViewer.getContentProvider()).disposeCash();
				tableViewer.setSelection(new StructuredSelection(downModel));
			}
		} catch (ExecuteQueryException e) {
			log.error(e.getMessage(),e);
		}
    }
}
