/*
 * Adds a parameter to the action of a menu item being edited in a parameter table. The table's
 * content provider holds a map from each parameter to a status string. A new parameter gets the
 * next parameter order and is linked to the item's Cmaction. After editing in ParameterEditDialog,
 * it is stored with the DirectoryAction.ADD status unless an equal key is already present. Only
 * the two-argument constructor sets the viewer and item that run depends on.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.ParameterContentProvider;
import ru.selnedor.artixadmin.editors.menutree.ParameterEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.directory.DirectoryAction;

public class AddParameterAction extends MenuActionRights implements
		ActionFactory.IWorkbenchAction {
	public final static String ID = "ru.selnedor.artixadmin.action.menutree.AddParameterAction";

	private final IWorkbenchWindow window;

	/**
	 * Its content provider must be a ParameterContentProvider, because run casts to it and edits
	 * that provider's map in place.
	 */
	private TableViewer tableViewer;

	private HierarchicalMenuItem model;

	public AddParameterAction() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	public AddParameterAction(IWorkbenchWindow window) {
		super("&Добавить параметр");
		setId(ID);
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.window = window;
		setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor(
				"plane/16x16/add"));
		setToolTipText("Добавление параметра");
	}

	public AddParameterAction(TableViewer tableViewer,
			HierarchicalMenuItem model) {
		this();
		this.tableViewer = tableViewer;
		this.model = model;
	}

	@Override
	public void run() {
		// The next order is one past the largest parameter order in the map, starting from 0. For
		// example, orders 1 and 4 give 5, and an empty map gives 1.
		int order = 0;
		Map<Actionparameter, String> map = ((ParameterContentProvider) tableViewer
				.getContentProvider()).getMap();
		// проверка-вычисление максимального значения
		for (Actionparameter actionParameter : map.keySet())
			if (actionParameter.getParameterorder() > order)
				order = actionParameter.getParameterorder();

		Actionparameter actionParameter = (Actionparameter) LibActivator
				.getDefault().getActualClassResolver()
				.getInstance(Actionparameter.class);

		// установка порядка значение с инкриментом
		actionParameter.setParameterorder(++order);

		// Ties the new parameter to the same Cmaction as the menu item under edit.
		actionParameter.setCmaction(model.getCmaction());

		// вызов модального окна
		ParameterEditDialog dialog = new ParameterEditDialog(window.getShell(),
				actionParameter, true);

		if (dialog.open() == Window.OK) {
			// Duplicates are detected through the map key's equals and hashCode; on a duplicate
			// the existing entry keeps its status and a warning is shown.
			if (!map.containsKey(dialog.getModel()))
				map.put(dialog.getModel(), DirectoryAction.ADD.toString());
			else
				MessageDialog
						.openWarning(window.getShell(), "Ошибка",
								"Параметр не был добавлен, потому что такой параметр уже существует");

			// Refreshes after every OK, including a rejected duplicate.
			tableViewer.refresh();
		}
	}

	@Override
	public void dispose() {
	}
}
