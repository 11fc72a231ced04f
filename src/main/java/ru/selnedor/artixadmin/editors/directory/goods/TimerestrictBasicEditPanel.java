/*
 * Builds the basic tab of the time-restriction editor: a minimum alcohol percentage spinner and
 * from/to pairs for date, time of day and weekday, laid out in a five-column grid. initialize
 * creates the widgets, and bindValues then relies on the inherited default binding, with the
 * BindingKey and SecurityKey annotations on the fields giving binding types and access ids. A new
 * model gets a zero alcohol percentage through initDefault, and getActualModel hands the model
 * back unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.ComboBoxWithEmptyBox;
import su.obvaza.widgets.DateTimeWithEmpyBox;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey (title = "Ограничение продажи по времени", parent = TimerestrictEditPanel.class)
public class TimerestrictBasicEditPanel extends EditorComposite<Timerestrict> {

	@SecurityKey (title = "Минимальный процент алкоголя", id = "alcoholpercent")
	private Label alcoholpercentLabel;

	// Bound with BindingType.ALCOHOL; the spinner holds the percentage as an integer scaled by
	// alcoholDigit decimal places.
	@SecurityKey (id = "alcoholpercent")
	@BindingKey (bindingType = BindingType.ALCOHOL)
	private Spinner alcoholpercentField;

	@SecurityKey (title = "Дата", id = "datebeg")
	private Label dateLabel;

	@SecurityKey (id = "datebeg")
	private Label dateBeginLabel;

	@SecurityKey (id = "datebeg")
	@BindingKey (inverseCheckBox = true)
	private DateTimeWithEmpyBox dateBeginField;

	@SecurityKey (id = "dateend")
	private Label dateEndLabel;
	
	@SecurityKey (id = "dateend")
	@BindingKey (inverseCheckBox = true)
	private DateTimeWithEmpyBox dateEndField;

	@SecurityKey (title = "Время", id = "timebeg")
	private Label timeLabel;

	@SecurityKey (id = "timebeg")
	private Label timeBeginLabel;

	@SecurityKey (id = "timebeg")
	@BindingKey (inverseCheckBox = true)
	private DateTimeWithEmpyBox timeBeginField;

	@SecurityKey (id = "timeend")
	private Label timeEndLabel;

	@SecurityKey (id = "timeend")
	@BindingKey (inverseCheckBox = true)
	private DateTimeWithEmpyBox timeEndField;

	@SecurityKey (title = "Дни", id = "daysbeg")
	private Label daysLabel;

	@SecurityKey (id = "daysbeg")
	private Label daysBeginLabel;

	// Each day combo lists the elements of Directory.days and is bound with
	// DIRECTORY_LIST_INTEGER.
	@SecurityKey (id = "daysbeg")
	@BindingKey (bindingType = BindingType.DIRECTORY_LIST_INTEGER, 
				 inverseCheckBox = true)
	private ComboBoxWithEmptyBox daysBeginField;

	@SecurityKey (id = "daysend")
	private Label daysEndLabel;

	@SecurityKey (id = "daysend")
	@BindingKey (bindingType = BindingType.DIRECTORY_LIST_INTEGER, 
				 inverseCheckBox = true)
	private ComboBoxWithEmptyBox daysEndField;

	// Number of decimal places on the alcohol spinner; both of its step sizes in initialize are
	// derived from it.
	private final int alcoholDigit = 2;

	public TimerestrictBasicEditPanel(Composite parent, int style,
			Timerestrict model) {
		super(parent, style, Timerestrict.class, model);
	}

	@Override
	public void initialize() {
		// Five columns: the alcohol row is a label spanning four columns plus the spinner, and
		// each of the date, time and days rows is caption, "с" label, start field, "по" label, end
		// field.
		GridLayoutFactory.swtDefaults().numColumns(5).applyTo(this);

		// alcohol
		alcoholpercentLabel = new Label(this, SWT.NONE);
		alcoholpercentLabel.setText("Минимальный процент алкоголя:");
		GridDataFactory.fillDefaults().span(4,  1).applyTo(alcoholpercentLabel);
		
		alcoholpercentField = new Spinner(this, SWT.BORDER);
		// Spinner values are raw integers scaled by 10^digits, so with two digits this maximum
		// shows as 21474836.47.
		alcoholpercentField.setMaximum(Integer.MAX_VALUE);
		alcoholpercentField.setDigits(alcoholDigit);
		// One step is 10^2 = 100 raw units, i.e. 1.00 percent; the page step below is 10^3 = 1000
		// raw units, i.e. 10.00 percent.
		alcoholpercentField.setIncrement((int)Math.pow(10, alcoholpercentField.getDigits()));
		alcoholpercentField.setPageIncrement((int) Math.pow(10, alcoholpercentField.getDigits() + 1));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(alcoholpercentField);
		
		// date
		dateLabel = new Label(this, SWT.NONE);
		dateLabel.setText("Дата:");
		
		dateBeginLabel = new Label(this, SWT.NONE);
		dateBeginLabel.setText("с");
		dateBeginField = new DateTimeWithEmpyBox(this, SWT.NONE, true);
		// Sets the time part of the date picker to 0:00:00, so a chosen date carries midnight; the
		// end date below does the same.
		dateBeginField.getDateTime().setTime(0, 0, 0);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dateBeginField);

		dateEndLabel = new Label(this, SWT.NONE);
		dateEndLabel.setText("по");
		dateEndField = new DateTimeWithEmpyBox(this, SWT.NONE, true);
		dateEndField.getDateTime().setTime(0, 0, 0);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dateEndField);

		// time
		timeLabel = new Label(this, SWT.NONE);
		timeLabel.setText("Время:");
		
		timeBeginLabel = new Label(this, SWT.NONE);
		timeBeginLabel.setText("с");
		// The SWT.TIME style makes these pickers edit a time of day rather than a date.
		timeBeginField = new DateTimeWithEmpyBox(this, SWT.NONE, SWT.TIME, true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(timeBeginField);

		timeEndLabel = new Label(this, SWT.NONE);
		timeEndLabel.setText("по");
		timeEndField = new DateTimeWithEmpyBox(this, SWT.NONE, SWT.TIME, true);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(timeEndField);

		// days
		daysLabel = new Label(this, SWT.NONE);
		daysLabel.setText("Дни:");
		
		daysBeginLabel = new Label(this, SWT.NONE);
		daysBeginLabel.setText("с");
		daysBeginField = new ComboBoxWithEmptyBox(this, SWT.NONE, true);
		// Elements of Directory.days become combo entries through ArrayContentProvider, with their
		// text from DirectoryLabelProvider; the end combo is set up the same way.
		daysBeginField.getComboBox().setContentProvider(new ArrayContentProvider());
		daysBeginField.getComboBox().setLabelProvider(new DirectoryLabelProvider());
		daysBeginField.getComboBox().setInput(Directory.days);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(daysBeginField);

		daysEndLabel = new Label(this, SWT.NONE);
		daysEndLabel.setText("по");
		daysEndField = new ComboBoxWithEmptyBox(this, SWT.NONE, true);
		daysEndField.getComboBox().setContentProvider(new ArrayContentProvider());
		daysEndField.getComboBox().setLabelProvider(new DirectoryLabelProvider());
		daysEndField.getComboBox().setInput(Directory.days);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(daysEndField);
	}

	@Override
	public void bindValues() {
		// Adds no bindings of its own beyond the inherited default binding.
		initDefaulBinding();
	}

	@Override
	public void initDefault(Timerestrict model) {
		// A new restriction starts at a 0 minimum alcohol percentage rather than null.
		model.setAlcoholpercent(BigDecimal.ZERO);
	}

	@Override
	protected Timerestrict getActualModel(Timerestrict model) {
		// No copy or lookup is made: edits act on the same instance that is passed in.
		return model;
	}
}
