/*
 * Builds the price tab of the goods editor for one Invent model as a two-column grid, with a
 * caption label on the left and its input on the right. The widgets are created in initialize(),
 * and the order in which they are created, not the order of the fields, sets the row order. Price
 * scheme, currency and the five tax codes are text fields with a directory picker for Sprices,
 * Valut or Vat. There are three numeric price inputs, a payment-object combo and a full-width
 * price-mode check group. bindValues() hands everything to the default binding, and
 * getActualModel() returns the model it is given.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Sprices;
import ru.selnedor.cashadmin.domain.Valut;
import ru.selnedor.cashadmin.domain.Vat;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.widgets.ComboBoxWithEmptyBox;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель для отображения и изменения цен товара.
 */
@SecurityKey(title = "Цены", parent = InventEditPanel.class)
public class InventPriceEditPanel extends EditorComposite<Invent> {

	/**
	 * Each caption label shares its SecurityKey id with the input it describes, here "valcode", so
	 * the label and field form one pair under the same key.
	 */
	@SecurityKey(title = "Валюта", id = "valcode")
	private Label valutLabel;

	/**
	 * The directory-backed text fields carry a binding key with the sub-field "name". The three
	 * FormattedText price inputs below carry no binding key at all.
	 */
	@SecurityKey(id = "valcode")
	@BindingKey(subField = "name")
	private TextWithClearButton valutField;

	@SecurityKey(title = "Ценовая схема", id = "pricetype")
	private Label pricetypeLabel;

	@SecurityKey(id = "pricetype")
	@BindingKey(subField = "name")
	private TextWithClearButton pricetypeField;

	@SecurityKey(title = "Налог 1", id = "vatcode1")
	private Label vatcode1Label;

	@SecurityKey(id = "vatcode1")
	@BindingKey(subField = "name")
	private TextWithClearButton vatcode1Field;

	@SecurityKey(title = "Налог 2", id = "vatcode2")
	private Label vatcode2Label;

	@SecurityKey(id = "vatcode2")
	@BindingKey(subField = "name")
	private TextWithClearButton vatcode2Field;

	@SecurityKey(title = "Налог 3", id = "vatcode3")
	private Label vatcode3Label;

	@SecurityKey(id = "vatcode3")
	@BindingKey(subField = "name")
	private TextWithClearButton vatcode3Field;

	@SecurityKey(title = "Налог 4", id = "vatcode4")
	private Label vatcode4Label;

	@SecurityKey(id = "vatcode4")
	@BindingKey(subField = "name")
	private TextWithClearButton vatcode4Field;

	@SecurityKey(title = "Налог 5", id = "vatcode5")
	private Label vatcode5Label;

	@SecurityKey(id = "vatcode5")
	@BindingKey(subField = "name")
	private TextWithClearButton vatcode5Field;

	@SecurityKey(title = "Цена", id = "price")
	private Label priceLabel;

	/**
	 * The price inputs have a SecurityKey but no BindingKey, unlike the directory fields and the
	 * combo.
	 */
	@SecurityKey(id = "price")
	private FormattedText priceField;

	@SecurityKey(title = "Минимальная цена", id = "minprice")
	private Label minpriceLabel;

	@SecurityKey(id = "minprice")
	private FormattedText minpriceField;

	@SecurityKey(title = "Минимальная розничная цена", id = "minretailprice")
	private Label minretailpriceLabel;

	@SecurityKey(id = "minretailprice")
	private FormattedText minretailpriceField;

	/**
	 * The price-mode group has no caption label of its own, which is why the layout spans it
	 * across both grid columns.
	 */
	@SecurityKey(title = "Правила указания цены", id = "priceMode")
	private BitCheckGroup priceModeField;
	
	@SecurityKey(title = "Признак предмета расчета", id = "paymentobject")
	private Label paymentobjectLabel;
	/**
	 * This is the only member bound with DIRECTORY_LIST_INTEGER. Its choices come from
	 * Directory.paymentobjectTypes, set in initialize().
	 */
	@SecurityKey(id = "paymentobject")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboBoxWithEmptyBox paymentobjectComboBox;

	/**
	 * Конструктор класса для отображения, изменения и добавления данных Цен.
	 * 
	 * @param parent
	 * @param style
	 * @param model
	 */
	public InventPriceEditPanel(Composite parent, int style, Invent model) {
		// Passes Invent.class together with the model to the base editor. No widgets exist until
		// initialize() runs.
		super(parent, style, Invent.class, model);
	}

	/**
	 * Every label must be created directly before its input, because the two-column grid fills
	 * cells row by row. Swapping two creations would put a label beside the wrong field.
	 */
	@Override
	public void initialize() {

		// Основной лэтаут
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		// Ценовая схема
		pricetypeLabel = new Label(this, SWT.NONE);
		// Price scheme is created before currency, so it is the first row even though the currency
		// fields are declared first.
		pricetypeLabel.setText("Ценовая схема:");

		pricetypeField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(pricetypeField);

		// The adapter receives the shell, the field's select button, the model, a property name
		// and the directory class. The property name "pricetype" is the same string as this
		// field's SecurityKey id.
		pricetypeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), pricetypeField.getSelectButtonControl(), getModel(), "pricetype",
				Sprices.class));

		// Валюта
		valutLabel = new Label(this, SWT.NONE);
		valutLabel.setText("Валюта:");

		valutField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(valutField);

		// Same wiring as the price scheme, with property "valcode" and the Valut directory.
		valutField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), valutField.getSelectButtonControl(), getModel(), "valcode", Valut.class));

		// Налог 1
		vatcode1Label = new Label(this, SWT.NONE);
		vatcode1Label.setText("Налог 1:");

		vatcode1Field = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(vatcode1Field);

		// All five tax rows use the Vat directory. Only the property name, vatcode1 to vatcode5,
		// and the target field change from row to row.
		vatcode1Field.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), vatcode1Field.getSelectButtonControl(), getModel(), "vatcode1", Vat.class));

		// Налог 2
		vatcode2Label = new Label(this, SWT.NONE);
		vatcode2Label.setText("Налог 2:");

		vatcode2Field = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(vatcode2Field);

		vatcode2Field.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), vatcode2Field.getSelectButtonControl(), getModel(), "vatcode2", Vat.class));

		// Tax rows 3 to 5 have no heading comment, but they follow exactly the pattern of rows 1
		// and 2.
		vatcode3Label = new Label(this, SWT.NONE);
		vatcode3Label.setText("Налог 3:");

		vatcode3Field = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(vatcode3Field);

		vatcode3Field.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), vatcode3Field.getSelectButtonControl(), getModel(), "vatcode3", Vat.class));

		vatcode4Label = new Label(this, SWT.NONE);
		vatcode4Label.setText("Налог 4:");

		vatcode4Field = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(vatcode4Field);

		vatcode4Field.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), vatcode4Field.getSelectButtonControl(), getModel(), "vatcode4", Vat.class));

		vatcode5Label = new Label(this, SWT.NONE);
		vatcode5Label.setText("Налог 5:");

		vatcode5Field = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(vatcode5Field);

		vatcode5Field.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), vatcode5Field.getSelectButtonControl(), getModel(), "vatcode5", Vat.class));

		// Цена
		priceLabel = new Label(this, SWT.NONE);
		priceLabel.setText("Цена:");

		// The numeric inputs use SWT.BORDER, while the directory text fields are created with
		// SWT.NONE.
		priceField = new FormattedText(this, SWT.BORDER);
		// Each price input gets its own formatter from the factory rather than sharing a single
		// instance.
		priceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		// Layout data goes on getControl() because Nebula's FormattedText wraps an SWT Text and is
		// not a Control itself.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(priceField.getControl());

		// Минимальная цена
		minpriceLabel = new Label(this, SWT.NONE);
		minpriceLabel.setText("Мин. цена:");

		minpriceField = new FormattedText(this, SWT.BORDER);
		minpriceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false).applyTo(minpriceField.getControl());

		// Минимальная розничная цена
		minretailpriceLabel = new Label(this, SWT.NONE);
		minretailpriceLabel.setText("Мин. розничная цена:");

		minretailpriceField = new FormattedText(this, SWT.BORDER);
		minretailpriceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false).applyTo(minretailpriceField.getControl());

		//Признак предмета расчета
		paymentobjectLabel = new Label(this, SWT.NONE);
		paymentobjectLabel.setText("Признак предмета расчета:");

		// SWT.READ_ONLY limits the user to the listed payment-object types, with no free text.
		paymentobjectComboBox = new ComboBoxWithEmptyBox(this, SWT.READ_ONLY);
		// ArrayContentProvider accepts either an array or a collection as the viewer input.
		paymentobjectComboBox.getComboBox().setContentProvider(new ArrayContentProvider());
		paymentobjectComboBox.getComboBox().setLabelProvider(new DirectoryLabelProvider());
		// DirectoryLabelProvider supplies the display text for each entry of
		// Directory.paymentobjectTypes.
		paymentobjectComboBox.getComboBox().setInput(Directory.paymentobjectTypes);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(paymentobjectComboBox);
		
		// Правило указания цены
		priceModeField = new BitCheckGroup(this, SWT.NONE, Directory.tmcPriceModes);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(priceModeField);
	}

	@Override
	public void bindValues() {
		// Binding is left entirely to the base class's default binding. No field here is bound by
		// hand.
		initDefaulBinding();
	}

	@Override
	public Invent getActualModel(Invent model) {
		// Returns the same object unchanged, so edits are expected to already be on the model.
		return model;
	}
}
