/*
 * Builds a JFace/SWT editor panel for a choice dialog: a title, a set of allowed input devices, up
 * to five column headers and a table of choice rows. The constructor copies headers and rows from
 * the model's choice list into listHeaders and data. initialize then builds the widgets, and
 * header edits and toolbar actions change those two lists. Each table refresh runs the content
 * provider, which writes the rows and the non-blank headers back into the model's choice list.
 * Adding a row needs at least one non-blank header, and edit, remove and move need a table
 * selection.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * 
 *         Panel for instance of DialogChoiceList.
 *         
 */
@SecurityKey (title = "Диалог выбора. Табличное представление")
public class DialogChoiceListEditPanel extends EditorComposite<DialogParamContainer> {

	@SecurityKey (title = "Заголовок", id="dialogChoiceList.title")
	private Label titleLabel;

	@SecurityKey (id="dialogChoiceList.title")
	private Text titleField;

	@SecurityKey (title = "Разрешенные устройства для ввода", id="dialogChoiceList.allowDevices")
	private BitCheckGroup allowDevices;

	/**
	 * There are maximum 5 fields in one list.
	 */
	private List<String> listHeaders = new ArrayList<String>(5);

	// Shows the rows in data; its refresh is also what pushes data back into the model, through
	// ListContentProvider.getElements.
	private TableViewer tableViewer;

	private ToolBar toolbar;

	// Editable rows in display order; field i of each row belongs to column i and to header i.
	private List<DialogChoiceListDataModel> data = new ArrayList<DialogChoiceListDataModel>();

	// Kept as a field, not a local, because HeaderFieldChangeListener re-enables or disables it
	// whenever a header changes.
	private Action addValueAction;

	/**
	 * Constructs new instance of <code>DialogChoiceListEditPanel</code>
	 * <br>
	 * Fills the <code>fields</code> and <code>data</code> fom the model
	 * if its not NULL
	 * @param parent The parent {@link Composite}
	 * @param style The style of the {@link Composite}
	 * @param model The model for the panel
	 */
	public DialogChoiceListEditPanel(Composite parent, int style, DialogParamContainer model) {
		// The null checks below read the model's choice list; the model itself is dereferenced
		// directly here.
		super(parent, style, DialogParamContainer.class, model);
		// fill fields from the model if exist
		if (model.getDialogChoiceList() != null) {
			// listHeaders now refers to whatever list getHeaders returns, instead of the empty
			// list built at field initialisation.
			if (model.getDialogChoiceList().getHeaders() != null) {
				listHeaders = model.getDialogChoiceList().getHeaders();
			}
			if (model.getDialogChoiceList().getData() != null) {
				// Each stored row is a list of strings; value i is stored as field i, so a row
				// ["A","B"] fills fields 0 and 1 of one DialogChoiceListDataModel.
				for (List<String> dataItem : model.getDialogChoiceList().getData()) {
					if (dataItem != null) {
						DialogChoiceListDataModel dataModel = new DialogChoiceListDataModel();
						for (int i = 0; i < dataItem.size(); i++) {
							dataModel.setField(i, dataItem.get(i));
						}
						data.add(dataModel);
					}
					listHeaders = model.getDialogChoiceList().getHeaders();
				}
				return;
			}
		}

	}

	/**
	 * Initializes the panel. Adds all fields to the panel.
	 */
	@Override
	public void initialize() {
		// set default layout data
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		// The panel uses a two-column grid: each label takes one cell and its text field the next,
		// and the groups span both cells.
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		// Заголовок
		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");

		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(titleField);

		// Разрешенные устройтва для ввода
		Group allowDevicesGroup = new Group(this, SWT.NONE);
		allowDevicesGroup.setText("Разрешенные устройства для ввода");
		GridLayoutFactory.swtDefaults().applyTo(allowDevicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(allowDevicesGroup);
		// The check group is built over Directory.noteAllowDevices.
		allowDevices = new BitCheckGroup(allowDevicesGroup, SWT.NONE,Directory.noteAllowDevices);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(allowDevices);

		// Заголовки столбцов
		Text headerField1 = createHeaderField(0);
		// Header fields are created before the table exists; this is safe only because
		// createHeaderField sets the initial text before it attaches the listener that touches
		// tableViewer.
		Text headerField2 = createHeaderField(1);
		Text headerField3 = createHeaderField(2);
		Text headerField4 = createHeaderField(3);
		Text headerField5 = createHeaderField(4);

		// Варианты выбора
		Group choicesGroup = new Group(this, SWT.NONE);
		choicesGroup.setText("Варианты выбора");
		GridLayoutFactory.swtDefaults().applyTo(choicesGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(choicesGroup);

		//toolbar Варианты выбора
		toolbar = new ToolBar(choicesGroup, SWT.FLAT);
		ToolBarManager toolBarManager = new ToolBarManager(toolbar);
		// Each action is built once and registered on the toolbar; update(true) below forces the
		// toolbar items to be created from them.
		addValueAction = new AddValueAction();
		toolBarManager.add(addValueAction);
		final Action editValueAction = new EditValueAction();
		toolBarManager.add(editValueAction);
		final Action removeValueAction = new RemoveValueAction();
		toolBarManager.add(removeValueAction);  
		final Action downValueAction = new DownValueAction();
		toolBarManager.add(downValueAction);  
		final Action upValueAction = new UpValueAction();
		toolBarManager.add(upValueAction);  
		toolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);
		//list Варианты выбора
		tableViewer = new TableViewer(choicesGroup, SWT.H_SCROLL | SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new ListContentProvider());
		tableViewer.setLabelProvider(new ListLabelProvider());
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// A double click opens the edit dialog through a fresh action, so it does not
				// depend on the enabled state of the toolbar's edit action.
				new EditValueAction().run();
			}
		});

		TableLayout tableLayout = new TableLayout();
		// Five equal-weight columns (weight 70, minimum 100 px, resizable) match the five header
		// fields.
		tableLayout.addColumnData(new ColumnWeightData(70, 100, true));
		tableLayout.addColumnData(new ColumnWeightData(70, 100, true));
		tableLayout.addColumnData(new ColumnWeightData(70, 100, true));
		tableLayout.addColumnData(new ColumnWeightData(70, 100, true));
		tableLayout.addColumnData(new ColumnWeightData(70, 100, true));
		tableViewer.getTable().setLayout(tableLayout);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);

		// The initial states mirror the listeners: add follows the headers, and the
		// selection-dependent actions start disabled because the new table has no selection.
		addValueAction.setEnabled(!isEmptyListHeaders());
		boolean enableEditAndRemove = !tableViewer.getSelection().isEmpty();
		editValueAction.setEnabled(enableEditAndRemove);
		removeValueAction.setEnabled(enableEditAndRemove);
		downValueAction.setEnabled(enableEditAndRemove);
		upValueAction.setEnabled(enableEditAndRemove);

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
				removeValueAction.setEnabled(enableEditAndRemove);
				downValueAction.setEnabled(enableEditAndRemove);
				upValueAction.setEnabled(enableEditAndRemove);
			}
		});

		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewer.getTable());

		TableColumn valueColumn1 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		// An empty header shows its 1-based column number, so header field 1 left blank gives a
		// column titled "1"; later edits in HeaderFieldChangeListener set the text as typed, even
		// when empty.
		valueColumn1.setText(StringUtils.isEmpty(headerField1.getText()) ? "1" : headerField1.getText());
		TableColumn valueColumn2 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn2.setText(StringUtils.isEmpty(headerField2.getText()) ? "2" : headerField2.getText());
		TableColumn valueColumn3 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn3.setText(StringUtils.isEmpty(headerField3.getText()) ? "3" : headerField3.getText());
		TableColumn valueColumn4 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn4.setText(StringUtils.isEmpty(headerField4.getText()) ? "4" : headerField4.getText());
		TableColumn valueColumn5 = new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn5.setText(StringUtils.isEmpty(headerField5.getText()) ? "5" : headerField5.getText());

		// Setting the input fires inputChanged and a refresh, so the model is rewritten from data
		// right after the panel is built.
		tableViewer.setInput(data);
	}

	// Returns true when listHeaders is null, empty or all blank; for example ["", " "] gives true
	// and ["", "Price"] gives false.
	private boolean isEmptyListHeaders(){
		if(listHeaders != null){
			for(String s:listHeaders){
				if(StringUtils.isNotBlank(s)){
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * create header field
	 */
	private Text createHeaderField(int index) {
		// Adds a label and a field as one grid row for header index 0 to 4, and pre-fills the
		// field from listHeaders when the list is long enough, otherwise with "".
		Label headerLabel = new Label(this, SWT.NONE);
		headerLabel.setText("Заголовок столбца " + (index + 1) + ":");
		Text headerField = new Text(this, SWT.BORDER);
		// The text is set before the modify listener is added, so the pre-fill does not trigger
		// modifyText.
		headerField.setText(listHeaders.size()>index ? listHeaders.get(index) : "");
		headerField.addModifyListener(new HeaderFieldChangeListener(index, headerField));
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(headerField);
		return headerField;
	}

	/**
	 * modify listener that represents the
	 * appearance of the listHeaders in the editor panel
	 * bases on changeible data
	 */
	private class HeaderFieldChangeListener implements ModifyListener {

		/**
		 * Column index for the TableColumn, the slot in listHeaders and the field index in each
		 * row.
		 */
		private int headerIndex; //from 0 to 4
		private Text headerField;

		public HeaderFieldChangeListener(int index, Text textField) {
			headerIndex = index;
			headerField = textField;
		}

		/**
		 * Keeps the column title, listHeaders, the model headers, the add action's enabled state
		 * and the table in step whenever a header is typed.
		 */
		public void modifyText(ModifyEvent arg0) {
			tableViewer.getTable().getColumn(headerIndex).setText(headerField.getText());
			if (listHeaders.size() > headerIndex) {
				listHeaders.set(headerIndex, headerField.getText());
			} else {
				// Pads with "" so the text lands exactly at headerIndex; for example, with size 1
				// and index 3, two "" are added (size 3), then the text becomes element 3.
				while (listHeaders.size() < headerIndex) {
					listHeaders.add("");
				}
				listHeaders.add(headerField.getText());
			}
			// The full list, including blank entries, is stored first; the refresh below replaces
			// it in the model with the compacted list built in getElements.
			getModel().getDialogChoiceList().setHeaders(listHeaders);
			addValueAction.setEnabled(!isEmptyListHeaders());
			tableViewer.refresh();
		}
	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		// The panel edits the given container itself.
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	/**
	 * Action that adds new dialog choice list
	 *
	 */
	private class AddValueAction extends Action {
		public AddValueAction() {
			super("Добавить вариант выбора",ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
		}
		@Override
		public void run() {
			// The dialog receives the current headers and an empty row; data changes only when the
			// user confirms with OK.
			DialogChoiceListDataEditDialog dialog = new DialogChoiceListDataEditDialog(listHeaders, new DialogChoiceListDataModel());
			if(dialog.open()==Dialog.OK){
				data.add(dialog.getDialogChoiceListDataModel());
				tableViewer.refresh();
			}
		}
	}

	/**
	 * Action that creates the dialog that already
	 * has all values related to the appropriate object.
	 * <br>If OK pressed - replaces existing object.
	 *
	 */
	private class EditValueAction extends Action {
		public EditValueAction() {
			super("Изменить вариант выбора",ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}
		@Override
		public void run() {
			StructuredSelection structuredSelection =
						(StructuredSelection) tableViewer.getSelection();
			// Only the first selected row is edited, even if the selection holds more.
			DialogChoiceListDataModel entry = (DialogChoiceListDataModel) structuredSelection.getFirstElement();
			DialogChoiceListDataEditDialog dialog = new DialogChoiceListDataEditDialog(listHeaders, entry);
			if(dialog.open()==Dialog.OK){
				// The row is found by indexOf and replaced in the same position, so table order is
				// kept.
				int index = data.indexOf(entry);
				data.set(index, dialog.getDialogChoiceListDataModel());
				tableViewer.refresh();
			}
		}
	}

	/**
	 * Action removes the selected dialog choice list
	 *
	 */
	class RemoveValueAction extends Action {
		public RemoveValueAction(){
			super("Удалить вариант выбора",ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}
		@Override
		public void run() {
			StructuredSelection structuredSelection =
						(StructuredSelection) tableViewer.getSelection();
			// Only the first selected row is removed; the refresh then rewrites the model's rows
			// without it.
			DialogChoiceListDataModel entry = (DialogChoiceListDataModel) structuredSelection.getFirstElement();
			data.remove(entry);
			tableViewer.refresh();
		}
	}

	/**
	 * Action moves selected dialog choice list to one position down. 
	 *
	 */
	class DownValueAction extends Action {
		public DownValueAction(){
			super("Переместить вниз",ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));
		}
		@Override
		public void run() {
			StructuredSelection structuredSelection =
						(StructuredSelection) tableViewer.getSelection();
			DialogChoiceListDataModel entry = (DialogChoiceListDataModel) structuredSelection.getFirstElement();
			int index = data.indexOf(entry);
			// The last row cannot move down; for example, index 2 in a list of size 3 does
			// nothing, while index 0 swaps with index 1.
			if(index<data.size()-1){
				java.util.Collections.swap(data, index, index+1);
				tableViewer.refresh();
			}
		}
	}

	/**
	 * Action moves selected dialog choice list up one position. 
	 *
	 */
	class UpValueAction extends Action {
		public UpValueAction(){
			super("Переместить вверх",ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
		}
		@Override
		public void run() {
			StructuredSelection structuredSelection =
						(StructuredSelection) tableViewer.getSelection();
			DialogChoiceListDataModel entry = (DialogChoiceListDataModel) structuredSelection.getFirstElement();
			int index = data.indexOf(entry);
			// Row 0 cannot move up; any other row swaps with the one above, and the refresh writes
			// the new order into the model.
			if(index>0){
				java.util.Collections.swap(data, index-1, index);
				tableViewer.refresh();
			}
		}
	}

	/**
	 * 
	 * Content provider for dialog choice list view.
	 *
	 */
	class ListContentProvider implements IStructuredContentProvider {
		/**
		 * Each new input causes an immediate refresh, which in turn runs getElements and syncs the
		 * model.
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			v.refresh();
		}
		public void dispose() {
		}
		/**
		 * Besides listing the elements, this writes data and headers into the model, keeping only
		 * columns whose header is non-blank. With headers ["Name","","Price"] and a row with
		 * fields "A","x",null, the model gets the row ["A",""] and the headers ["Name","Price"]. A
		 * null field becomes "" through defaultString.
		 */
		public Object[] getElements(Object inputElement) {
			List<List<String>> result = new ArrayList<List<String>>();
			for(DialogChoiceListDataModel entry : data){
				List<String> entryList = new ArrayList<String>();
				for(int i=0;i<listHeaders.size();i++){
					if(StringUtils.isNotBlank(listHeaders.get(i))){
						entryList.add(StringUtils.defaultString(entry.getField(i)));
					}
				}
				result.add(entryList);
			}
			getModel().getDialogChoiceList().setData(result);
			List<String> resultListHeaders = new ArrayList<String>();
			for(int i=0;i<listHeaders.size();i++){
				if(StringUtils.isNotBlank(listHeaders.get(i))){
					resultListHeaders.add(listHeaders.get(i));
				}
			}
			getModel().getDialogChoiceList().setHeaders(resultListHeaders);
			// The viewer still receives the full DialogChoiceListDataModel objects; only the model
			// copy is compacted.
			return ((List<DialogChoiceListDataModel>)inputElement).toArray();
		}
	}

	/**
	 * 
	 * Label provider for dialog choice list view.
	 *
	 */
	class ListLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Shows a field only when its column has a non-blank header; columns past the end of
		 * listHeaders or with blank headers show nothing, even if the row holds a value there.
		 */
		public String getColumnText(Object element, int columnIndex) {
			DialogChoiceListDataModel entry = (DialogChoiceListDataModel) element;
			if(listHeaders.size()>columnIndex && StringUtils.isNotBlank(listHeaders.get(columnIndex))){
				return entry.getField(columnIndex);
			}else{
				return null;
			}
		}
	}

	@Override
	public DialogParamContainer getModel() {
		// The cast lets the content provider and the header listener reach getDialogChoiceList
		// without a cast at each call.
		return (DialogParamContainer) super.getModel();
	}
}
