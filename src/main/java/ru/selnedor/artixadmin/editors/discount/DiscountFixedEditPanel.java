/*
 * Form for a fixed discount: code, name, value, receipt text and card prefix in a two-column grid,
 * followed by radio groups for type and mode and a group of card conditions. Most widgets go
 * through the inherited default binding. The four radio buttons are marked ignore and bound by
 * hand in bindValues, each pair sharing one integer model property. initDefault seeds a new record
 * with 1 in both properties, the value given to the discount and percentage buttons' converters.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.DiscountFixed;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.converter.BooleanToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBooleanExactConverter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования фиксированных скидок
 */
@SecurityKey(title = "Фиксированные скидки")
public class DiscountFixedEditPanel extends EditorComposite<DiscountFixed> {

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
	private Spinner discSizeField;

	@SecurityKey(title = "Текст для чека", id = "rtext")
	private Label rTextLabel;
	@SecurityKey(id = "rtext")
	private Text rTextField;

	@SecurityKey(title = "Префикс карты", id = "cardpref")
	private Label cardPrefLabel;
	@SecurityKey(id = "cardpref")
	private Text cardPrefField;

	@SecurityKey(title = "Применять на чек", id = "receiptmode")
	private Button receiptModeField;
	@SecurityKey(title = "Применять на позицию", id = "positionmode")
	private Button positionModeField;
	@SecurityKey(title = "Только по карте", id = "cardonly")
	private Button cardOnlyField;

	@SecurityKey(title = "Начальная сумма", id = "cardsumBeg")
	private Label cardSumBegLabel;
	@SecurityKey(id = "cardsumBeg")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner cardSumBegField;

	@SecurityKey(title = "Конечная сумма", id = "cardsumEnd")
	private Label cardSumEndLabel;
	@SecurityKey(id = "cardsumEnd")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner cardSumEndField;

	public DiscountFixedEditPanel(Composite parent, int style, DiscountFixed model) {
		super(parent, style, DiscountFixed.class, model);
	}

	/**
	 * Two-decimal money spinner that accepts a parent, since the card sums sit inside the
	 * conditions group. One step is 100 raw (1.00), a page is 1000 (10.00), and the raw maximum
	 * Integer.MAX_VALUE displays as 21474836.47.
	 */
	private Spinner priceSpinner(Composite parent) {
		Spinner spinner = new Spinner(parent, SWT.BORDER);
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setDigits(2);
		spinner.setIncrement(100);
		spinner.setPageIncrement(1000);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(spinner);
		return spinner;
	}

	/**
	 * Bordered text input placed in this panel's own grid, with typing capped at limit characters.
	 * Every caller passes 30.
	 */
	private Text text(int limit) {
		Text text = new Text(this, SWT.BORDER);
		text.setTextLimit(limit);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
		return text;
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		discCodeLabel = new Label(this, SWT.NONE);
		discCodeLabel.setText("Код:");
		discCodeField = new Spinner(this, SWT.BORDER);
		discCodeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(discCodeField);

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = text(30);

		discSizeLabel = new Label(this, SWT.NONE);
		discSizeLabel.setText("Значение:");
		discSizeField = priceSpinner(this);

		rTextLabel = new Label(this, SWT.NONE);
		rTextLabel.setText("Текст для чека:");
		rTextField = text(30);

		cardPrefLabel = new Label(this, SWT.NONE);
		cardPrefLabel.setText("Префикс карты:");
		cardPrefField = text(30);

		// Each option pair sits in its own Group spanning both outer columns. SWT makes radio
		// buttons mutually exclusive only among siblings of one parent, so the separate groups
		// keep the type choice and the mode choice independent.
		Group typeGroup = new Group(this, SWT.NONE);
		typeGroup.setText("Тип");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(typeGroup);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(typeGroup);
		discUpDiscType = new Button(typeGroup, SWT.RADIO);
		discUpDiscType.setText("Надбавка");
		discDownDiscType = new Button(typeGroup, SWT.RADIO);
		discDownDiscType.setText("Скидка");

		Group modeGroup = new Group(this, SWT.NONE);
		modeGroup.setText("Вид");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(modeGroup);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(modeGroup);
		percentDiscMode = new Button(modeGroup, SWT.RADIO);
		percentDiscMode.setText("Процентная");
		priceDiscMode = new Button(modeGroup, SWT.RADIO);
		priceDiscMode.setText("Суммовая");

		Group conditionGroup = new Group(this, SWT.NONE);
		conditionGroup.setText("Условия");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(conditionGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(conditionGroup);
		// The check boxes span both group columns and take full rows. The two card sum rows then
		// use one label cell and one spinner cell each.
		receiptModeField = new Button(conditionGroup, SWT.CHECK);
		receiptModeField.setText("Применять на чек");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(receiptModeField);
		positionModeField = new Button(conditionGroup, SWT.CHECK);
		positionModeField.setText("Применять на позицию");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(positionModeField);
		cardOnlyField = new Button(conditionGroup, SWT.CHECK);
		cardOnlyField.setText("Только по карте");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(cardOnlyField);
		cardSumBegLabel = new Label(conditionGroup, SWT.NONE);
		cardSumBegLabel.setText("Начальная сумма по карте:");
		cardSumBegField = priceSpinner(conditionGroup);
		cardSumEndLabel = new Label(conditionGroup, SWT.NONE);
		cardSumEndLabel.setText("Конечная сумма по карте:");
		cardSumEndField = priceSpinner(conditionGroup);
	}

	@Override
	public void bindValues() {
		// Per JFace bindValue, the first strategy runs widget to model and the second model to
		// widget. The two buttons of a pair share one property and differ only in the integer
		// passed to their converters: 2 for the surcharge button and 1 for the discount button on
		// disctype.
		getBindingContext().bindValue(SWTObservables.observeSelection(discUpDiscType), getDetailValue("disctype"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(2)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(2)));
		getBindingContext().bindValue(SWTObservables.observeSelection(discDownDiscType), getDetailValue("disctype"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(1)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(1)));
		// Mode follows the same pattern on discmode: the percentage button's converters get 1 and
		// the price-based button's get 2.
		getBindingContext().bindValue(SWTObservables.observeSelection(percentDiscMode), getDetailValue("discmode"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(1)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(1)));
		getBindingContext().bindValue(SWTObservables.observeSelection(priceDiscMode), getDetailValue("discmode"), new UpdateValueStrategy().setConverter(new BooleanToIntegerConverter(2)), new UpdateValueStrategy().setConverter(new IntegerToBooleanExactConverter(2)));
		// Runs after the manual pairs and handles the remaining fields, which carry no ignore
		// flag.
		initDefaulBinding();
	}

	@Override
	public void initDefault(DiscountFixed model) {
		// super.initDefault runs first, so these two assignments are the values a new record
		// starts with. Both properties are 1, matching the integers given to the discount button
		// and the percentage button.
		super.initDefault(model);
		model.setDisctype(1);
		model.setDiscmode(1);
	}
}
