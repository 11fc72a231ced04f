/*
 * An editor panel for a dialog where the user picks one of several choices, each with an
 * explanation, stored in a DialogParamContainer. The constructor loads the model's parallel
 * choices and choicesInfo lists into one ordered map. initialize then builds the title and message
 * fields, a customer checkbox and a two-column table over that map. Toolbar actions for add, edit,
 * remove, move down and move up each change the map and refresh the table. Each refresh runs
 * ListContentProvider.getElements, which rebuilds both model lists from the map, so the model
 * follows the table's order after every change.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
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

@SecurityKey(title = "Выбор из нескольких вариантов с пояснениями")
public class DialogSimpleChoiceEditPanel
	extends EditorComposite<DialogParamContainer>
{
	/**
	 * The label and its text field carry the same security id, and the same holds for the message
	 * pair below.
	 */
	@SecurityKey(title = "Заголовок", id = "dialogSimpleChoice.title")
	private Label titleLabel;
	@SecurityKey(id = "dialogSimpleChoice.title")
	private Text titleField;

	@SecurityKey(title = "Сообщение", id = "dialogSimpleChoice.message")
	private Label messageLabel;
	@SecurityKey(id = "dialogSimpleChoice.message")
	private Text messageField;

	@SecurityKey(title = "Показать диалог покупателю (для КСО)", id = "dialogSimpleChoice.forCustomer")
	private Button forCustomer;
	
	private TableViewer tableViewer;
	private ToolBar toolbar;
	
	/**
	 * Maps each choice to its explanation, with insertion order as the display order. It is shared
	 * by the constructor, every action and both providers, so keys must be unique and reordering
	 * means rebuilding the map.
	 */
	private Map<String, String> map = new LinkedHashMap<String, String>();
	
	public DialogSimpleChoiceEditPanel(Composite parent, int style, DialogParamContainer model)
	{
		super(parent, style, DialogParamContainer.class, model);
		
		
	
		// Needs a non-null model; a missing dialog or choice list leaves the map empty.
		if (model.getDialogSimpleChoice() != null &&
			model.getDialogSimpleChoice().getChoices() != null)
		{
			int i = 0;
			for (String key: model.getDialogSimpleChoice().getChoices())
			{
				// A choice with no explanation at its index gets an empty string. For example,
				// choices [A, B, C] with explanations [x] give A→x, B→"", C→"".
				String value = "";
				if (model.getDialogSimpleChoice().getChoicesInfo() != null &&
					model.getDialogSimpleChoice().getChoicesInfo().size() > i)
				{
					value = model.getDialogSimpleChoice().getChoicesInfo().get(i);
				}
				// A repeated choice keeps its first position but takes the later explanation, so
				// the table can hold fewer rows than the model's list.
				map.put(key, value);
				
				i++;
			}
		}
	}

	public void initialize()
	{
		// Two columns, label then field. The checkbox and the choices group span both columns to
		// fill a whole row.
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
			.applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(this);
		
		// 1 строка
		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");
		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(titleField);
		
		// 2 строка
		messageLabel = new Label(this, SWT.NONE);
		messageLabel.setText("Сообщение:");
		messageField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(messageField);
		
		// 3 строка
		
		forCustomer = new Button(this, SWT.CHECK);
		forCustomer.setText("Показать диалог покупателю (для КСО)");
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false)
			.applyTo(forCustomer);
		
		// 4 строка
		
		Group choicesGroup = new Group(this, SWT.NONE);
		choicesGroup.setText("Варианты выбора");
		
		GridLayoutFactory.swtDefaults().applyTo(choicesGroup);
		// The group is the only part that grabs vertical space, so the table grows when the editor
		// is resized.
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(choicesGroup);
		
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
		
		
		// Forces the toolbar to build its items now, after all five actions are added.
		toolBarManager.update(true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);
		
		tableViewer = new TableViewer(choicesGroup,
	            SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	    tableViewer.setContentProvider(new ListContentProvider());
	    tableViewer.setLabelProvider(new ListLabelProvider());
	    // A double-click runs a new edit action rather than the toolbar's instance, so it does not
	    // go through that instance's enabled state.
	    tableViewer.addDoubleClickListener(new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				new EditValueAction().run();
			}
		});
	    
	    // Weights 100 and 200 give the explanation column about two thirds of the width, and each
	    // column has a minimum of 100 pixels.
	    TableLayout tableLayout = new TableLayout();
	    tableLayout.addColumnData(new ColumnWeightData(100, 100, true));
	    tableLayout.addColumnData(new ColumnWeightData(200, 100, true));
	    
	    tableViewer.getTable().setLayout(tableLayout);
	    tableViewer.getTable().setLinesVisible(true);
	    tableViewer.getTable().setHeaderVisible(true);
	    
	    // The table has no input yet, so the selection is empty and the four selection-based
	    // actions start disabled. Add always stays enabled.
	    boolean enableEditAndRemove = !tableViewer.getSelection().isEmpty();
	    editValueAction.setEnabled(enableEditAndRemove);
	    removeValueAction.setEnabled(enableEditAndRemove);
	    downValueAction.setEnabled(enableEditAndRemove);
	    upValueAction.setEnabled(enableEditAndRemove);
	    
	    // Edit, remove and both moves all read the first selected entry, so they are enabled only
	    // while a row is selected.
	    tableViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				boolean enableEditAndRemove = !event.getSelection().isEmpty();
				editValueAction.setEnabled(enableEditAndRemove);
			    removeValueAction.setEnabled(enableEditAndRemove);
			    downValueAction.setEnabled(enableEditAndRemove);
			    upValueAction.setEnabled(enableEditAndRemove);
			}
		});
	    
	    GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewer.getTable());
	    
	    TableColumn keyColumn = new TableColumn(tableViewer.getTable(), SWT.LEFT);
	    keyColumn.setText("Вариант выбора");
	    
	    TableColumn valueColumn = new TableColumn(tableViewer.getTable(), SWT.LEFT);
	    valueColumn.setText("Пояснение");
	    
	    // Setting the input makes the content provider write the map back into the model right
	    // away.
	    tableViewer.setInput(map);
	    
	}
	
	
	
	/**
	 * Opens an empty key/explanation dialog and, on OK, adds the pair at the end of the map.
	 */
	private class AddValueAction
		extends Action
	{
		public AddValueAction()
		{
			super("Добавить вариант выбора и пояснение",
				ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
		}
		
		@Override
		public void run()
		{
			MapEntryEditDialog dialog = new MapEntryEditDialog(
				"", 
				"",
				"Вариант выбора:",
				"Пояснение:");
			if (dialog.open() == Dialog.OK)
			{
				// An existing key keeps its position and only its explanation is replaced.
				map.put(dialog.getKey(), dialog.getValue());
				tableViewer.refresh();
			}
		}
	}
	
	private class EditValueAction
		extends Action
	{
		public EditValueAction()
		{
			super("Изменить вариант выбора и пояснение",
					ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void run()
		{
			StructuredSelection structuredSelection = (StructuredSelection)tableViewer.getSelection();
			
			Entry<String, String> entry = (Entry<String, String>)structuredSelection.getFirstElement();
			MapEntryEditDialog dialog = new MapEntryEditDialog(
				entry.getKey(), 
				entry.getValue(),
				"Вариант выбора:",
				"Пояснение:");
			if (dialog.open() == Dialog.OK)
			{
				// A renamed key cannot be updated in place, so the map is rebuilt with the new
				// pair at the old entry's position. For example, [A, B, C] with B renamed to X
				// becomes [A, X, C].
				if (! entry.getKey().equals(dialog.getKey()))
				{
					// keep the edited entry at its position when the key changes
					LinkedHashMap<String, String> tmp = new LinkedHashMap<String, String>(map);
					map.clear();
					for (Entry<String, String> e : tmp.entrySet())
					{
						if (e.getKey().equals(entry.getKey()))
						{
							map.put(dialog.getKey(), dialog.getValue());
						}
						else
						{
							map.put(e.getKey(), e.getValue());
						}
					}
				}
				else
				{
					// The key is unchanged, so put only replaces the explanation and the order
					// stays the same.
					map.put(dialog.getKey(), dialog.getValue());
				}
				tableViewer.refresh();
			}
		}
	}
	
	class RemoveValueAction
		extends Action
	{
		public RemoveValueAction()
		{
			super("Удалить вариант выбора и пояснение",
				ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void run()
		{
			StructuredSelection structuredSelection = (StructuredSelection)tableViewer.getSelection();
			
			Entry<String, String> entry = (Entry<String, String>)structuredSelection.getFirstElement();
			// Removes by key. The refresh writes the shorter lists back to the model.
			map.remove(entry.getKey());
			tableViewer.refresh();
		}
	}

	/**
	 * Swaps the selected entry with the one after it. For example, [A, B, C] with A selected
	 * becomes [B, A, C], and a last entry stays where it is.
	 */
	class DownValueAction
		extends Action
	{
		public DownValueAction()
		{
			super("Переместить вниз",
				ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/down"));
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void run()
		{
			StructuredSelection structuredSelection = (StructuredSelection)tableViewer.getSelection();
			
			Entry<String, String> entry = (Entry<String, String>)structuredSelection.getFirstElement();
			String curKey = entry.getKey();
			String curValue = entry.getValue();
			
			String nextKey = getNextKey(curKey);
			if (nextKey != null)
			{
				String nextValue = map.get(nextKey);
				
				// The rebuild walks a copy of the map in order and writes each of the two swapped
				// pairs at the other's position. Every other entry keeps its place.
				LinkedHashMap<String, String> tmp = new LinkedHashMap<String, String>(map);
				map.clear();
				for (Entry<String, String> e : tmp.entrySet())
				{
					if (e.getKey().equals(curKey))
					{
						map.put(nextKey, nextValue);
					}
					else if (e.getKey().equals(nextKey))
					{
						map.put(curKey, curValue);
					}
					else
					{
						map.put(e.getKey(), e.getValue());
					}
				}				
				tableViewer.refresh();
			}
		}
		
		/**
		 * Finds the key's position in a snapshot of the map's keys and returns the key that
		 * follows it. It returns null if the key is missing or last.
		 */
		public String getNextKey(String key)
		{
			List<String> keys = new ArrayList<String>(map.keySet());
			int index = keys.indexOf(key);
			if (index >= 0 && index < keys.size() - 1)
			{
				return keys.get(index + 1);
			}
			return null;
		}
	}	
	
	/**
	 * Mirrors DownValueAction by swapping the selected entry with the one before it. The first
	 * entry stays where it is.
	 */
	class UpValueAction
		extends Action
	{
		public UpValueAction()
		{
			super("Переместить вверх",
				ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/up"));
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void run()
		{
			StructuredSelection structuredSelection = (StructuredSelection)tableViewer.getSelection();
			
			Entry<String, String> entry = (Entry<String, String>)structuredSelection.getFirstElement();
			String curKey = entry.getKey();
			String curValue = entry.getValue();
			
			String prevKey = getPrevKey(curKey);
			if (prevKey != null)
			{
				String prevValue = map.get(prevKey);
				
				LinkedHashMap<String, String> tmp = new LinkedHashMap<String, String>(map);
				map.clear();
				for (Entry<String, String> e : tmp.entrySet())
				{
					if (e.getKey().equals(curKey))
					{
						map.put(prevKey, prevValue);
					}
					else if (e.getKey().equals(prevKey))
					{
						map.put(curKey, curValue);
					}
					else
					{
						map.put(e.getKey(), e.getValue());
					}
				}				
				tableViewer.refresh();
			}
		}
		
		public String getPrevKey(String key)
		{
			List<String> keys = new ArrayList<String>(map.keySet());
			int index = keys.indexOf(key);
			// Index 0 means the first entry and -1 means the key is missing; both return null.
			if (index >= 1 && index < keys.size())
			{
				return keys.get(index - 1);
			}
			return null;
		}
	}

	/**
	 * Feeds the map's entries to the table as Map.Entry rows, which the actions cast their
	 * selections back to.
	 */
	class ListContentProvider
		implements IStructuredContentProvider
	{
		public void inputChanged(Viewer viewer, Object oldInput,
			Object newInput)
		{
			viewer.refresh();
		}

		// also writes the current choices back into the model
		@SuppressWarnings("unchecked")
		public Object[] getElements(Object inputElement)
		{
			List<String> choices = new ArrayList<String>();
			List<String> choicesInfo = new ArrayList<String>();
			
			for (Entry<String, String> entry: map.entrySet())
			{
				choices.add(entry.getKey());
				choicesInfo.add(entry.getValue());
			}
			DialogSimpleChoiceEditPanel.this.getModel()
				.getDialogSimpleChoice().setChoices(choices);
			DialogSimpleChoiceEditPanel.this.getModel()
				.getDialogSimpleChoice().setChoicesInfo(choicesInfo);
			
			// The rows come from the viewer's input, which is the same map the loop above copied
			// into the model.
			return ((Map<String, String>)inputElement).entrySet().toArray();
		}

		public void dispose()
		{
		}
	}

	class ListLabelProvider
		extends LabelProvider
		implements ITableLabelProvider
	{
		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}

		@SuppressWarnings("unchecked")
		public String getColumnText(Object element, int columnIndex)
		{
			Entry<String, String> entry = (Entry<String, String>)element;
			// Column 0 shows the choice and column 1 its explanation. Any other index gets no
			// text.
			switch (columnIndex)
			{
				case 0: 
					return entry.getKey();
				case 1: 
					return entry.getValue();
			}
			return null;
		}
	}
	
	/**
	 * The container is used as given, with no nested object taken from it.
	 */
	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model)
	{
		return model;
	}

	/**
	 * All widget-to-model binding goes through the inherited helper. Choices are written back
	 * through the content provider instead.
	 */
	public void bindValues()
	{
		// binding utilities
		initDefaulBinding();
			
	}

	/**
	 * Narrows the inherited model to DialogParamContainer so the providers can reach the dialog
	 * settings without a cast.
	 */
	@Override
	public DialogParamContainer getModel()
	{
		return (DialogParamContainer)super.getModel();
	}
	
}
