/*
 * Moves the selected macroparameter one step earlier in its macro's ordering, as a JFace action
 * bound to a table. run takes the first selected Macroparameters and loads every parameter of the
 * same macro through the directory model. It sorts them by order and exchanges the order value
 * with the nearest earlier element whose order differs. Both rows are then saved, the directory
 * model and the lazy content provider's cache are reset, and the selection is moved.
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

class UpAction extends Action {

	private static final Logger log = LoggerFactory.getLogger(UpAction.class);

	/**
	 * Holds the element picked by the latest run call and is overwritten on each call.
	 */
	private Macroparameters model;
	private TableViewer tableViewer;

	private UpAction() {
		super("Уменьшить порядок");
		setToolTipText("Уменьшение порядка элемента");
		setEnabled(true);
	}

	public UpAction(TableViewer tableViewer, ImageDescriptor imageDescriptor) {
		this();
		this.tableViewer = tableViewer;
		setImageDescriptor(imageDescriptor);
	}

	@Override
	public void run() {
		try {
			model = (Macroparameters) ((StructuredSelection) tableViewer.getSelection()).getFirstElement();
			if (model != null && model.getMacro() != null) {

				// A fresh instance from the class resolver acts as a query filter; only its macro
				// is set, so getList returns the parameters of the selected macro.
				Macroparameters filter = LibActivator.getDefault().getActualClassResolver().getInstance(Macroparameters.class);

				filter.setMacro(model.getMacro());

				DirectoryEditModel<Macroparameters> directoryModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Macroparameters.class);

				List<Macroparameters> macroparamters = directoryModel.getList(filter);

				Collections.sort(macroparamters, new Comparator<Macroparameters>() {
					@Override
					public int compare(Macroparameters o1, Macroparameters o2) {
						return o1.getMacroparameterorder().compareTo(o2.getMacroparameterorder());
					}
				});

				// indexOf relies on equals: 0 means the element is already first and -1 means the
				// reloaded list lacks it, and both skip the swap.
				int upIndex = macroparamters.indexOf(model);
				if (upIndex > 0) {

					int order = model.getMacroparameterorder();
					Macroparameters upModel = model;

					// Walks back past neighbours that share the same order. With sorted orders 1,
					// 3, 3, 5 and the selection at index 2 (order 3), index 1 is passed over and
					// index 0 yields 1, so the selection gets 1 and that element gets 3. If every
					// earlier element shares the order, the loop stops at index 0 and the swap
					// changes nothing.
					while (order == model.getMacroparameterorder() && upIndex > 0) {
						upIndex--;
						upModel = macroparamters.get(upIndex);
						order = upModel.getMacroparameterorder();
					}

					upModel.setMacroparameterorder(model.getMacroparameterorder());
					model.setMacroparameterorder(order);

					directoryModel.doUpdate(model);
					directoryModel.doUpdate(upModel);

					// Refresh and the cache reset come after both updates so the table reloads the
					// new order.
					directoryModel.doRefresh();
					((LazyContentProvider) tableViewer.getContentProvider()).disposeCash();

					tableViewer.setSelection(new StructuredSelection(upModel), true);

				}
			}
		} catch (ExecuteQueryException e) {
			// Query failures are logged here and not rethrown.
			log.error(e.getMessage(), e);
		}

	}
}
