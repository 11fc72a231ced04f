/*
 * Form for a payment agent. It stacks a grid of code, phone and agent-type fields above a goods
 * list. A StackLayout slot under the type combo shows either the name, INN and address fields or
 * nothing. The combo's selection listener switches the slot, and at start the model's type decides
 * it. The goods list is a MultiSelectCheckBoxTableViewer that links the agent to goods through
 * Category records, and getInventCatalogsMap reads its changes for saving.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import java.util.Map;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.goods.MultiSelectCheckBoxTableViewer;
import ru.selnedor.artixadmin.view.directory.goods.InventViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Category;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.FilterElement;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Агенты")
public class AgentEditPanel extends EditorComposite<Agent> {
	private static final Logger log = LoggerFactory
			.getLogger(AgentEditPanel.class);

	/**
	 * Name given to goods built by createEmptySecondary. checkSecondaryOnEmpty uses this same text
	 * to recognise such goods.
	 */
	private static final String INVENT_NOT_FOUND_IN_DB_MESSAGE = "<Товар не найден в БД>";

	@SecurityKey(title = "Код", id = "code")
	private Label labelCode;

	@SecurityKey(id = "code")
	private Text textCode;

	@SecurityKey(title = "Телефон", id = "phone")
	private Label labelPhone;

	@SecurityKey(id = "phone")
	private Text textPhone;

	@SecurityKey(title = "Тип агента", id = "type")
	private Label typeLabel;

	@BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
	@SecurityKey(id = "type")
	private ComboViewer typeField;

	@SecurityKey(title = "Наименование", id = "name")
	private Label labelName;

	@SecurityKey(id = "name")
	private Text textName;

	@SecurityKey(title = "ИНН", id = "inn")
	private Label labelINN;

	@SecurityKey(id = "inn")
	private Text textINN;

	@SecurityKey(title = "Адрес", id = "address")
	private Label labelAddress;

	@SecurityKey(id = "address")
	private Text textAddress;

	@SecurityKey(title = "Общая панель")
	private Composite composite;

	@SecurityKey(title = "Основная панель агента")
	private Composite mainEditPanelComposite;

	@SecurityKey(title = "Панель выбора товаров")
	Composite selectInventComposite;

	// компонент работы с каталогами товаров агента
	private MultiSelectCheckBoxTableViewer<Category, Agent, Invent> multiSelectCheckBoxTableViewer;

	// Часть панели, отвечающая за отображение полных данных
	private StackLayout optionLayout;
	/**
	 * optionPanel holds only extendedPanel, so its StackLayout shows either those fields or an
	 * empty area when topControl is null.
	 */
	private Composite optionPanel;
	private Composite extendedPanel;

	/**
	 * Create the composite
	 */
	public AgentEditPanel(Composite parent, int style, Agent model) {
		super(parent, style, Agent.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		// This FillLayout replaces the two-column grid applied just before, so the single child
		// composite fills the whole panel.
		setLayout(new FillLayout(SWT.HORIZONTAL));
		composite = new Composite(this, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		// In this three-column grid, each text field spans two columns beside its label.
		mainEditPanelComposite = new Composite(composite, SWT.NONE);
		mainEditPanelComposite.setLayoutData(new GridData(
				SWT.FILL, SWT.CENTER, true, false, 1, 1));
		mainEditPanelComposite.setBounds(0, 0, 64, 64);
		mainEditPanelComposite.setLayout(new GridLayout(3, false));

		labelCode = new Label(mainEditPanelComposite, SWT.NONE);
		labelCode.setText("Код:");

		textCode = new Text(mainEditPanelComposite, SWT.BORDER);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textCode);

		labelPhone = new Label(mainEditPanelComposite, SWT.NONE);
		labelPhone.setText("Телефон:");
		textPhone = new Text(mainEditPanelComposite, SWT.BORDER);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textPhone);

		typeLabel = new Label(mainEditPanelComposite, SWT.NONE);
		typeLabel.setText("Тип агента:  ");
		// The combo is read-only, so the agent type can only be picked from Directory.agentTypes,
		// shown through DirectoryLabelProvider.
		typeField = new ComboViewer(mainEditPanelComposite, SWT.READ_ONLY);
		typeField.setContentProvider(new ArrayContentProvider());
		typeField.setLabelProvider(new DirectoryLabelProvider());
		typeField.setInput(Directory.agentTypes);
		typeField.getCombo().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The switch tests the item's position in the combo, not the model's type value.
				// getSelectionIndex gives -1 when nothing is selected, and -1 falls to the default
				// branch.
				Integer i = typeField.getCombo().getSelectionIndex();
				switch (i) {
				case 1:
				case 2:
					// Positions 1 and 2 hide the extra fields, because a StackLayout with a null
					// top control shows nothing. For example, picking the third item empties the
					// slot.
					optionLayout.topControl = null;
					// A StackLayout change takes effect only once layout() is called on its
					// composite.
					optionPanel.layout();
					break;
				default:
					// Any other position, including 0 and -1, rebinds the fields before
					// extendedPanel is made visible.
					bindValues();
					optionLayout.topControl = extendedPanel;
					optionPanel.layout();
					break;
				}
			}
		});
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(typeField.getCombo());

		optionLayout = new StackLayout();
		optionPanel = new Composite(mainEditPanelComposite, SWT.NONE);
		optionPanel.setLayout(optionLayout);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, true)
				.applyTo(optionPanel);

		// Часть панели, отвечающая за отображение полных данных
		extendedPanel = new Composite(optionPanel, SWT.NONE);
		
		GridLayoutFactory.swtDefaults()
				.spacing(0, 5)
				.margins(0, 0).numColumns(3).applyTo(extendedPanel);
		GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(extendedPanel);

		labelName = new Label(extendedPanel, SWT.NONE);
		labelName.setText("Наименование:  ");
		textName = new Text(extendedPanel, SWT.BORDER);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textName);

		labelINN = new Label(extendedPanel, SWT.NONE);
		labelINN.setText("ИНН:");
		textINN = new Text(extendedPanel, SWT.BORDER);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textINN);

		labelAddress = new Label(extendedPanel, SWT.NONE);
		labelAddress.setText("Адрес:");
		textAddress = new Text(extendedPanel, SWT.BORDER);
		GridDataFactory
				.fillDefaults().span(2, 1)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textAddress);

		// At start, the extra fields show only when the model's type is non-null and equal to 0.
		// The null check avoids unboxing a null Integer. A null or nonzero type leaves the slot
		// empty until the combo changes.
		if (getModel().getType() != null && getModel().getType() == 0)
			optionLayout.topControl = extendedPanel;

		selectInventComposite = new Composite(composite, 4);
		selectInventComposite.setLayoutData(new GridData(
				SWT.FILL, SWT.FILL, true, true, 1, 1));
		selectInventComposite.setLayout(new GridLayout(1, false));

		// selectInventComposite must be assigned before this call, because getSecondaryPanel
		// places the goods panel in it.
		createInventCatalogListComposite(selectInventComposite);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	/**
	 * Создание просмотрщика каталогов товаров
	 */
	private void createInventCatalogListComposite(Composite parent) {
		// Category is the link record: it joins one Agent as primary and one Invent as secondary.
		// The dialog mode comes from getParentDialog, so the parent dialog must already be set.
		multiSelectCheckBoxTableViewer = new MultiSelectCheckBoxTableViewer<Category, Agent, Invent>(
				4, getParentDialog().getDialogMode(), getModel(),
				Category.class, Invent.class) {

			@Override
			public Agent getPrimaryFromJoiting(Category joiting) {
				return joiting.getAgent();
			}

			@Override
			public Invent getSecondaryFromJoiting(Category joiting) {
				return joiting.getInvent();
			}

			@Override
			public Category setPrimary(Category joiting, Agent primary) {
				joiting.setAgent(primary);
				return joiting;
			}

			@Override
			public Category setSecondary(Category joiting, Invent secondary) {
				joiting.setInvent(secondary);
				return joiting;
			}

			@Override
			public String getTextForSelectedCheckBox() {
				return "Показать только товары агента";
			}

			@Override
			public String getTextForTopLabel() {
				return "Выберите товары агента:";
			}

			@Override
			public String getSortProperty() {
				return "code";
			}

			@Override
			public Invent createEmptySecondary(Category joiting) {
				// The Invent instance comes from the actual class resolver. Its code is copied
				// from the category's categorycode, and its name is set to the not-found marker.
				Invent invent = (Invent) LibActivator.getDefault()
						.getActualClassResolver().getInstance(Invent.class);
				invent.setCode(joiting.getCategorycode());
				invent.setName(INVENT_NOT_FOUND_IN_DB_MESSAGE);
				return invent;
			}

			@Override
			public boolean checkSecondaryOnEmpty(Invent secondary) {
				// Detection is by name only. A null Invent gives false, and any Invent whose name
				// equals the marker text counts as empty.
				if (secondary != null
						&& INVENT_NOT_FOUND_IN_DB_MESSAGE.equals(secondary
								.getName()))
					return true;
				return false;
			}

			@Override
			public DirectoryTableViewPanel<Invent> getSecondaryPanel(
					Composite composite) {

				// The goods panel is created in selectInventComposite with SWT.BORDER.
				return new InventViewPanel(selectInventComposite, SWT.BORDER,
						true) {
					@Override
					protected int getSelectionStyle() {
						// Adds SWT.CHECK to the inherited selection style, so each goods row gets
						// a checkbox.
						return super.getSelectionStyle() | SWT.CHECK;
					}

					// меню не создается, только задается фильтр
					protected void createFilterMenu(Menu parent,
							Class<Invent> clazz, TableViewer viewer) {
						setFilter(new ObvazaFilter(clazz));
					}

					@Override
					protected FilterElement getFilterElement() {
						// The element obtained from the superclass is stored with setFilterElement
						// before it is returned.
						FilterElement secondaryFilterElement = super
								.getFilterElement();
						setFilterElement(secondaryFilterElement);
						return secondaryFilterElement;
					}
				};
			}
		};

		// A failure here is logged and not rethrown, so the form still opens without the goods
		// list.
		try {
			multiSelectCheckBoxTableViewer
					.createDeptValutListComposite(parent);
		} catch (Exception e) {
			log.error("cannot create table viewer composite: {}", e);
		}

		// Lays out parent and all its descendants so the viewer's new widgets get sizes. This also
		// runs when creation failed.
		parent.layout(true, true);

	}

	/**
	 * Returns the viewer's changes for the current agent, keyed by Category. AgentEditDialog
	 * passes this map to the Category directory model after saving. It works only after initialize
	 * has assigned the viewer.
	 */
	public Map<Category, String> getInventCatalogsMap() {
		return multiSelectCheckBoxTableViewer.getChangedMap(getModel());
	}
}
