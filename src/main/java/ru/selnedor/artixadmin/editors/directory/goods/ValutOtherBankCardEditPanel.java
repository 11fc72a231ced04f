/*
 * Builds the editor panel for a Valut's card payment settings: a table of free-form name/value
 * pairs kept in payprocmodule, plus a merchant id spinner. The constructor fills the map from the
 * payprocmodule JSON string through GsonUtil only when operation is 2 and the string is present;
 * otherwise the map starts empty. Toolbar actions and a double-click change that same map and then
 * refresh the TableViewer, whose input is the map object itself, so the table always shows the
 * map's current entries. getMap hands the live map to the caller, and the merchant id is bound
 * through initDefaulBinding at the end of initialize.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.HashMap;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.cashadmin.domain.Valut;
import ru.selnedor.cashadmin.domain.utils.GsonUtil;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

@SecurityKey(title="Оплата платежной картой")
public class ValutOtherBankCardEditPanel extends EditorComposite<Valut> {
	
	/**
	 * Opens the dialog with an empty name and value; on OK the pair is put into the map, so a name
	 * already present replaces its old value rather than adding a second row.
	 */
	private class AddValueAction extends Action {
		
		public AddValueAction() {
			super("Добавить значение", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));			
		}
		
		public void run() {			
			ValutPayprocmoduleDialog dialog=new ValutPayprocmoduleDialog("","");
			if (dialog.open()==Window.OK) {
				map.put(dialog.getKey(),dialog.getValue());
				tableViewer.refresh();
			}
		}

	}

	private class EditValueAction extends Action {
		
		public EditValueAction() {
			super("Изменить значение", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}
		
		/**
		 * Edits the first selected entry. The old key is removed before the new pair is put so
		 * that renaming works: editing "a"="1" into "b"="1" leaves only "b", where a plain put
		 * would keep both "a" and "b".
		 */
		public void run() {
			StructuredSelection structuredSelection=(StructuredSelection)tableViewer.getSelection();
			Entry<String,String> entry=(Entry<String, String>) structuredSelection.getFirstElement();
			ValutPayprocmoduleDialog dialog=new ValutPayprocmoduleDialog(entry.getKey(),entry.getValue());
			if (dialog.open()==Window.OK) {
				map.remove(entry.getKey());
				map.put(dialog.getKey(),dialog.getValue());
				tableViewer.refresh();
			}
		}

	}

	class PayprocmoduleContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Refreshes as soon as a new input map is set, so its entries show at once.
			viewer.refresh();
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Each row is a Map.Entry from the map's entry set; with a HashMap the row order
			// follows hash order, not the order of adding.
			return ((Map<String,String>)inputElement).entrySet().toArray();
		}
		
	}

	class PayprocmoduleLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			// Column 0 shows the name and column 1 the value; any other column index gets no text.
			Entry<String,String> entry=(Entry<String,String>)element;
			switch (columnIndex) {
			case 0:				
				return entry.getKey();
			case 1:
				return entry.getValue();
			}
			return null;
		}
		
	}

	class RemoveValueAction extends Action {
		
		public RemoveValueAction() {
			super("Удалить значение", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}
		
		/**
		 * Deletes the first selected entry by its key; the toolbar button is enabled only while
		 * the selection is non-empty.
		 */
		public void run() {
			StructuredSelection structuredSelection=(StructuredSelection)tableViewer.getSelection();
			Entry<String,String> entry=(Entry<String, String>) structuredSelection.getFirstElement();
			map.remove(entry.getKey());
			tableViewer.refresh();
		}
		
	}

	
	@SecurityKey(title="Идентификатор продавца",id="merchantid")
	private Label merchantidLabel;

	@SecurityKey(id="merchantid")
	private Spinner merchantidField;

	private TableViewer tableViewer;

	@SecurityKey(title="Панель инструментов",id="toolbar")
	private ToolBar toolbar;

	/**
	 * State shared by the constructor, which may replace it, the three actions, which mutate it,
	 * and the viewer, which displays it. Replacing the object after initialize would leave the
	 * table showing the old map.
	 */
	private Map<String,String> map=new HashMap<String,String>();

	public ValutOtherBankCardEditPanel(Composite parent, int flag, Valut dbClass) {
		super(parent, flag, Valut.class, dbClass);
		// The stored payprocmodule is read only in this one case; otherwise the empty map created
		// with the field is kept.
		if (dbClass.getOperation()!=null && dbClass.getOperation().intValue()==2 && dbClass.getPayprocmodule()!=null)
			map=GsonUtil.INSTANCE.mapDeserialization(dbClass.getPayprocmodule());
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(this);
		GridDataFactory.fillDefaults().grab(true,true).applyTo(this);
		toolbar = new ToolBar(this, SWT.FLAT);
		final ToolBarManager toolBarManager=new ToolBarManager(toolbar);
		toolBarManager.add(new AddValueAction());
		final Action editValueAction=new EditValueAction();
		toolBarManager.add(editValueAction);
		final Action removeValueAction=new RemoveValueAction();
		toolBarManager.add(removeValueAction);
		// Forces the toolbar items to be created now rather than on a later update.
		toolBarManager.update(true);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(toolbar);
		tableViewer=new TableViewer(this, SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL|SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new PayprocmoduleContentProvider());
		tableViewer.setLabelProvider(new PayprocmoduleLabelProvider());
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// A double-click runs a fresh edit action, which takes the same path as the
				// toolbar's edit button.
				new EditValueAction().run();
			}
		});
		TableLayout tableLayout=new TableLayout();
		// Both columns have the same weight (150) and a minimum width of 100, and both are
		// resizable, so they share the table width evenly.
		tableLayout.addColumnData(new ColumnWeightData(150,100,true));
		tableLayout.addColumnData(new ColumnWeightData(150,100,true));
		tableViewer.getTable().setLayout(tableLayout);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		// Nothing is selected yet, so edit and remove start disabled; the listener below keeps
		// them in step with every later selection change.
		boolean enableEditAndRemove=!tableViewer.getSelection().isEmpty();
		editValueAction.setEnabled(enableEditAndRemove);
		removeValueAction.setEnabled(enableEditAndRemove);
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableEditAndRemove=!event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
				removeValueAction.setEnabled(enableEditAndRemove);
			}
		});
		GridDataFactory.fillDefaults().hint(300,400).align(SWT.FILL, SWT.CENTER).span(2,1).grab(true,true).applyTo(tableViewer.getTable());
		TableColumn nameColumn=new TableColumn(tableViewer.getTable(), SWT.LEFT);
		nameColumn.setText("Наименование");
		TableColumn valueColumn=new TableColumn(tableViewer.getTable(), SWT.LEFT);
		valueColumn.setText("Значение");
		// The input is the map object itself, not a copy, so the actions only need refresh to show
		// their changes.
		tableViewer.setInput(map);
		merchantidLabel=new Label(this,SWT.NONE);
		merchantidLabel.setText("Идентификатор продавца:");
		merchantidField=new Spinner(this,SWT.BORDER);
		// The spinner allows 0 through Integer.MAX_VALUE, so no negative merchant id can be
		// entered.
		merchantidField.setMinimum(0);
		merchantidField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true,false).applyTo(merchantidField);
		// Binding runs last, once every widget it may bind has been created.
		this.initDefaulBinding();
	}

	@Override
	public Valut getActualModel(Valut model) {
		return model;
	}

	/**
	 * Returns the live field rather than a copy; changes made through it reach the table on its
	 * next refresh.
	 */
	public Map<String,String> getMap() {
		return map;
	}

}
