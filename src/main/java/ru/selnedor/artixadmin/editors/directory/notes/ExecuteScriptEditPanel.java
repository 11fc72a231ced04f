/*
 * Builds an SWT editor panel for a script call: a timeout spinner, an executable path field, an
 * ordered table of arguments and a key/value table of extra environment variables. The argument
 * list and environment map are kept in fields and edited in place by toolbar actions and
 * double-clicks. Each action opens a modal dialog (a string dialog for arguments,
 * MapEntryEditDialog for variables) and refreshes the matching viewer only on OK. Edits reach the
 * model because each content provider writes the panel's collection back into the model's
 * executable every time its viewer asks for elements. initialize must run before any action, since
 * the actions use the viewers it creates.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

@SecurityKey(title = "Вызов скрипта")
public class ExecuteScriptEditPanel extends EditorComposite<DialogParamContainer> {

	@SecurityKey(title = "Путь к исполняемому файлу", id = "executable.executable")
	private Label executableLabel;
	@SecurityKey(id = "executable.executable")
	private Text executableField;
	@SecurityKey(title = "Таймаут", id = "executable.timeout")
	private Label timeoutLabel;
	@SecurityKey(id = "executable.timeout")
	private Spinner timeoutField;
	/**
	 * Ordered script arguments shown in tableViewer; replaced in the constructor by the model's
	 * list when that exists, otherwise starts empty.
	 */
	private List<String> arguments = new ArrayList<>();
	private TableViewer tableViewer;
	private ToolBar toolbar;

	private TableViewer environmentTableViewer;
	private ToolBar environmentToolbar;
	/**
	 * Extra environment variables shown in environmentTableViewer; keys are unique, so adding an
	 * existing key replaces its value.
	 */
	private Map<String, String> environment = new HashMap<>();

	/**
	 * Takes the model's argument list and environment map directly when the executable and the
	 * collection are both non-null, so edits go into those objects; otherwise the panel keeps its
	 * own empty collections until a content provider pushes them into the model.
	 */
	public ExecuteScriptEditPanel(Composite parent, int style, DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
		if (model.getExecutable() != null && model.getExecutable().getArguments() != null) {
			arguments = model.getExecutable().getArguments();
		}
		if (model.getExecutable() != null && model.getExecutable().getEnvironment() != null) {
			environment = model.getExecutable().getEnvironment();
		}
	}

	@Override
	public void initialize() {
		// Two columns: each label sits beside its input, and the two groups below span both
		// columns.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		timeoutLabel = new Label(this, SWT.NONE);
		timeoutLabel.setText("Таймаут (в секундах):");
		timeoutField = new Spinner(this, SWT.BORDER);
		// The spinner accepts -1 and every non-negative int up to Integer.MAX_VALUE.
		timeoutField.setMinimum(-1);
		timeoutField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(timeoutField);

		executableLabel = new Label(this, SWT.NONE);
		executableLabel.setText("Путь к исполняемому файлу:");
		executableField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(executableField);

		Group argsGroup = new Group(this, SWT.NONE);
		argsGroup.setText("Аргументы для исполняемого файла");
		GridLayoutFactory.swtDefaults().applyTo(argsGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(argsGroup);

		toolbar = new ToolBar(argsGroup, SWT.FLAT);
		ToolBarManager argsToolBarManager = new ToolBarManager(toolbar);
		argsToolBarManager.add(new ArgsAddValueAction());
		Action argsEditValueAction = new ArgsEditValueAction();
		argsToolBarManager.add(argsEditValueAction);
		Action argsRemoveValueAction = new ArgsRemoveValueAction();
		argsToolBarManager.add(argsRemoveValueAction);
		Action argsDownValueAction = new ArgsDownValueAction();
		argsToolBarManager.add(argsDownValueAction);
		Action argsUpValueAction = new ArgsUpValueAction();
		argsToolBarManager.add(argsUpValueAction);
		// update(true) forces the toolbar to build its items now that all five argument actions
		// are added.
		argsToolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);

		tableViewer = new TableViewer(argsGroup,
				SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		tableViewer.setContentProvider(new ArgsListContentProvider());
		tableViewer.setLabelProvider(new ArgsListLabelProvider());
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// A new action instance runs here, so it ignores the toolbar action's enabled
				// state and reads the current selection itself.
				new ArgsEditValueAction().run();
			}
		});
		TableLayout argsTableLayout = new TableLayout();
		// A single column with weight 250 and a 100-pixel minimum, resizable, so it takes all the
		// table's width.
		argsTableLayout.addColumnData(new ColumnWeightData(250, 100, true));
		tableViewer.getTable().setLayout(argsTableLayout);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		// The viewer has no input yet, so the selection is empty and edit, remove, down and up all
		// start disabled.
		boolean argsEnableEditAndRemove = !tableViewer.getSelection().isEmpty();
		argsEditValueAction.setEnabled(argsEnableEditAndRemove);
		argsRemoveValueAction.setEnabled(argsEnableEditAndRemove);
		argsDownValueAction.setEnabled(argsEnableEditAndRemove);
		argsUpValueAction.setEnabled(argsEnableEditAndRemove);
		// Re-enables the four selection-based argument actions whenever a row is selected and
		// disables them when the selection clears; add stays enabled always.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				argsEditValueAction.setEnabled(enableEditAndRemove);
				argsRemoveValueAction.setEnabled(enableEditAndRemove);
				argsDownValueAction.setEnabled(enableEditAndRemove);
				argsUpValueAction.setEnabled(enableEditAndRemove);
			}

		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewer.getTable());
		TableColumn argsColumn = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		argsColumn.setText("Аргумент");
		// Setting the input triggers ArgsListContentProvider, which also stores the list in the
		// model.
		tableViewer.setInput(arguments);

		Group choicesGroup = new Group(this, SWT.NONE);
		choicesGroup.setText("Дополнительные переменные окружения");
		GridLayoutFactory.swtDefaults().applyTo(choicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(choicesGroup);

		environmentToolbar = new ToolBar(choicesGroup, SWT.FLAT);
		ToolBarManager toolBarManager = new ToolBarManager(environmentToolbar);
		toolBarManager.add(new AddValueAction());
		Action editValueAction = new EditValueAction();
		toolBarManager.add(editValueAction);
		Action removeValueAction = new RemoveValueAction();
		toolBarManager.add(removeValueAction);
		toolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(environmentToolbar);

		environmentTableViewer = new TableViewer(choicesGroup,
				SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		environmentTableViewer.setContentProvider(new ListContentProvider());
		environmentTableViewer.setLabelProvider(new ListLabelProvider());
		environmentTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				new EditValueAction().run();
			}
		});
		TableLayout tableLayout = new TableLayout();
		// Weights 100 and 200 give the value column about twice the key column's share of width,
		// each with a 100-pixel minimum.
		tableLayout.addColumnData(new ColumnWeightData(100, 100, true));
		tableLayout.addColumnData(new ColumnWeightData(200, 100, true));
		environmentTableViewer.getTable().setLayout(tableLayout);
		environmentTableViewer.getTable().setLinesVisible(true);
		environmentTableViewer.getTable().setHeaderVisible(true);
		// As with the argument table, edit and remove start disabled until a row is selected.
		boolean enableEditAndRemove = !environmentTableViewer.getSelection().isEmpty();
		editValueAction.setEnabled(enableEditAndRemove);
		removeValueAction.setEnabled(enableEditAndRemove);
		environmentTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
				removeValueAction.setEnabled(enableEditAndRemove);
			}

		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(environmentTableViewer.getTable());
		TableColumn keyColumn = new TableColumn(environmentTableViewer.getTable(), SWT.LEFT);
		keyColumn.setText("Ключ");
		TableColumn valueColumn = new TableColumn(environmentTableViewer.getTable(), SWT.LEFT);
		valueColumn.setText("Значение");
		// Setting the input triggers ListContentProvider, which stores the map in the model's
		// executable.
		environmentTableViewer.setInput(environment);

	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		return model;
	}

	@Override
	public DialogParamContainer getModel() {
		return super.getModel();
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	private class AddValueAction extends Action {
		public AddValueAction() {
			super("Добавить переменную окружения",
					ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
		}

		@Override
		public void run() {
			// Starts with empty key and value; the dialog refuses OK while the key is empty.
			MapEntryEditDialog dialog = new MapEntryEditDialog("", "", "Ключ:", "Значение:");
			int result = dialog.open();
			// 0 is the JFace OK return code, so cancelling leaves the map untouched.
			if (result == 0) {
				environment.put(dialog.getKey(), dialog.getValue());
				environmentTableViewer.refresh();
			}
		}
	}

	private class EditValueAction extends Action {

		public EditValueAction() {
			super("Изменить переменную окружения",
					ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}

		public void run() {
			// Uses the first selected row only; the element is a Map.Entry from the content
			// provider's entrySet array.
			StructuredSelection structuredSelection = (StructuredSelection) environmentTableViewer.getSelection();
			@SuppressWarnings("unchecked")
			Entry<String, String> entry = (Entry<String, String>) structuredSelection.getFirstElement();
			MapEntryEditDialog dialog = new MapEntryEditDialog(entry.getKey(), entry.getValue(), "Ключ:", "Значение:");
			int result = dialog.open();
			if (result == 0) {
				// The old key is removed before the new pair is put, so a renamed key does not
				// leave a stale entry; e.g. editing A=1 to B=2 leaves only B=2, and if B already
				// existed its value becomes 2.
				environment.remove(entry.getKey());
				environment.put(dialog.getKey(), dialog.getValue());
				environmentTableViewer.refresh();
			}
		}
	}

	class RemoveValueAction extends Action {
		public RemoveValueAction() {
			super("Удалить переменную окружения",
					ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}

		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) environmentTableViewer.getSelection();
			@SuppressWarnings("unchecked")
			Entry<String, String> entry = (Entry<String, String>) structuredSelection.getFirstElement();
			// Removes by key, which is unique in the map, so exactly the selected variable goes
			// away.
			environment.remove(entry.getKey());
			environmentTableViewer.refresh();
		}
	}

	class ListContentProvider implements IStructuredContentProvider {

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Refreshes the viewer whenever its input is replaced.
			viewer.refresh();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object[] getElements(Object inputElement) {
			// Runs on every refresh, so the model always holds this panel's map after any add,
			// edit or remove; requires getModel().getExecutable() to be non-null.
			getModel().getExecutable().setEnvironment(environment);
			return ((Map<String, String>) inputElement).entrySet().toArray();
		}

		@Override
		public void dispose() {
		}

	}

	class ListLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@SuppressWarnings("unchecked")
		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the key and column 1 the value; any other index yields null.
			Map.Entry<String, String> entry = (Entry<String, String>) element;
			switch (columnIndex) {
			case 0: {
				return entry.getKey();
			}
			case 1: {
				return entry.getValue();
			}
			}
			return null;
		}
	}

	private class ArgsAddValueAction extends Action {
		public ArgsAddValueAction() {
			super("Добавить аргумент", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
		}

		@Override
		public void run() {
			// Opens with an empty string; on OK the value is appended to the end of the list.
			StringEditDialog dialog = new StringEditDialog("");
			int result = dialog.open();
			if (result == 0) {
				arguments.add(dialog.getValue());
				tableViewer.refresh();
			}
		}
	}

	private class ArgsEditValueAction extends Action {

		public ArgsEditValueAction() {
			super("Изменить аргумент", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}

		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			String entry = (String) structuredSelection.getFirstElement();
			StringEditDialog dialog = new StringEditDialog(entry);
			int result = dialog.open();
			if (result == 0) {
				// indexOf finds the first equal string, so with duplicate arguments the first copy
				// is the one replaced.
				int index = arguments.indexOf(entry);
				arguments.set(index, dialog.getValue());
				tableViewer.refresh();
			}
		}

	}

	class ArgsRemoveValueAction extends Action {
		public ArgsRemoveValueAction() {
			super("Удалить аргумент", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}

		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			String entry = (String) structuredSelection.getFirstElement();
			// remove(Object) deletes the first equal string, so with duplicates the first copy
			// goes.
			arguments.remove(entry);
			tableViewer.refresh();
		}

	}

	class ArgsDownValueAction extends Action {
		public ArgsDownValueAction() {
			super("Переместить аргумент вниз", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));
		}

		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			String entry = (String) structuredSelection.getFirstElement();
			// e.g. with 3 arguments the one at index 1 swaps with index 2, while index 2 stays
			// put.
			int index = arguments.indexOf(entry);
			// the last argument cannot move further down
			if (index < arguments.size() - 1) {
				Collections.swap(arguments, index, index + 1);
				tableViewer.refresh();
			}
		}

	}

	class ArgsUpValueAction extends Action {
		public ArgsUpValueAction() {
			super("Переместить аргумент вверх", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
		}

		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			String entry = (String) structuredSelection.getFirstElement();
			int index = arguments.indexOf(entry);
			// The first argument, index 0, cannot move up; any other swaps with its predecessor.
			if (index > 0) {
				Collections.swap(arguments, index - 1, index);
				tableViewer.refresh();
			}
		}

	}

	class ArgsListContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			viewer.refresh();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object[] getElements(Object inputElement) {
			// Runs on every refresh, so the model's executable always holds this panel's argument
			// list, in its current order.
			getModel().getExecutable().setArguments(arguments);
			return ((List<String>) inputElement).toArray();
		}

	}

	class ArgsListLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			String entry = (String) element;
			switch (columnIndex) {
			case 0: {
				return entry;
			}
			}
			// The argument table has one column, so only index 0 gets text.
			return null;
		}
	}

}
