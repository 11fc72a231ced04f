/*
 * Modal dialog for creating or editing a menu action held in a HierarchicalMenuItem. It covers a
 * name, a command chosen from a directory, and a sortable table of action parameters with add,
 * edit and delete toolbar actions. The constructor clones the given item, and all widgets and
 * bindings work on that copy. createDialogArea builds the widgets and the ParameterContentProvider
 * that feeds the table. createButtonsForButtonBar creates OK and Cancel and then the data
 * bindings. Callers read the results through getModel and getMap.
 */
package ru.selnedor.artixadmin.editors.menutree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.action.menutree.AddParameterAction;
import ru.selnedor.artixadmin.action.menutree.DeleteParameterAction;
import ru.selnedor.artixadmin.action.menutree.EditParameterAction;
import ru.selnedor.artixadmin.provider.menutree.ParameterLabelProvider;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.utils.SelectProperty;
import su.obvaza.yuki.validator.JSR303Validator;
import su.obvaza.yuki.view.sort.TableComparator;
import su.obvaza.yuki.view.sort.TableSorter;

@SecurityKey(id = "menuaction")
public class MenuActionEditDialog extends TitleAreaDialog {

	private static final Logger log = LoggerFactory.getLogger(MenuActionEditDialog.class);

	/**
	 * Built in createButtonsForButtonBar, so it stays null until the button bar exists.
	 */
	private DataBindingContext m_bindingContext;

	private HierarchicalMenuItem model;

	/**
	 * Created in createDialogArea. Its map is both the table input and what getMap returns.
	 */
	private ParameterContentProvider actionparameterContentProvider;

	/**
	 * True when a new action is being created; getTitle picks its wording from this flag.
	 */
	private final boolean create;
	private Text nameText;

	private Label commandLabel;
	
	private TextWithClearButton commandField;

	private TableViewer tableViewer;
	private TableColumn orderColumn;
	private TableColumn nameColumn;
	private TableColumn valueColumn;

	private TableSorter<Actionparameter> tableSorter;

	/**
	 * Compares two parameters by whichever column is the current sort column: order as integers,
	 * name and value as strings. Columns are matched against the three column fields, so any other
	 * column yields 0 and leaves the order as it is.
	 */
	private final TableComparator<Actionparameter> tableComparator = new TableComparator<Actionparameter>() {
		/**
		 * @see su.obvaza.yuki.view.sort.TableComparator#compare(java.lang.Object,
		 *      java.lang.Object)
		 */
		@Override
		public int compare(final Actionparameter o1, final Actionparameter o2) { 
			if (getCurrentTableColumn().equals(orderColumn)) {
				Integer value1 = o1.getParameterorder();
				Integer value2 = o2.getParameterorder();
				return super.intCompare(value1, value2);
			}
			if (getCurrentTableColumn().equals(nameColumn)) {
				String str1 = o1.getParametername();
				String str2 = o2.getParametername();
				return super.stringCompare(str1, str2);
			}
			if (getCurrentTableColumn().equals(valueColumn)) {
				String str1 = o1.getParametervalue();
				String str2 = o2.getParametervalue();
				return super.stringCompare(str1, str2);
			}
			return 0;
		}
	};

	private final SelectionAdapter sortSelectionAdapter = new SelectionAdapter() {
		@Override
		public void widgetSelected(final SelectionEvent e) {
			// A header click makes that column the sort column. refresh re-runs the sorter so the
			// rows reorder at once.
			tableSorter.setSortTableColumn((TableColumn) e.getSource());
			tableViewer.refresh();
		}
	};
      
	
    private final PropertyChangeListener validatorListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // OK is enabled only when the new value equals Boolean.TRUE; any other value,
            // including FALSE, disables it.
            if (!evt.getNewValue().equals(Boolean.TRUE)) {
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
            } else {
                    getButton(IDialogConstants.OK_ID).setEnabled(true);
            }
        }
    };

	
	
	public MenuActionEditDialog(Shell parentShell, HierarchicalMenuItem model, boolean create) {
		super(parentShell);

		setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);

        try {
            // The dialog edits the object returned by BeanUtils.cloneBean, and callers get it back
            // through getModel. If cloning throws, the error is only logged and model stays null.
            this.model = (HierarchicalMenuItem) BeanUtils.cloneBean(model);	// edit a copy of the model
        } catch (final IllegalAccessException e) {
            log.error(e.getMessage(), e);
        } catch (final InstantiationException e) {
            log.error(e.getMessage(), e);
        } catch (final InvocationTargetException e) {
            log.error(e.getMessage(), e);
        } catch (final NoSuchMethodException e) {
        	 log.error(e.getMessage(), e);
        }		
		
		this.create = create;
	}

	protected Point getInitialSize() {
		// Starting size in pixels: 650 wide and 450 high.
		final Point size = new Point(650, 450);
		return size;
	}

	public HierarchicalMenuItem getModel() {
		return model;
	}

	/**
	 * Usable only after createDialogArea has run, since the content provider is created there.
	 */
	public Map<Actionparameter, String> getMap() {
		return actionparameterContentProvider.getMap();
	}

	public String getTitle() {
		if (create) {
			return "Создание действия";
		}
		return "Редактирование действия";
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		// The same text goes to the message line and to the window caption.
		setMessage(getTitle());
		getShell().setText(getTitle());

		final Composite area = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(area, SWT.NONE);
		// Name and command each take one row of label plus field. The parameter group below spans
		// both columns.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);

		// nameText
		Label nameLabel = new Label(container, SWT.NONE);
		nameLabel.setText("Название:");
		nameText = new Text(container, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nameText);
		
		// commandText
		commandLabel = new Label(container, SWT.NONE);
		commandLabel.setText("Команда:");
		commandField = new TextWithClearButton(container, SWT.NONE);
		// The chooser works on the model copy's cmaction.command and opens a Command directory.
		// customAction copies the chosen command's description into the visible text field.
		commandField.addSelectionListener(new DirectoryChoiceSelectionAdapter<Command>(getShell(), commandField.getSelectButtonControl(), getModel(), "cmaction.command", Command.class) {
            @Override
            protected void customAction(Command retmodel) {
                commandField.getTextField().setText(retmodel.getDescription());
            }
        });
		GridDataFactory.fillDefaults().grab(true, false).applyTo(commandField);

		// parameterLabel
		Group parameterLabel = new Group(container, SWT.NONE);
		parameterLabel.setText("Параметры:");
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(parameterLabel);
		// The group grabs the remaining space and holds the toolbar above the table in a single
		// column.
		GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(parameterLabel);

		final ToolBar toolBar = new ToolBar(parameterLabel, SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolBar);

		tableViewer = new TableViewer(parameterLabel, SWT.BORDER | SWT.FULL_SELECTION);

		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
            public void doubleClick(final DoubleClickEvent event) {
				// A double-click opens a new EditParameterAction on the table, the same action
				// type as the toolbar edit button.
				new EditParameterAction(tableViewer).run();
			}
		});
		
		final Table table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(table);

		// columnOrder
		TableViewerColumn orderTableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		orderColumn = orderTableViewerColumn.getColumn();
		orderColumn.addSelectionListener(sortSelectionAdapter);
		orderColumn.setAlignment(SWT.CENTER);
		orderColumn.setWidth(60);
		orderColumn.setText("Порядок");

		// columnName
		TableViewerColumn nameTableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		nameColumn = nameTableViewerColumn.getColumn();
		nameColumn.addSelectionListener(sortSelectionAdapter);
		nameColumn.setWidth(150);
		nameColumn.setText("Наименование");

		// columnValue
		TableViewerColumn valueTableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		valueColumn = valueTableViewerColumn.getColumn();
		valueColumn.addSelectionListener(sortSelectionAdapter);
		valueColumn.setWidth(350);
		valueColumn.setText("Значение");

		// toolbar actions
		final ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		// Adding needs the model copy as well as the viewer; edit and delete need only the viewer.
		toolBarManager.add(new AddParameterAction(tableViewer, model));
		final EditParameterAction editParameterAction = new EditParameterAction(tableViewer);
		// Edit and delete start disabled because nothing is selected yet. The selection listener
		// below switches them.
		editParameterAction.setEnabled(false);
		toolBarManager.add(editParameterAction);
		final DeleteParameterAction deleteParameterAction = new DeleteParameterAction(tableViewer);
		deleteParameterAction.setEnabled(false);
		toolBarManager.add(deleteParameterAction);

		// The forced update creates the toolbar items for the three actions just added.
		toolBarManager.update(true);

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
            public void selectionChanged(final SelectionChangedEvent event) {

				final IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
					// Both actions follow whether the selection has a first element; an empty
					// selection disables them.
					final Actionparameter actionparameter = (Actionparameter) sel.getFirstElement();
					if (actionparameter != null) {
						editParameterAction.setEnabled(true);
						deleteParameterAction.setEnabled(true);
					} else {
						editParameterAction.setEnabled(false);
						deleteParameterAction.setEnabled(false);
					}
			}
		});

		// The table starts sorted by the order column.
		tableSorter = new TableSorter<Actionparameter>(tableComparator, orderColumn, null);
		tableViewer.setSorter(tableSorter);

		// The provider is built from the model copy and the viewer. Its map becomes the input, so
		// the table lists the map's parameters.
		actionparameterContentProvider = new ParameterContentProvider(model, tableViewer);
		tableViewer.setContentProvider(actionparameterContentProvider);
		tableViewer.setLabelProvider(new ParameterLabelProvider());

		tableViewer.setInput(actionparameterContentProvider.getMap());

		// buttonSeparator
		Label buttonSeparator = new Label(area, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(buttonSeparator);

		// Rights are applied last, once every widget they may affect exists.
		applyRights();
		
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Bindings are created only after the buttons, because the name validator's listener
		// enables and disables the OK button and would find none earlier.
		m_bindingContext = initDataBindings();
	}


 
	/**
	 * Returns a new context holding three kinds of binding: the trimmed and validated name, the
	 * command through the select and clear buttons, and the command's description shown in the
	 * text field.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
	
		// name
		final IObservableValue nameTextObserveTextObserveWidget = SWTObservables.observeText(nameText, SWT.Modify);
		final IObservableValue modelNameObserveValue = PojoObservables.observeValue(model, "name");
		// The name is read on every Modify event, trimmed by the converter, and then passed to a
		// JSR303Validator set up for the model's name property, which reports to
		// validatorListener. This strategy applies only from widget to model; the model-to-widget
		// direction gets defaults because null is passed.
		UpdateValueStrategy strategy = new UpdateValueStrategy();
		strategy.setConverter(new StringToTrimStringConverter());		// trimming value
        strategy.setAfterConvertValidator(new JSR303Validator(model, "name", nameText, validatorListener));
		bindingContext.bindValue(nameTextObserveTextObserveWidget, modelNameObserveValue, strategy, null);		
		
		// command
		// selectBtn
		bindingContext.bindValue(new SelectProperty(3).observe(commandField.getSelectButtonControl()), PojoObservables
				.observeValue(model, "cmaction.command"));
		
		// clearBtn
		bindingContext.bindValue(new SelectProperty(3).observe(commandField.getClearButtonControl()), PojoObservables
				.observeValue(model, "cmaction.command"));
		
		// textView
		final IObservableValue descriptionTextViewSWTObservable = SWTObservables.observeText(commandField.getTextField(), SWT.NONE);
		// Both buttons are bound to cmaction.command above. The text field follows the nested path
		// cmaction.command.description, so it shows the description of whatever command the model
		// copy holds.
		final IObservableValue descriptionModele = PojoObservables.observeValue(model, "cmaction.command.description");
		bindingContext.bindValue(descriptionTextViewSWTObservable, descriptionModele);
		
		
		return bindingContext;
	}
	
    public void applyRights() {
        log.trace("begin apply rights");
        ((GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class)).applyRights(getClass(), this);
        log.trace("end apply rights");
    }	

}
