/*
 * Builds an SWT editor panel for a dialog that asks for several lines of input. It holds title and
 * message text boxes, four option checkboxes, a group of allowed input devices, and a table of
 * input-field definitions with a toolbar beside it. The table shows the `fields` list, which the
 * constructor takes from the model when it has one. The toolbar and double-click actions change
 * that list and then refresh the viewer. Each refresh runs the content provider's getElements,
 * which writes the list back into the model, so changes reach the model through refresh rather
 * than through binding. Selection changes turn the edit, remove and move actions on or off.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.cashadmin.domain.dict.notes.DialogInputMultiTextField;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Editor for the multi-text input dialog parameters inside a DialogParamContainer; the class-level
 * SecurityKey groups the per-widget keys below.
 */
@SecurityKey(title = "Диалог с многострочным вводом данных")
public class DialogInputMultiTextEditPanel extends EditorComposite<DialogParamContainer> {

	/**
	 * Each label and its text box share one SecurityKey id, so both are governed by a single key;
	 * only the label's key carries a title.
	 */
	@SecurityKey(title = "Заголовок", id = "dialogInputMultiText.title")
	private Label titleLabel;
	@SecurityKey(id = "dialogInputMultiText.title")
	private Text titleField;
	@SecurityKey(title = "Сообщение", id = "dialogInputMultiText.description")
	private Label descriptionLabel;
	@SecurityKey(id = "dialogInputMultiText.description")
	private Text descriptionField;
	@SecurityKey(title = "Показать диалог покупателю (для КСО)", id = "dialogInputMultiText.forCustomer")
	private Button forCustomer;
	@SecurityKey(title = "Скрывать кнопку отмены", id = "dialogInputMultiText.hideCancelButton")
	private Button hideCancelButton;
	@SecurityKey(title = "Использование цифровой клавиатуры в Touch", id = "dialogInputMultiText.useDigitalKeyboard")
	private Button useDigitalKeyboard;
	@SecurityKey(title = "Автоматически вернуть результат при получении корректных данных", id = "dialogInputMultiText.returnOnValidScan")
	private Button returnOnValidScan;

	/**
	 * The check options come from Directory.noteAllowDevices; the group is built in initialize
	 * inside its own titled Group.
	 */
	@SecurityKey(title = "Разрешенные устройства для ввода", id = "dialogInputMultiText.allowDevices")
	private BitCheckGroup allowDevices;

	private TableViewer tableViewer;
	private ToolBar toolbar;

	/**
	 * Starts as an empty list. When the model has both a multi-text part and a field list, the
	 * constructor replaces it with the model's own list reference, so in-place edits change that
	 * list directly.
	 */
	private List<DialogInputMultiTextField> fields = new ArrayList<>();

	public DialogInputMultiTextEditPanel(Composite parent, int style, DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
		// A null multi-text part or a null field list leaves `fields` as the empty ArrayList, so
		// the table still has a non-null input.
		if(model.getDialogInputMultiText()!=null) {
			if(model.getDialogInputMultiText().getFields()!=null) {
				this.fields = model.getDialogInputMultiText().getFields();
			}
		}
	}

	@Override
	public void initialize() {
		// Two columns: labels on the left, inputs on the right. The checkboxes and groups below
		// span both columns to use the full width.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);
		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");
		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(titleField);
		descriptionLabel = new Label(this, SWT.NONE);
		descriptionLabel.setText("Сообщение:");
		descriptionField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(descriptionField);

		forCustomer = new Button(this, SWT.CHECK);
		forCustomer.setText("Показать диалог покупателю (для КСО)");
		GridDataFactory.fillDefaults().span(2,1).grab(true, false).applyTo(forCustomer);

		hideCancelButton = new Button(this, SWT.CHECK);
		hideCancelButton.setText("Скрывать кнопку отмены");
		GridDataFactory.fillDefaults().span(2 ,1).grab(true, false).applyTo(hideCancelButton);
		
		useDigitalKeyboard = new Button(this, SWT.CHECK);
		useDigitalKeyboard.setText("Использование цифровой клавиатуры в Touch");
		GridDataFactory.fillDefaults().span(2 ,1).grab(true, false).applyTo(useDigitalKeyboard);

		returnOnValidScan = new Button(this, SWT.CHECK);
		returnOnValidScan.setText("Автоматически вернуть результат при получении корректных данных");
		GridDataFactory.fillDefaults().span(2 ,1).grab(true, false).applyTo(returnOnValidScan);

		Group allowDevicesGroup = new Group(this, SWT.NONE);
		allowDevicesGroup.setText(	"Разрешенные устройства для ввода");
		GridLayoutFactory.swtDefaults().applyTo(allowDevicesGroup);
		GridDataFactory.fillDefaults().span(2,1).grab(true, false).applyTo(allowDevicesGroup);
		allowDevices= new BitCheckGroup(allowDevicesGroup, SWT.NONE, Directory.noteAllowDevices);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(allowDevices);

		Group choicesGroup = new Group(this, SWT.NONE);
		choicesGroup.setText("Поля ввода данных");
		GridLayoutFactory.swtDefaults().applyTo(choicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(choicesGroup);
		// The toolbar order is add, edit, remove, move down, move up. The action objects are kept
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
		// Forces the manager to create the SWT tool items for the added actions on the existing
		// ToolBar.
		toolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);
		tableViewer = new TableViewer(choicesGroup, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new ListContentProvider());
		tableViewer.setLabelProvider(new ListLabelProvider());
		// Double-click runs a new EditValueAction instead of the toolbar instance, so it does not
		// check that instance's enabled state.
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick( DoubleClickEvent event) {
				new EditValueAction().run();
			}
		});
		// Weights 55:120:65 split the width among identifier, description and type, and the same
		// numbers are minimum pixel widths. For example, a 480 px table gives 110, 240 and 130 px,
		// since the total weight is 240.
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(55,55,true));
		tableLayout.addColumnData(new ColumnWeightData(120,120,true));
		tableLayout.addColumnData(new ColumnWeightData(65,65,true));
		tableViewer.getTable().setLayout(tableLayout);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		// The viewer has no input yet, so the selection is empty and every action except add
		// starts disabled.
		boolean enableEditAndRemove = !tableViewer.getSelection().isEmpty();
		editValueAction.setEnabled(enableEditAndRemove);
		removeValueAction.setEnabled(enableEditAndRemove);
		downValueAction.setEnabled(enableEditAndRemove);
		upValueAction.setEnabled(enableEditAndRemove);
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged( SelectionChangedEvent event) {
				// The same rule is applied on every change: any non-empty selection enables edit,
				// remove, down and up together, and an empty one disables them.
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
				removeValueAction.setEnabled(enableEditAndRemove);
				downValueAction.setEnabled(enableEditAndRemove);
				upValueAction.setEnabled(enableEditAndRemove);
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewer.getTable());
		// Column creation order must match the indices 0, 1 and 2 used in
		// ListLabelProvider.getColumnText.
		TableColumn valueColumn1 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn1.setText("Идентификатор");
		TableColumn valueColumn2 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn2.setText("Описание");
		TableColumn valueColumn3 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn3.setText("Тип");
		// Setting the input calls inputChanged, which refreshes the viewer, and getElements then
		// pushes `fields` into the model for the first time.
		tableViewer.setInput(fields);
	}

	@Override
	protected DialogParamContainer getActualModel( DialogParamContainer model) {
		return model;
	}

	@Override
	public void bindValues() {
		// Adds no bindings of its own; all widget binding is left to the inherited
		// initDefaulBinding.
		initDefaulBinding();
	}

	private class AddValueAction extends Action {

		public AddValueAction() {
			super("Добавить поле ввода данных", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
		}

		@Override
		public void run() {
			// Opens the edit dialog on a new empty field. Only OK appends the result to the end of
			// the list; cancelling leaves the list and table unchanged.
			DialogInputMultiTextFieldEditDialog dialog = new DialogInputMultiTextFieldEditDialog(new DialogInputMultiTextField());
			if(dialog.open() == org.eclipse.jface.window.Window.OK) {
				fields.add(dialog.getDialogInputMultiTextField());
				tableViewer.refresh();
			}
		}

	}

	private class EditValueAction extends Action {

		public EditValueAction() {
			super("Изменить поле ввода данных", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}

		@Override
		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			DialogInputMultiTextField entry = (DialogInputMultiTextField) structuredSelection.getFirstElement();
			DialogInputMultiTextFieldEditDialog dialog = new DialogInputMultiTextFieldEditDialog(entry);
			if(dialog.open() == org.eclipse.jface.window.Window.OK) {
				// indexOf finds the first element equal to the edited entry. That slot is replaced
				// with whatever object the dialog returns, so position is kept even if the dialog
				// returns a different instance.
				int index = fields.indexOf(entry);
				fields.set(index, dialog.getDialogInputMultiTextField());
				tableViewer.refresh();
			}
		}

	}

	class RemoveValueAction extends Action {
		
		public RemoveValueAction() {
			super("Удалить поле ввода данных", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}

		@Override
		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			DialogInputMultiTextField entry = (DialogInputMultiTextField) structuredSelection.getFirstElement();
			// Removes the first element equal to the selection at once, with no confirmation. The
			// refresh then syncs the shortened list into the model.
			fields.remove(entry);
			tableViewer.refresh();
		}
	}
	class DownValueAction extends Action {

		public DownValueAction() {
			super("Переместить вниз", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));
		}

		@Override
		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			DialogInputMultiTextField enter = (DialogInputMultiTextField) structuredSelection.getFirstElement();
			int index = fields.indexOf(enter);
			// Already last means no move. For example, with three fields, index 2 fails 2 < 2,
			// while index 0 swaps positions 0 and 1.
			if(index < fields.size() - 1) {
				Collections.swap(fields, index, index + 1);
				tableViewer.refresh();
			}
		}
	}
	class UpValueAction extends Action {

		public UpValueAction() {
			super("Переместить вверх", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
		}

		@Override
		public void run() {
			StructuredSelection structuredSelection = (StructuredSelection) tableViewer.getSelection();
			DialogInputMultiTextField enter = (DialogInputMultiTextField) structuredSelection.getFirstElement();
			int index = fields.indexOf(enter);
			// Index 0 is already first and stays put; otherwise the entry swaps with its upper
			// neighbour, so index 2 in a three-field list moves to 1.
			if(index > 0) {
				Collections.swap(fields, index - 1, index);
				tableViewer.refresh();
			}
		}
	}

	class ListContentProvider implements IStructuredContentProvider {

		@Override
		public void inputChanged( Viewer viewer, Object oldInput, Object newInput) {
			// Any new input redraws the table at once, which also runs getElements and its
			// write-back to the model.
			viewer.refresh();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object[] getElements( Object inputElement) {
			// Runs on every refresh. It stores the current `fields` list in the model's multi-text
			// part, which is how table edits reach the model; the input argument is that same
			// list.
			getModel().getDialogInputMultiText().setFields(fields);
			return ((List<DialogInputMultiTextField>) inputElement).toArray();
		}

		@Override
		public void dispose() {
		}

	}

	class ListLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage( Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText( Object element, int columnIndex) {
			DialogInputMultiTextField entry = (DialogInputMultiTextField) element;
			switch(columnIndex) {
				case 0: return entry.getFieldId();
				case 1: return entry.getDescription();
				// The stored type value is shown through the Directory lookup's display text
				// rather than raw.
				case 2: return Directory.notesDialogInputMultiTextFieldType.getDisplayValue(entry.getType());
				// Only three columns exist, so other indices return no text.
				default: return null;
			}
		}
	}

	@Override
	public DialogParamContainer getModel() {
		return (DialogParamContainer) super.getModel();
	}
}
