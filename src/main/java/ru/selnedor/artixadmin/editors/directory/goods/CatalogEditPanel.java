/*
 * Builds the catalog editor: a top grid with a code spinner and a name field, and below it a
 * checkbox table of goods that links the catalog to goods through InventCatalog join records. The
 * constructor that takes a model does not build widgets, so the caller must attach a parent dialog
 * and then call initialize, because building the goods table reads the dialog mode from
 * getParentDialog(). The viewer created there is the shared state behind getInventCatalogsMap,
 * which is only usable after initialize has run. switchID fills the code from the directory's next
 * identifier.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.view.directory.goods.InventViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.FilterElement;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Панель редактирования каталога. В ней имеется селектор на товары.
 */
@SecurityKey(title = "Каталоги")
public class CatalogEditPanel extends EditorComposite<Catalog> {

	private static final Logger log = LoggerFactory.getLogger(CatalogEditPanel.class);

	@SecurityKey(title = "Код", id = "catalogid")
	private Label codeLabel;

	@SecurityKey(id = "catalogid")
	@BindingKey(autoChanged = true, bindingType = BindingType.STRING)
	private Spinner codeField;

	@SecurityKey(title = "Название", id = "catalogname")
	private Label nameLabel;

	@SecurityKey(id = "catalogname")
	private Text nameField;

	@SecurityKey(title = "Панель каталога")
	private Composite composite;

	@SecurityKey(title = "Панель каталога основная")
	private Composite mainEditPanelComposite;
	/**
	 * Package-visible and reused by the anonymous goods panel below, which always places itself
	 * here rather than in the composite argument it is given.
	 */
	@SecurityKey(title = "Панель каталога выбор")
	Composite selectInventComposite;

	/** Название-заглушка для товара, не найденного в БД. */
	private static final String INVENT_NOT_FOUND_IN_DB_MESSAGE = "<Товар не найден в БД>";

	/**
	 * Type arguments are the join record, the primary side (this catalog) and the secondary side
	 * (goods).
	 */
	private MultiSelectCheckBoxTableViewer<InventCatalog, Catalog, Invent> multiSelectCheckBoxTableViewer;

	/**
	 * Leaves initialize to the caller, so a parent dialog can be set first.
	 */
	public CatalogEditPanel(Composite parent, int style, Catalog model) {
		super(parent, style, Catalog.class, model);
	}

	/**
	 * Create the composite
	 * 
	 * @param parent
	 * @param style
	 */
	public CatalogEditPanel(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this.
	 */
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		// Replaces the grid layout applied just above, so the single child composite fills the
		// whole panel vertically.
		setLayout(new FillLayout(SWT.VERTICAL));

		composite = new Composite(this, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		mainEditPanelComposite = new Composite(composite, SWT.NONE);
		mainEditPanelComposite.setLayoutData(new GridData(4, 16777216, true, false, 1, 1));
		mainEditPanelComposite.setBounds(0, 0, 64, 64);
		mainEditPanelComposite.setLayout(new GridLayout(2, false));

		codeLabel = new Label(mainEditPanelComposite, SWT.NONE);
		codeLabel.setText("Код:");

		codeField = new Spinner(mainEditPanelComposite, SWT.BORDER);
		// An SWT spinner defaults to a maximum of 100, so without this larger codes could not be
		// entered.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(codeField);

		nameLabel = new Label(mainEditPanelComposite, SWT.NONE);
		nameLabel.setText("Название:");

		nameField = new Text(mainEditPanelComposite, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(nameField);

		selectInventComposite = new Composite(composite, SWT.FILL);
		// Grabs space in both directions, so the goods table takes all height left after the code
		// and name rows.
		GridData gridData = new GridData();
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		selectInventComposite.setLayoutData(gridData);
		selectInventComposite.setLayout(new GridLayout(1, false));

		createInventCatalogListComposite(selectInventComposite);
	}

	/**
	 * Создание таблицы выбора товаров
	 */
	private void createInventCatalogListComposite(Composite parent) {
		// Needs getParentDialog() to return a dialog already, and passes the current model cast to
		// Catalog as the primary side.
		multiSelectCheckBoxTableViewer = new MultiSelectCheckBoxTableViewer<InventCatalog, Catalog, Invent>(
				SWT.FILL, getParentDialog().getDialogMode(), (Catalog) getModel(), InventCatalog.class, Invent.class) {

			// The four accessors below map the catalog side to getCatalog/setCatalog and the goods
			// side to getTmc/setTmc, so the viewer can read and fill joins without knowing field
			// names.
			@Override
			public Catalog getPrimaryFromJoiting(InventCatalog joiting) {
				return joiting.getCatalog();
			}

			@Override
			public Invent getSecondaryFromJoiting(InventCatalog joiting) {
				return joiting.getTmc();
			}

			@Override
			public InventCatalog setPrimary(InventCatalog joiting, Catalog primary) {
				joiting.setCatalog(primary);
				return joiting;
			}

			@Override
			public InventCatalog setSecondary(InventCatalog joiting, Invent secondary) {
				joiting.setTmc(secondary);
				return joiting;
			}

			@Override
			public String getTextForSelectedCheckBox() {
				return "Показать только входящие в текущий каталог товары";
			}

			@Override
			public String getTextForTopLabel() {
				return "Выберите товары, входящие в данный каталог:";
			}

			@Override
			public String getSortProperty() {
				// Goods rows are sorted by the bcode property.
				return "bcode";
			}

			/**
			 * Создание пустого товара когда не найден для его кода товар в
			 * базовой таблице товаров. Название и код заданы.
			 */
			@Override
			public Invent createEmptySecondary(InventCatalog joining) {
				// The instance comes from the class resolver rather than a constructor; the code
				// is copied from the join's tmccode so the row still shows which good was missing.
				Invent invent = (Invent) LibActivator.getDefault().getActualClassResolver()
						.getInstance(Invent.class);
				invent.setCode(joining.getTmccode());
				invent.setName(INVENT_NOT_FOUND_IN_DB_MESSAGE);
				return invent;
			}

			/**
			 * Проверяет по имени, является ли товар заглушкой для не
			 * найденного в БД.
			 */
			@Override
			public boolean checkSecondaryOnEmpty(Invent secondary) {
				// Null input returns false.
				if (secondary != null && INVENT_NOT_FOUND_IN_DB_MESSAGE.equals(secondary.getName())) {
					return true;
				}
				return false;
			}

			@Override
			public DirectoryTableViewPanel<Invent> getSecondaryPanel(Composite composite) {
				return new InventViewPanel(selectInventComposite, SWT.BORDER, true) {

					protected int getSelectionStyle() {
						// Adds checkboxes to the superclass selection style so each goods row can
						// be ticked.
						return super.getSelectionStyle() | SWT.CHECK;
					}

					protected void createFilterMenu(Menu parent, Class<Invent> clazz, TableViewer viewer) {
						// Installs a plain ObvazaFilter for the goods class and builds no filter
						// menu items.
						setFilter(new ObvazaFilter(clazz));
					}

					protected FilterElement getFilterElement() {
						// Stores the superclass filter element on the panel before returning it,
						// so later reads see the same element.
						FilterElement secondaryFilterElement = super.getFilterElement();
						setFilterElement(secondaryFilterElement);
						return secondaryFilterElement;
					}
				};
			}
		};
		try {
			multiSelectCheckBoxTableViewer.createDeptValutListComposite(parent);
		} catch (Exception e) {
			// On failure the panel stays without the goods table; the error is only logged and
			// layout still runs.
			log.error("cannot create table viewer composite: {}", e);
		}
		// Re-lays out all descendants so the widgets added above get sizes.
		parent.layout(true, true);
	}

	public void bindValues() {
		initDefaulBinding();
	}

	@Override
	public void switchID() {

		if (autoChangedValue != null) {
			try {
				// Expects the next identifier as a String: "42" sets 42, while "A1" or null makes
				// Integer.valueOf throw NumberFormatException, so 0 is set.
				Object nextId = getDirectoryModel().getNextId();
				autoChangedValue.setValue(Integer.valueOf((String) nextId));
			} catch (NumberFormatException e) {
				autoChangedValue.setValue(0);
			}
		}
	}

	/**
	 * Текущее состояние объединения каталогов.
	 */
	public Map<InventCatalog, String> getInventCatalogsMap() {
		// Reports the joins changed for the current model, mapped to strings supplied by the
		// viewer.
		return multiSelectCheckBoxTableViewer.getChangedMap(getModel());
	}

}
