/*
 * Builds an editor panel for the multiple-choice options of a dialog parameter: a title text field
 * and a table of string choices with a toolbar to add, edit, remove and reorder them. The panel
 * keeps one list of choices, taken from the model when the model already has one. Each toolbar
 * action changes that list in place and then refreshes the table viewer. The content provider
 * writes the list back into the model each time the viewer asks for elements. initialize must run
 * before any action, because the actions use the viewer it creates.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

@SecurityKey(title = "Выбор из нескольких вариантов")
public class DialogMultiChoiceEditPanel extends EditorComposite<DialogParamContainer> {

	@SecurityKey(title = "Заголовок", id = "dialogMultiChoice.title")
	private Label titleLabel;
	@SecurityKey(id = "dialogMultiChoice.title")
	private Text titleField;

	private TableViewer tableViewer;
	private ToolBar toolbar;

	/**
	 * Shared with the model. When the model already holds choices this field is replaced by that
	 * same list object, so every change made here goes straight into the model.
	 */
	private List<String> list = new ArrayList<String>();

	public DialogMultiChoiceEditPanel(Composite parent, int style,
									  DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
		// Both levels are checked so that a model with no multi-choice part or no choice list
		// keeps the empty list from the field initializer.
		if (model.getDialogMultiChoice() != null && model.getDialogMultiChoice().getChoices() != null) {
			list = model.getDialogMultiChoice().getChoices();
		}
	}

	@Override
	public void initialize() {
		// Two columns: the label and the text field share the first row, and the choices group
		// below spans both columns.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(this);
		GridDataFactory
				.fillDefaults()
				.align(SWT.FILL, SWT.CENTER)
				.grab(true, false)
				.applyTo(this);


		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");

		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(titleField);

		Group choicesGroup = new Group(this, SWT.NONE);
		choicesGroup.setText("Варианты выбора");
		GridLayoutFactory.swtDefaults().applyTo(choicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true)
				.applyTo(choicesGroup);


		// The toolbar sits in a single-column group above the table. The action instances are held
		// in locals so the selection listener can enable and disable them.
		toolbar = new ToolBar(choicesGroup, SWT.FLAT);
		ToolBarManager toolBarManager = new ToolBarManager(toolbar);
		toolBarManager.add(new AddValueAction());
		Action editValueAction = new EditValueAction();
		toolBarManager.add(editValueAction);
		Action removeValueAction = new RemoveValueAction();
		toolBarManager.add(removeValueAction);
		Action downValueAction = new DownValueAction();
		toolBarManager.add(downValueAction);
		Action upValueAction = new UpValueAction();
		toolBarManager.add(upValueAction);

		toolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);

		tableViewer = new TableViewer(choicesGroup, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);

		tableViewer.setContentProvider(new ListContentProvider());
		tableViewer.setLabelProvider(new ListLabelProvider());

		// A double-click runs a fresh edit action, which reads the same viewer selection as the
		// toolbar button.
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				new EditValueAction().run();
			}
		});

		TableLayout tableLayout = new TableLayout();
		// One column with weight 250, a minimum width of 100 and resizing allowed. Because it is
		// the only column, it takes the full table width.
		tableLayout.addColumnData(new ColumnWeightData(250,100,true));

		tableViewer.getTable().setLayout(tableLayout);

		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);

		// Nothing is selected right after creation, so edit, remove, down and up all start
		// disabled. Add is never disabled.
		boolean enableEditAndRemove = !tableViewer.getSelection().isEmpty();
		editValueAction.setEnabled(enableEditAndRemove);
		removeValueAction.setEnabled(enableEditAndRemove);
		downValueAction.setEnabled(enableEditAndRemove);
		upValueAction.setEnabled(enableEditAndRemove);

		// Keeps the four selection-based actions in step with the selection. Selecting a row turns
		// them all on and clearing the selection turns them all off.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
				removeValueAction.setEnabled(enableEditAndRemove);
				downValueAction.setEnabled(enableEditAndRemove);
				upValueAction.setEnabled(enableEditAndRemove);
			}
		});

		GridDataFactory.fillDefaults().grab(true, true)
				.applyTo(tableViewer.getTable());

		TableColumn valueColumn = new TableColumn(tableViewer.getTable(),
				SWT.LEFT);
		valueColumn.setText("Значение");

		// Setting the input makes the content provider refresh the viewer, which calls getElements
		// and fills the table from the list.
		tableViewer.setInput(list);
	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		return model;
	}


	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	private class AddValueAction extends Action {

		public AddValueAction() {
			super("Добавить значение", ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/add"));
		}


		/**
		 * A new choice is edited from an empty string and appended at the end only when the dialog
		 * closes with OK. The table is refreshed because the viewer does not watch the list for
		 * changes.
		 */
		public void run() {
			StringEditDialog dialog = new StringEditDialog("");
			if (dialog.open() == Window.OK) {
				list.add(dialog.getValue());
				tableViewer.refresh();
			}

		}



	}

	private class EditValueAction extends Action {

		public EditValueAction() {
			super("Изменить значение", ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/edit"));
		}


		public void run() {

			StructuredSelection structuredSelection = (StructuredSelection) tableViewer
					.getSelection();

			// The selection holds the displayed strings themselves, so the choice is found in the
			// list by value.
			String entry = (String) structuredSelection.getFirstElement();

			StringEditDialog dialog = new StringEditDialog(entry);
			if (dialog.open() == Window.OK) {
				// indexOf returns the first equal string. For example, in the list a, b, c,
				// editing b finds index 1 and replaces it in place.
				int index = list.indexOf(entry);
				list.set(index, dialog.getValue());
				tableViewer.refresh();
			}

		}



	}

	class RemoveValueAction extends Action {

		public RemoveValueAction() {
			super("Удалить значение", ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/delete"));
		}


		public void run() {

			StructuredSelection structuredSelection = (StructuredSelection) tableViewer
					.getSelection();

			String entry = (String) structuredSelection.getFirstElement();
			// Removal is by value, so only the first equal string is removed.
			list.remove(entry);
			tableViewer.refresh();

		}

	}

	class DownValueAction extends Action {

		public DownValueAction() {
			super("Переместить значение вниз", ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/down"));
		}


		public void run() {

			StructuredSelection structuredSelection = (StructuredSelection) tableViewer
					.getSelection();

			String entry = (String) structuredSelection.getFirstElement();
			int index = list.indexOf(entry);
			// The last row cannot move down. With three choices, index 2 fails the check 2 < 2 and
			// nothing changes, while index 0 swaps with index 1.
			if (index < list.size() - 1) {
				Collections.swap(list, index, index + 1);
				tableViewer.refresh();
			}

		}



	}

	class UpValueAction extends Action {

		public UpValueAction() {
			super("Переместить значение вверх", ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/up"));
		}


		public void run() {

			StructuredSelection structuredSelection = (StructuredSelection) tableViewer
					.getSelection();

			String entry = (String) structuredSelection.getFirstElement();
			int index = list.indexOf(entry);
			// The first row cannot move up. Index 1 swaps with index 0, while index 0 is left
			// unchanged.
			if (index > 0) {
				Collections.swap(list, index - 1, index);
				tableViewer.refresh();
			}

		}



	}

	// Provides the elements of the list to display in the table
	class ListContentProvider implements IStructuredContentProvider {
		@Override
		public void dispose() {
		}

		/**
		 * A new input always triggers a refresh, so a single setInput call is enough to show the
		 * list.
		 */
		@Override
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			v.refresh();
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Each time the viewer fetches elements, the panel's list is assigned to the model
			// again. This keeps the model pointing at the list that the actions edit.
			getModel().getDialogMultiChoice().setChoices(list);
			// The array holds the strings in list order, so swaps made by the up and down actions
			// appear as the new row order.
			return ((List<String>) inputElement).toArray();
		}
	}

	class ListLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}


		@Override
		public String getColumnText(Object element, int columnIndex) {
			String entry = (String) element;
			switch (columnIndex) {
				case 0 :
					return entry;
				default :
					return null;
			}
		}
	}

}
