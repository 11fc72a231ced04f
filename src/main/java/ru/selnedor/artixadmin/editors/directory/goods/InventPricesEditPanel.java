/*
 * Shows the repricing records (Prices) of one Invent in a table, with add, edit and remove toolbar
 * actions and double-click editing. initialize() builds the add template, the actions, the toolbar
 * and the table, then enables edit and remove only while a Prices row is selected. The content
 * provider owns a map from Prices to a directory-action string. Both dialogs receive this map, and
 * propertyChange() updates it before refreshing the table. dispose() detaches the selection
 * listeners and this panel's listener on the Prices directory model.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.artixadmin.provider.goods.PricesContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.PricesViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Prices;
import ru.selnedor.cashadmin.domain.PricesPK;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.TableViewerAddAction;
import su.obvaza.yuki.action.TableViewerEditAction;
import su.obvaza.yuki.action.TableViewerRemoveAction;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Панель для отображения и изменения переоценок товара.
 */
@SecurityKey(title = "Переоценки товаров", parent = InventEditPanel.class)
public class InventPricesEditPanel extends EditorComposite<Invent> implements PropertyChangeListener {

	/**
	 * The model is also kept here so initialize() can read its barcode for new Prices records.
	 */
	private final Invent model;

	@SecurityKey(title = "Таблица")
	private DirectoryTableViewPanel<Prices> viewPanel;

	/**
	 * This provider is assigned only late in initialize(), after the actions that read it through
	 * getPricesContentProvider() have been created.
	 */
	private PricesContentProvider pricesContentProvider;

	@SecurityKey(title = "Добавить")
	private TableViewerAddAction<Prices> addAction;

	@SecurityKey(title = "Редактировать")
	private TableViewerEditAction<Prices> editAction;

	@SecurityKey(title = "Удалить")
	private TableViewerRemoveAction<Prices> removeAction;

	/**
	 * Конструктор класса для отображения, изменения и добавления данных Цен.
	 * 
	 * @param parent
	 * @param style
	 * @param model
	 */
	public InventPricesEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
		this.model = model;
	}

	/**
	 * The steps follow a required order. Both actions refer to editAction and
	 * pricesContentProvider only inside callbacks, which run after initialize() has assigned them.
	 */
	@Override
	public void initialize() {

		// Основной лэтаут
		GridLayoutFactory.swtDefaults().applyTo(this);

		// The template Prices for the add action gets an empty primary key plus the current goods'
		// barcode. Its instance comes from the resolver, not from new.
		PricesPK pricesPK = new PricesPK();

		Prices prices = LibActivator.getDefault().getActualClassResolver().getInstance(Prices.class);
		prices.setPk(pricesPK);
		prices.setBarcode(model.getBcode());

		addAction = new TableViewerAddAction<Prices>(Prices.class, this) {
			
			// Runs when the add dialog is opened. At that point the content provider exists, so
			// the cast to PricesEditDialog and the map hand-off can rely on it.
			protected void workWithDialog(Dialog dialog) {
				((PricesEditDialog)dialog).setMap(getPricesContentProvider().getMap());	
			}
			
		};
	
		
		addAction.setModel(prices);

		editAction = new TableViewerEditAction<Prices>(Prices.class, this) {
			protected void workWithDialog(Dialog dialog) {
				((PricesEditDialog)dialog).setMap(getPricesContentProvider().getMap());	
			}
		};
		// Edit and remove start disabled because nothing is selected until the user picks a row.
		editAction.setEnabled(false);

		removeAction = new TableViewerRemoveAction<Prices>(Prices.class, this);
		removeAction.setEnabled(false);

		ToolBar toolBar = new ToolBar(this, SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(toolBar);

		ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		toolBarManager.add(addAction);
		toolBarManager.add(editAction);
		toolBarManager.add(removeAction);

		// update(true) forces the toolbar to create items for the three actions just added.
		toolBarManager.update(true);

		viewPanel = new PricesViewPanel(this, SWT.NONE, false) {
			// Double-clicking a row runs editAction directly, the same as pressing the Edit
			// button.
			public void addEditByDoubleClick() {
				((TableViewer) getViewer()).addDoubleClickListener(new IDoubleClickListener() {

					@Override
					public void doubleClick(DoubleClickEvent event) {
						editAction.run();
					}

				});

			}
		};

		// The provider is given the goods model and the viewer. Its map is what the dialogs and
		// propertyChange() share.
		pricesContentProvider = new PricesContentProvider(model, (TableViewer) viewPanel.getViewer());

		((TableViewer) viewPanel.getViewer()).setContentProvider(pricesContentProvider);

		((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));

		((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(editAction);
		((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(removeAction);

		((TableViewer) viewPanel.getViewer()).addSelectionChangedListener(new ISelectionChangedListener() {

			// getFirstElement() returns null on an empty selection, so instanceof is false and
			// both actions are disabled. Selecting any Prices row enables both.
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) event.getSelection();
				if (selection.getFirstElement() instanceof Prices) {
					editAction.setEnabled(true);
					removeAction.setEnabled(true);
				} else {
					editAction.setEnabled(false);
					removeAction.setEnabled(false);
				}
			}
		});

		// The input is null. The content provider was constructed with the model instead of
		// receiving it through setInput.
		viewPanel.setInput(null);
		
		// The base initialization runs last, after the table and actions exist.
		super.initialize();
	}

	@Override
	public void dispose() {

		((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(editAction);
		((TableViewer) viewPanel.getViewer()).removeSelectionChangedListener(removeAction);

		// Stops this panel from receiving Prices directory events once the widget is gone.
		ModelActivator.getDefault().getModelProvider().getDirectoryModel(Prices.class).removePropertyChangeListener(this);
		super.dispose();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	
		// The map is shared with the content provider, so the changes below show up after the
		// refresh.
		Map<Prices, String> map = pricesContentProvider.getMap();

		if (evt.getPropertyName().equals(DirectoryAction.ADD.toString())) {
			map.put((Prices) evt.getNewValue(), DirectoryAction.ADD.toString());
		} else if (evt.getPropertyName().equals(DirectoryAction.UPDATE.toString())) {
			// For an update, the old record is mapped to REMOVE and the new one to ADD. If both
			// are equal under equals(), the second put wins and the single entry ends up as ADD.
			map.remove(evt.getOldValue());
			map.put((Prices) evt.getOldValue(), DirectoryAction.REMOVE.toString());
			map.put((Prices) evt.getNewValue(), DirectoryAction.ADD.toString());
		} else if (evt.getPropertyName().equals(DirectoryAction.REMOVE.toString())) {
			// Any other property name leaves the map untouched, but the viewer is still refreshed.
			map.put((Prices) evt.getNewValue(), DirectoryAction.REMOVE.toString());
		}

		((TableViewer) viewPanel.getViewer()).refresh();
	}

	/**
	 * Used by both dialog callbacks. It returns null if called before initialize() has run.
	 */
	public PricesContentProvider getPricesContentProvider() {
		return pricesContentProvider;
	}
}
