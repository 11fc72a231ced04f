/*
 * Condition form for an automatic discount, laid out in a five-column grid. Each range row reads:
 * caption, "с" or "мин.", lower bound, "по" or "макс.", upper bound. Small helpers build the
 * labels, decimal spinners and day combos, and the BindingKey annotations choose how the inherited
 * default binding converts dates, day lists, quantities and prices. The SecurityKey places this
 * panel under DiscountAutoEditPanel, and getActualModel returns the model it receives.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.DiscountAuto;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.ComboBoxWithEmptyBox;
import su.obvaza.widgets.DateTimeWithEmpyBox;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Базовые условия автоматической скидки: период действия, количество, сумма, карта.
 */
@SecurityKey(title = "Автоматические скидки", parent = DiscountAutoEditPanel.class)
public class DiscountAutoConditionEditPanel extends EditorComposite<DiscountAuto> {

	@SecurityKey(title = "Дата", id = "dateBeg")
	private Label dateLabel;
	/**
	 * The start and end inputs have separate ids, and only the start id also appears on the row's
	 * caption label. The same holds for the time, days, quantity and sum pairs.
	 */
	@SecurityKey(id = "dateBeg")
	@BindingKey(inverseCheckBox = true)
	private DateTimeWithEmpyBox dateBegField;
	@SecurityKey(id = "dateEnd")
	@BindingKey(inverseCheckBox = true)
	private DateTimeWithEmpyBox dateEndField;

	@SecurityKey(title = "Время", id = "timeBeg")
	private Label timeLabel;
	@SecurityKey(id = "timeBeg")
	@BindingKey(inverseCheckBox = true)
	private DateTimeWithEmpyBox timeBegField;
	@SecurityKey(id = "timeEnd")
	@BindingKey(inverseCheckBox = true)
	private DateTimeWithEmpyBox timeEndField;

	@SecurityKey(title = "Дни", id = "daysBeg")
	private Label daysLabel;
	/**
	 * Day bounds use the DIRECTORY_LIST_INTEGER binding type over the combo's selection, unlike
	 * the date and time pairs.
	 */
	@SecurityKey(id = "daysBeg")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER, inverseCheckBox = true)
	private ComboBoxWithEmptyBox daysBegField;
	@SecurityKey(id = "daysEnd")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER, inverseCheckBox = true)
	private ComboBoxWithEmptyBox daysEndField;

	@SecurityKey(title = "Количество", id = "quantBeg")
	private Label quantLabel;
	@SecurityKey(id = "quantBeg")
	@BindingKey(bindingType = BindingType.QUANTITY)
	private Spinner quantBegField;
	@SecurityKey(id = "quantEnd")
	@BindingKey(bindingType = BindingType.QUANTITY)
	private Spinner quantEndField;

	@SecurityKey(title = "Сумма", id = "sumBeg")
	private Label sumLabel;
	@SecurityKey(id = "sumBeg")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner sumBegField;
	@SecurityKey(id = "sumEnd")
	@BindingKey(bindingType = BindingType.PRICE)
	private Spinner sumEndField;

	@SecurityKey(title = "Условие по сумме", id = "rsummode")
	private Button rsumModeField;

	@SecurityKey(title = "Код группы карт", id = "cardgroupcode")
	private Label cardgroupLabel;
	@SecurityKey(id = "cardgroupcode")
	private Spinner cardgroupcodeField;

	@SecurityKey(title = "Условие по 'дню рождения'", id = "birthdaymode")
	private Button birthdayModeField;

	public DiscountAutoConditionEditPanel(Composite parent, int style, DiscountAuto model) {
		super(parent, style, DiscountAuto.class, model);
	}

	/**
	 * Creates a label in the next grid cell. The inner "с", "по", "мин." and "макс." labels are
	 * not kept in any field.
	 */
	private Label label(String text) {
		Label label = new Label(this, SWT.NONE);
		label.setText(text);
		return label;
	}

	/**
	 * Spinner for fixed-point values: digits sets the decimal places, and one step equals one
	 * whole unit. For digits 3 the increment is 1000 raw (shown as 1.000), the page step 10000
	 * (10.000), and the raw maximum Integer.MAX_VALUE displays as 2147483.647.
	 */
	private Spinner spinner(int digits) {
		Spinner spinner = new Spinner(this, SWT.BORDER);
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setDigits(digits);
		spinner.setIncrement((int) Math.pow(10, digits));
		spinner.setPageIncrement((int) Math.pow(10, digits + 1));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(spinner);
		return spinner;
	}

	/**
	 * Drop-down over the Directory.days array, with each entry rendered by DirectoryLabelProvider
	 * and sized to grab spare width.
	 */
	private ComboBoxWithEmptyBox days() {
		ComboBoxWithEmptyBox field = new ComboBoxWithEmptyBox(this, SWT.NONE, true);
		field.getComboBox().setContentProvider(new ArrayContentProvider());
		field.getComboBox().setLabelProvider(new DirectoryLabelProvider());
		field.getComboBox().setInput(Directory.days);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(field);
		return field;
	}

	@Override
	public void initialize() {
		// Every row below creates exactly five cells, or spans up to five. A row with one cell
		// more or less would push all later widgets into the wrong columns.
		GridLayoutFactory.swtDefaults().numColumns(5).applyTo(this);

		dateLabel = label("Дата:");
		label("с");
		dateBegField = new DateTimeWithEmpyBox(this, SWT.NONE, true);
		// On the date-only inputs the time part is reset to 00:00:00, so a picked date starts at
		// midnight.
		dateBegField.getDateTime().setTime(0, 0, 0);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dateBegField);
		label("по");
		dateEndField = new DateTimeWithEmpyBox(this, SWT.NONE, true);
		dateEndField.getDateTime().setTime(0, 0, 0);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dateEndField);

		timeLabel = label("Время:");
		label("с");
		// The time range uses the SWT.TIME style of the same empty-box widget instead of the date
		// style.
		timeBegField = new DateTimeWithEmpyBox(this, SWT.NONE, SWT.TIME, true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(timeBegField);
		label("по");
		timeEndField = new DateTimeWithEmpyBox(this, SWT.NONE, SWT.TIME, true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(timeEndField);

		daysLabel = label("Дни:");
		label("с");
		daysBegField = days();
		label("по");
		daysEndField = days();

		quantLabel = label("Количество:");
		label("мин.");
		// Quantities use three decimal places to match their QUANTITY binding; the sums below use
		// two, matching PRICE.
		quantBegField = spinner(3);
		label("макс.");
		quantEndField = spinner(3);

		sumLabel = label("Сумма:");
		label("мин.");
		sumBegField = spinner(2);
		label("макс.");
		sumEndField = spinner(2);

		rsumModeField = new Button(this, SWT.CHECK);
		rsumModeField.setText("Условие по сумме");
		GridDataFactory.fillDefaults().span(5, 1).applyTo(rsumModeField);

		cardgroupLabel = label("Код группы карт:");
		// The card group caption spans two columns and its spinner three. Together they fill the
		// five-column row without the "с"/"по" labels.
		GridDataFactory.fillDefaults().span(2, 1).applyTo(cardgroupLabel);
		cardgroupcodeField = new Spinner(this, SWT.BORDER);
		// Plain integer spinner with no decimal digits and the default increment; only the maximum
		// is raised.
		cardgroupcodeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(cardgroupcodeField);

		birthdayModeField = new Button(this, SWT.CHECK);
		birthdayModeField.setText("Условие по 'дню рождения'");
		GridDataFactory.fillDefaults().span(5, 1).applyTo(birthdayModeField);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	@Override
	public DiscountAuto getActualModel(DiscountAuto model) {
		// Returns the received model itself, without copying or altering it.
		return model;
	}
}
