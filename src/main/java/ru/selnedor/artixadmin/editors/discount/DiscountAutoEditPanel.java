/*
 * Main editor for an automatic discount: code, name, size, receipt text and additional price
 * fields, radio pairs for type and mode, and a tabbed conditions area with a basic panel and a
 * catalog panel. initialize creates the widgets and both child panels. bindValues then binds the
 * radios by hand, runs the default binding and binds each child panel, so initialize must come
 * first. initDefault fills a new model's starting values, and switchID asks the directory model
 * for the next disccode within the model's scheme.
 */
package ru.selnedor.artixadmin.editors.discount;

import java.math.BigDecimal;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.DiscountAuto;

import su.obvaza.cashserver.security.ParentSecurityKey;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.converter.BooleanToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBooleanExactConverter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования авт. скидок
 * 
 */
@ParentSecurityKey
@SecurityKey(title = "Автоматические скидки")
public class DiscountAutoEditPanel extends EditorComposite<DiscountAuto> {

	@SecurityKey(title = "Код", id = "disccode")
	private Label discCodeLabel;

	@SecurityKey(id = "disccode")
	@BindingKey(autoChanged = true)
	private Spinner discCodeField;

	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;

	@SecurityKey(id = "name")
	private Text nameField;

	@SecurityKey(title = "Надбавка", id = "discUpDisc")
	@BindingKey(ignore = true)
	private Button discUpDiscType;

	@SecurityKey(title = "Скидка", id = "discDownDisc")
	@BindingKey(ignore = true)
	private Button discDownDiscType;

	@SecurityKey(title = "Процентная", id = "percent")
	@BindingKey(ignore = true)
	private Button percentDiscMode;

	@SecurityKey(title = "Ценовая", id = "price")
	@BindingKey(ignore = true)
	private Button priceDiscMode;

	@SecurityKey(title = "Значение", id = "discsize")
	private Label discSizeLabel;

	@SecurityKey(id = "discsize")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner discSizeSpinner;

	@SecurityKey(title = "Текст", id = "rtext")
	private Label rTextLabel;

	@SecurityKey(id = "rtext")
	private Text rTextField;

	@SecurityKey(title = "Дополнительная цена", id = "pricecode")
	private Label priceCodeLabel;

	@SecurityKey(id = "pricecode")
	private Spinner tPriceCodeSpinner;

	@SecurityKey(title = "Панель условия базовая", ignore = true)
	private EditorComposite<DiscountAuto> conditionPanel;

	@SecurityKey(title = "Панель условия по каталогу", ignore = true)
	private EditorComposite<DiscountAuto> conditionCatalogPanel;
	
	/**
	 * Implied decimal places for discSizeSpinner: a selection of 1550 shows as 15.50.
	 */
	private final int discsizeDigit = 2;

	public DiscountAutoEditPanel(Composite parent, int style, DiscountAuto model) {
		super(parent, style, DiscountAuto.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);

		discCodeLabel = new Label(this, SWT.NONE);
		discCodeLabel.setText("Код:");

		discCodeField = new Spinner(this, SWT.BORDER);
		discCodeField.setMaximum(Integer.MAX_VALUE);
		discCodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		// Empty labels fill the third grid column so each label and field pair ends its row.
		new Label(this, SWT.NONE);

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");

		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		// Max length
		nameField.setTextLimit(30);

		new Label(this, SWT.NONE);

		discSizeLabel = new Label(this, SWT.NONE);
		discSizeLabel.setText("Значение:");

		discSizeSpinner = new Spinner(this, SWT.BORDER);
		discSizeSpinner.setMaximum(Integer.MAX_VALUE);
		discSizeSpinner.setDigits(discsizeDigit);
		discSizeSpinner.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		// Step 10^2 = 100, which is 1.00 displayed; page step 10^3 = 1000, which is 10.00.
		discSizeSpinner.setIncrement((int) Math.pow(10, discSizeSpinner.getDigits()));
		discSizeSpinner.setPageIncrement((int) Math.pow(10, (discSizeSpinner.getDigits() + 1)));

		new Label(this, SWT.NONE);

		rTextLabel = new Label(this, SWT.NONE);
		rTextLabel.setText("Текст для чека:");

		rTextField = new Text(this, SWT.BORDER);
		rTextField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		// Max length
		rTextField.setTextLimit(30);

		new Label(this, SWT.NONE);

		priceCodeLabel = new Label(this, SWT.NONE);
		priceCodeLabel.setText("Дополнительная цена:");

		tPriceCodeSpinner = new Spinner(this, SWT.BORDER);
		tPriceCodeSpinner.setMaximum(Integer.MAX_VALUE);
		// Two implied decimals but no increments set, so SWT's default steps of 1 and 10 move it
		// by 0.01 and 0.10.
		tPriceCodeSpinner.setDigits(2);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(tPriceCodeSpinner);

		Group typeGroup = new Group(this, SWT.NONE);
		typeGroup.setText("Тип");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(typeGroup);
		GridDataFactory.fillDefaults().span(3, 1).applyTo(typeGroup);

		// Radio buttons in one Group exclude each other in SWT, so at most one of each pair is
		// selected.
		discUpDiscType = new Button(typeGroup, SWT.RADIO);
		discUpDiscType.setText("Надбавка");
		discDownDiscType = new Button(typeGroup, SWT.RADIO);
		discDownDiscType.setText("Скидка");

		Group modeGroup = new Group(this, SWT.NONE);
		modeGroup.setText("Вид");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(modeGroup);
		GridDataFactory.fillDefaults().span(3, 1).applyTo(modeGroup);

		percentDiscMode = new Button(modeGroup, SWT.RADIO);
		percentDiscMode.setText("Процентная");
		priceDiscMode = new Button(modeGroup, SWT.RADIO);
		priceDiscMode.setText("Суммовая");

		Group group = new Group(this, SWT.NONE);
		group.setText("Условия");
		GridLayoutFactory.swtDefaults().applyTo(group);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, true).applyTo(group);

		// The tab folder fills the group, and the group grabs spare space in both directions.
		TabFolder tabFolder = new TabFolder(group, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовые");
		// Each condition panel is built on the tab folder with this panel's model, receives the
		// parent dialog and is initialized here; its bindings wait for bindValues.
		conditionPanel = new DiscountAutoConditionEditPanel(tabFolder, SWT.NONE, getModel());
		conditionPanel.setParentDialog(getParentDialog());
		conditionPanel.initialize();
		basicItem.setControl(conditionPanel);
		
		TabItem advancedItem = new TabItem(tabFolder, SWT.NONE);
		advancedItem.setText("По каталогу");
		conditionCatalogPanel = new DiscountAutoConditionCatalogEditPanel(tabFolder, SWT.NONE, getModel());
		conditionCatalogPanel.setParentDialog(getParentDialog());
		conditionCatalogPanel.initialize();
		advancedItem.setControl(conditionCatalogPanel);
		
		
	}

	@Override
	public void bindValues() {
		// The type radios map to disctype with code 2 for discUpDiscType and 1 for
		// discDownDiscType; the mode radios map to discmode with 1 for percent and 2 for price,
		// and each button passes its code to both converters.
		getBindingContext().bindValue(SWTObservables.observeSelection(discUpDiscType), getDetailValue("disctype"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(2)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(2)));
		getBindingContext().bindValue(SWTObservables.observeSelection(discDownDiscType), getDetailValue("disctype"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(1)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(1)));
		getBindingContext().bindValue(SWTObservables.observeSelection(percentDiscMode), getDetailValue("discmode"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(1)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(1)));
		getBindingContext().bindValue(SWTObservables.observeSelection(priceDiscMode), getDetailValue("discmode"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(2)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(2)));

		initDefaulBinding();
		// The null checks skip a child panel when initialize has not run; otherwise each child
		// binds its own widgets after this panel's bindings.
		if (conditionPanel != null)
			conditionPanel.bindValues();
		
		if (conditionCatalogPanel != null)
			conditionCatalogPanel.bindValues();
	}

	@Override
	public void initDefault(DiscountAuto model) {
		// The base defaults are applied first, then these fixed values overwrite them: size zero,
		// both flags false, cardgroupcode 0.
		super.initDefault(model);
		// Codes 1 and 1 match the codes bound to discDownDiscType and percentDiscMode.
		model.setDisctype(1);
		model.setDiscmode(1);
		model.setDiscsize(BigDecimal.ZERO);
		model.setRsummode(false);
		model.setCardgroupcode(0);
		model.setBirthdaymode(false);
	}

	@Override
	public void switchID() {
		if (getModel() != null) {
			// A fresh DiscountAuto from the class resolver gets only the current schemecode copied
			// in before getNext picks the next disccode, and the result goes to the auto-changed
			// value; without a model nothing happens.
			DiscountAuto state = LibActivator.getDefault().getActualClassResolver().getInstance(DiscountAuto.class);
			state.setSchemecode(((DiscountAuto) getModel()).getSchemecode());
			getAutoChangedValue().setValue(getDirectoryModel().getNext("disccode", state));
		}
	}
}
