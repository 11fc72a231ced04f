/*
 * Builds an editor for a Tr model with a combo of object types, a stacked area holding four
 * selection sub-panels, and language and translation text fields. Which sub-panel the StackLayout
 * shows on top is decided first by the model's stored idtype and later by the user's pick in the
 * combo. All four sub-panels are built on the object getModel() returns at initialize time.
 * setModel, bindValues, updateBind and applyRights pass each call on to every sub-panel that
 * exists.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Переводы")
public class TrEditPanel extends EditorComposite<Tr> {

	/**
	 * Shared by the combo listener and initialize. topControl picks the one child of optionPanel
	 * that is shown, and null shows none.
	 */
	private StackLayout optionLayout;
	@SecurityKey(title = "Опциональная")
	private Composite optionPanel;


	@SecurityKey(title = "Тип объекта", id = "idtype")
	private Label idtypeLabel;

	@SecurityKey(id = "idtype")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer idtypeField;

	@SecurityKey(title = "Язык", id = "lang")
	private Label langLabel;

	@SecurityKey(id = "lang")
	private Text langField;

	@SecurityKey(title = "Перевод", id = "translation")
	private Label translationLabel;

	@SecurityKey(id = "translation")
	private Text translationField;

	@SecurityKey(title = "Выбор товара")
	private EditorComposite<Tr> inventPanel;

	@SecurityKey(title = "Выбор штрих-кода")
	private EditorComposite<Tr> barcodePanel;

	@SecurityKey(title = "Выбор каталога")
	private EditorComposite<Tr> catalogPanel;

	@SecurityKey(title = "Выбор многоуровнего каталога")
	private EditorComposite<Tr> picklistPanel;


	public TrEditPanel(Composite parent, int style, Tr model) {
		super(parent, style, Tr.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		idtypeLabel = new Label(this, SWT.NONE);
		idtypeLabel.setText("Тип объекта перевода:");

		idtypeField = new ComboViewer(this, SWT.READ_ONLY);
		idtypeField.setContentProvider(new ArrayContentProvider());
		idtypeField.setLabelProvider(new DirectoryLabelProvider());
		idtypeField.setInput(Directory.trIdTypes);
		// The listener reads optionLayout, optionPanel and the four sub-panels, which initialize
		// assigns only further down. This works because it runs on later user selections, not
		// while initialize is still running.
		idtypeField.getCombo().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The index is the item's position in Directory.trIdTypes, not a stored value;
				// picking the third item gives 2 and brings catalogPanel to the top. A -1 for no
				// selection, or any index past 3, falls to default and empties the stack.
				int idType = idtypeField.getCombo().getSelectionIndex();
				switch (idType) {
					case 0:
						optionLayout.topControl = inventPanel;
						// Changing topControl shows nothing new until the composite is laid out
						// again, so every branch calls layout().
						optionPanel.layout();
						break;
					case 1:
						optionLayout.topControl = barcodePanel;
						optionPanel.layout();
						break;
					case 2:
						optionLayout.topControl = catalogPanel;
						optionPanel.layout();
						break;
					case 3:
						optionLayout.topControl = picklistPanel;
						optionPanel.layout();
						break;
					default:
						optionLayout.topControl = null;
						optionPanel.layout();
						break;

				}
			}
		});
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(idtypeField.getCombo());

		// The stack panel spans both grid columns, so it gets its own row between the combo and
		// the language field, and it grabs vertical space.
		optionLayout = new StackLayout();
		optionPanel = new Composite(this, SWT.NONE);
		optionPanel.setLayout(optionLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true)
				.applyTo(optionPanel);

		// Each sub-panel gets the parent dialog before initialize, the same order UnitsEditDialog
		// uses. It is handed this panel's model through getModel().
		inventPanel = new TrInventEditPanel(optionPanel, SWT.NONE, getModel());
		inventPanel.setParentDialog(getParentDialog());
		inventPanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(inventPanel);

		barcodePanel = new TrBarcodeEditPanel(optionPanel, SWT.NONE, getModel());
		barcodePanel.setParentDialog(getParentDialog());
		barcodePanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(barcodePanel);

		catalogPanel = new TrCatalogEditPanel(optionPanel, SWT.NONE, getModel());
		catalogPanel.setParentDialog(getParentDialog());
		catalogPanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(catalogPanel);

		picklistPanel = new TrPicklistEditPanel(optionPanel, SWT.NONE, getModel());
		picklistPanel.setParentDialog(getParentDialog());
		picklistPanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(picklistPanel);

		langLabel = new Label(this, SWT.NONE);
		langLabel.setText("Язык:");

		langField = new Text(this, SWT.BORDER);
		langField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		translationLabel = new Label(this, SWT.NONE);
		translationLabel.setText("Перевод:");

		translationField = new Text(this, SWT.BORDER);
		translationField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));


		// Picks the opening sub-panel from the stored idtype, with 0 to 3 mapping to the four
		// panels in creation order. With null or any other value topControl stays null, so the
		// area starts empty until the user chooses in the combo.
		if (getModel().getIdtype() != null) {
			if (getModel().getIdtype() == 0) {
				optionLayout.topControl = inventPanel;
			} else if (getModel().getIdtype() == 1) {
				optionLayout.topControl = barcodePanel;
			} else if (getModel().getIdtype() == 2) {
				optionLayout.topControl = catalogPanel;
			} else if (getModel().getIdtype() == 3) {
				optionLayout.topControl = picklistPanel;
			}
		}
	}

	/**
	 * The list is rebuilt on each call from the current fields. Before initialize has run it holds
	 * four nulls, which is why every caller checks each entry.
	 */
	private List<EditorComposite<Tr>> getPanels() {
		return Arrays.asList(inventPanel, barcodePanel, catalogPanel, picklistPanel);
	}

	@Override
	public void setModel(Tr model) {
		// The parent's model is replaced first, then the same object goes to each sub-panel so
		// they all edit one model.
		super.setModel(model);

		for (EditorComposite<Tr> panel : getPanels()) {
			if (panel != null) {
				panel.setModel(model);
			}
		}
	}

	@Override
	public void bindValues() {
		// Binds this panel's own fields first, then lets each sub-panel bind its own.
		initDefaulBinding();

		for (EditorComposite<Tr> panel : getPanels()) {
			if (panel != null) {
				panel.bindValues();
			}
		}
	}

	@Override
	public void updateBind() {
		// The base class refreshes its own bindings before each sub-panel refreshes its own.
		super.updateBind();

		for (EditorComposite<Tr> panel : getPanels()) {
			if (panel != null) {
				panel.updateBind();
			}
		}
	}

	@Override
    public void applyRights() {
		// Sub-panels have their rights applied before this panel's own fields.
		for (EditorComposite<Tr> panel : getPanels()) {
			if (panel != null) {
				panel.applyRights();
			}
		}
		super.applyRights(); 
	}


}
