/*
 * Builds an editor panel for a goods sale restriction with three rows: a date range, a time range
 * and a day range. Each row has a start and an end checkbox, an input field for each, and a status
 * label, all bound to the model through JFace data binding. initialize must run before bindValues,
 * because bindValues reads the widget fields that initialize creates. bindValues sets the six
 * isXxx model flags from whether each value is null, attaches per-field and per-pair validators,
 * and ties each field's enabled state to its checkbox. Checkbox listeners then keep the model in
 * step, writing null when a box is cleared.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.InventSaleRestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.IStatusToStringConverter;
import su.obvaza.yuki.converter.IntegerToKeyValueConverter;
import su.obvaza.yuki.converter.KeyValueToIntegerConverter;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.validator.DateTimeObservableValue;
import su.obvaza.yuki.validator.JSR303Validator;
import su.obvaza.yuki.validator.JSR303ValidatorMulti;

/**
 * Panel over one InventSaleRestrict model. Each row's widgets share one SecurityKey id ("date",
 * "time" or "days"), and only the row label carries a title.
 */
@SuppressWarnings("serial")
@SecurityKey(title = "Скидки  товаров")
public class TSaleRestrictEditPanel extends EditorComposite<InventSaleRestrict> {

	@SecurityKey(title = "Дата", id = "date")
	private Label dateBegLabel;
	@SecurityKey(id = "date")
	private Label dateLabelStart;
	@SecurityKey(id = "date")
	private Label dateLabelEnd;
	@SecurityKey(id = "date")
	private Label dateStatus;
	@SecurityKey(id = "date")
	private DateTime dateBegField;
	@SecurityKey(id = "date")
	private DateTime dateEndField;
	@SecurityKey(id = "date")
	private Button dateBegCheck;
	@SecurityKey(id = "date")
	private Button dateEndCheck;

	@SecurityKey(title = "Время", id = "time")
	private Label timeBegLabel;
	@SecurityKey(id = "time")
	private Label timeLabelStart;
	@SecurityKey(id = "time")
	private Label timeLabelEnd;
	@SecurityKey(id = "time")
	private Label timeStatus;
	@SecurityKey(id = "time")
	private DateTime timeBegField;
	@SecurityKey(id = "time")
	private DateTime timeEndField;
	@SecurityKey(id = "time")
	private Button timeBegCheck;
	@SecurityKey(id = "time")
	private Button timeEndCheck;

	@SecurityKey(title = "Дни", id = "days")
	private Label daysBegLabel;
	@SecurityKey(id = "days")
	private Label daysLabelStart;
	@SecurityKey(id = "days")
	private Label daysLabelEnd;
	@SecurityKey(id = "days")
	private Label daysStatus;
	@SecurityKey(id = "days")
	private Button daysBegCheck;
	@SecurityKey(id = "days")
	private Button daysEndCheck;
	@SecurityKey(id = "days")
	private ComboViewer daysBegField;
	@SecurityKey(id = "days")
	private ComboViewer daysEndField;

	/**
	 * Last non-null days values saved when the days checkboxes are cleared, so that ticking them
	 * again restores the value. Each stays null until its checkbox is first cleared while the
	 * model holds a value.
	 */
	private Integer oldDaysStart;
	private Integer oldDaysEnd;

	/**
	 * Passes the model class and instance to EditorComposite. Widgets are built later in
	 * initialize, not here.
	 */
	public TSaleRestrictEditPanel(Composite parent, int style, InventSaleRestrict model) {
		super(parent, style, InventSaleRestrict.class, model);
	}

	@Override
	public void initialize() {

		// Eight columns match one row exactly: row label, start check, "c" label, start field, end
		// check, "по" label, end field, status label. Because of this, creation order alone places
		// each row on its own grid line, so adding a widget to a row shifts every later row.
		GridLayoutFactory.swtDefaults().numColumns(8).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(this);

		// One shared factory, applied to row labels, fields, combos and status labels. Checkboxes
		// and the small "c"/"по" labels keep default layout data.
		GridDataFactory defaultGD = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false);

		// Дата
		dateBegLabel = new Label(this, SWT.NONE);
		dateBegLabel.setText("Дата");
		defaultGD.applyTo(dateBegLabel);

		dateBegCheck = new Button(this, SWT.CHECK);

		dateLabelStart = new Label(this, SWT.NONE);
		dateLabelStart.setText("c");


		// The time part is set to 00:00:00 here and to 23:59:59 on the end field below. The field
		// starts disabled; the enabled binding in bindValues then makes it follow its checkbox.
		dateBegField = new DateTime(this, SWT.DROP_DOWN);
		dateBegField.setData("Calendar");
		dateBegField.setTime(0, 0, 0);
		dateBegField.setEnabled(false);
		defaultGD.applyTo(dateBegField);

		dateEndCheck = new Button(this, SWT.CHECK);

		dateLabelEnd = new Label(this, SWT.NONE);
		dateLabelEnd.setText("по");

		dateEndField = new DateTime(this, SWT.DROP_DOWN);
		dateEndField.setData("Calendar");
		dateEndField.setTime(23, 59, 59);
		dateEndField.setEnabled(false);
		defaultGD.applyTo(dateEndField);

		dateStatus = new Label(this, SWT.NONE);
		defaultGD.applyTo(dateStatus);

		// Время
		timeBegLabel = new Label(this, SWT.NONE);
		timeBegLabel.setText("Время");
		defaultGD.applyTo(timeBegLabel);

		timeBegCheck = new Button(this, SWT.CHECK);

		timeLabelStart = new Label(this, SWT.NONE);
		timeLabelStart.setText("c");

		// Both time fields get the same fixed date, so values read from them differ only in time
		// of day. They start disabled like the date fields.
		timeBegField = new DateTime(this, SWT.TIME);
		timeBegField.setData("Time");
		timeBegField.setYear(2011);
		timeBegField.setMonth(5);
		timeBegField.setDay(12);
		timeBegField.setEnabled(false);
		defaultGD.applyTo(timeBegField);

		timeEndCheck = new Button(this, SWT.CHECK);

		timeLabelEnd = new Label(this, SWT.NONE);
		timeLabelEnd.setText("по");

		timeEndField = new DateTime(this, SWT.TIME);
		timeEndField.setData("Time");
		timeEndField.setYear(2011);
		timeEndField.setMonth(5);
		timeEndField.setDay(12);
		timeEndField.setEnabled(false);
		defaultGD.applyTo(timeEndField);

		timeStatus = new Label(this, SWT.NONE);
		defaultGD.applyTo(timeStatus);

		// Дни
		daysBegLabel = new Label(this, SWT.NONE);
		daysBegLabel.setText("Дни");
		defaultGD.applyTo(daysBegLabel);


		daysBegCheck = new Button(this, SWT.CHECK);

		daysLabelStart = new Label(this, SWT.NONE);
		daysLabelStart.setText("с");

		// The read-only combo lists the Directory.days items through DirectoryLabelProvider. Its
		// selection is a key-value item that bindValues converts to the Integer stored in the
		// model.
		daysBegField = new ComboViewer(this, SWT.READ_ONLY);
		daysBegField.setContentProvider(new ArrayContentProvider());
		daysBegField.setLabelProvider(new DirectoryLabelProvider());
		daysBegField.setInput(Directory.days);
		defaultGD.applyTo(daysBegField.getCombo());

		daysEndCheck = new Button(this, SWT.CHECK);

		daysLabelEnd = new Label(this, SWT.NONE);
		daysLabelEnd.setText("по");

		daysEndField = new ComboViewer(this, SWT.READ_ONLY);
		daysEndField.setContentProvider(new ArrayContentProvider());
		daysEndField.setLabelProvider(new DirectoryLabelProvider());
		daysEndField.setInput(Directory.days);
		defaultGD.applyTo(daysEndField.getCombo());

		daysStatus = new Label(this, SWT.NONE);
		defaultGD.applyTo(daysStatus);
	}

	@Override
	public void bindValues() {

		// Flags are derived before any binding is made. The checkbox bindings below copy them into
		// the widgets, so a restriction with datebeg set and dateend null opens with only the
		// start-date box ticked.
		if(getModel().getDatebeg() == null) {
			getModel().setIsDateBeg(false);
		} else {
			getModel().setIsDateBeg(true);
		}

		if(getModel().getDateend() == null) {
			getModel().setIsDateEnd(false);
		} else {
			getModel().setIsDateEnd(true);
		}

		if(getModel().getTimebeg() == null) {
			getModel().setIsTimeBeg(false);
		} else {
			getModel().setIsTimeBeg(true);
		}

		if(getModel().getTimeend() == null) {
			getModel().setIsTimeEnd(false);
		} else {
			getModel().setIsTimeEnd(true);
		}

		if(getModel().getDaysbeg() == null) {
			getModel().setIsDaysBeg(false);
		} else {
			getModel().setIsDaysBeg(true);
		}

		if(getModel().getDaysend() == null) {
			getModel().setIsDaysEnd(false);
		} else {
			getModel().setIsDaysEnd(true);
		}

		// Single-field validators. Each is attached after conversion on the target-to-model side
		// and reports through the panel's validator listener.
		final JSR303Validator<InventSaleRestrict> dateBegValidator = new JSR303Validator<InventSaleRestrict>(getModel(), "datebeg", dateBegField, getValidatorListener());
		final JSR303Validator<InventSaleRestrict> dateEndValidator = new JSR303Validator<InventSaleRestrict>(getModel(), "dateend", dateEndField, getValidatorListener());
		final JSR303Validator<InventSaleRestrict> timeBeginValidator = new JSR303Validator<InventSaleRestrict>(getModel(), "timebeg", timeBegField, getValidatorListener());
		final JSR303Validator<InventSaleRestrict> timeEndValidator = new JSR303Validator<InventSaleRestrict>(getModel(), "timeend", timeEndField, getValidatorListener());

		// The pair validators receive both field observables, both checkboxes and the row's status
		// label. The checkbox listeners call validate() on them, and their validation status feeds
		// the status label text.
		final JSR303ValidatorMulti<InventSaleRestrict> dateValidatorMulti = 
				new JSR303ValidatorMulti<InventSaleRestrict>
		(getModel(), "datebeg", "dateend", new DateTimeObservableValue(dateBegField), 
				new DateTimeObservableValue(dateEndField), 
				getValidatorListener(), dateStatus, dateBegCheck, dateEndCheck);

		final JSR303ValidatorMulti<InventSaleRestrict> timeValidatorMulti = 
				new JSR303ValidatorMulti<InventSaleRestrict>
		(getModel(), "timebeg", "timeend", new DateTimeObservableValue(timeBegField), 
				new DateTimeObservableValue(timeEndField), 
				getValidatorListener(), timeStatus, timeBegCheck, timeEndCheck);

		// Дата
		UpdateValueStrategy dateBegTargetToModel = new UpdateValueStrategy();
		UpdateValueStrategy dateEndTargetToModel = new UpdateValueStrategy();

		// Время
		UpdateValueStrategy timeBegTargetToModel = new UpdateValueStrategy();
		UpdateValueStrategy timeEndTargetToModel = new UpdateValueStrategy();

		UpdateValueStrategy dateStatusTargetToModel = new UpdateValueStrategy();
		UpdateValueStrategy timeStatusTargetToModel = new UpdateValueStrategy();

		// Дни
		UpdateValueStrategy daysBegUpdateTargetToModel = new UpdateValueStrategy();
		UpdateValueStrategy daysEndUpdateTargetToModel = new UpdateValueStrategy();

		UpdateValueStrategy daysBegUpdateModelToTarget = new UpdateValueStrategy();
		UpdateValueStrategy daysEndUpdateModelToTarget = new UpdateValueStrategy();

		// Дата
		dateBegTargetToModel.setAfterConvertValidator(dateBegValidator);
		dateEndTargetToModel.setAfterConvertValidator(dateEndValidator);

		// Время
		timeBegTargetToModel.setAfterConvertValidator(timeBeginValidator);
		timeEndTargetToModel.setAfterConvertValidator(timeEndValidator);

		// Turns the pair's validation status into status-label text. It is used on the
		// model-to-target side because the label is the target.
		dateStatusTargetToModel.setConverter(new IStatusToStringConverter(true));
		timeStatusTargetToModel.setConverter(new IStatusToStringConverter(true));

		// Дни
		daysBegUpdateTargetToModel.setConverter(new KeyValueToIntegerConverter());
		daysEndUpdateTargetToModel.setConverter(new KeyValueToIntegerConverter());

		daysBegUpdateModelToTarget.setConverter(new IntegerToKeyValueConverter());
		daysEndUpdateModelToTarget.setConverter(new IntegerToKeyValueConverter());

		// Дата
		final Binding bindDateBeg = getBindingContext().bindValue(new DateTimeObservableValue(dateBegField), getDetailValue("datebeg"), dateBegTargetToModel, null);
		final Binding bindDateEnd = getBindingContext().bindValue(new DateTimeObservableValue(dateEndField), getDetailValue("dateend"), dateEndTargetToModel, null);

		// Время
		final Binding bindTimeBeg = getBindingContext().bindValue(new DateTimeObservableValue(timeBegField), getDetailValue("timebeg"), timeBegTargetToModel, null);
		final Binding bindTimeEnd = getBindingContext().bindValue(new DateTimeObservableValue(timeEndField), getDetailValue("timeend"), timeEndTargetToModel, null);

		// Дни
		final Binding bindDaysBeg = getBindingContext().bindValue(ViewersObservables.observeSingleSelection(daysBegField), 
				getDetailValue("daysbeg"), daysBegUpdateTargetToModel, daysBegUpdateModelToTarget);
		// Sets the binding's reported status to OK right after binding, replacing whatever the
		// initial update produced.
		bindDaysBeg.getValidationStatus().setValue(ValidationStatus.ok());

		final Binding bindDaysEnd = getBindingContext().bindValue(ViewersObservables.observeSingleSelection(daysEndField), 
				getDetailValue("daysend"), daysBegUpdateTargetToModel, daysEndUpdateModelToTarget);
		bindDaysEnd.getValidationStatus().setValue(ValidationStatus.ok());


		// Дата
		getBindingContext().bindValue(SWTObservables.observeSelection(dateBegCheck),
				getDetailValue("isDateBeg"), null, null);
		getBindingContext().bindValue(SWTObservables.observeSelection(dateEndCheck),
				getDetailValue("isDateEnd"), null, null);

		// The checkbox is the model side, so ticking it enables the field. The initial update also
		// disables fields whose box starts unticked.
		getBindingContext().bindValue(SWTObservables.observeEnabled(dateBegField),
				SWTObservables.observeSelection(dateBegCheck), null, null);
		getBindingContext().bindValue(SWTObservables.observeEnabled(dateEndField),
				SWTObservables.observeSelection(dateEndCheck), null, null);

		// Two bindings write into one visibility. The second binding's initial update wins, and
		// after that the checkbox changed last decides whether the status label shows.
		getBindingContext().bindValue(SWTObservables.observeVisible(dateStatus), SWTObservables.observeSelection(dateBegCheck));
		getBindingContext().bindValue(SWTObservables.observeVisible(dateStatus), SWTObservables.observeSelection(dateEndCheck));

		// Время
		getBindingContext().bindValue(SWTObservables.observeSelection(timeBegCheck),
				getDetailValue("isTimeBeg"), null, null);
		getBindingContext().bindValue(SWTObservables.observeSelection(timeEndCheck),
				getDetailValue("isTimeEnd"), null, null);

		getBindingContext().bindValue(SWTObservables.observeEnabled(timeBegField),
				SWTObservables.observeSelection(timeBegCheck), null, null);
		getBindingContext().bindValue(SWTObservables.observeEnabled(timeEndField),
				SWTObservables.observeSelection(timeEndCheck), null, null);

		getBindingContext().bindValue(SWTObservables.observeVisible(timeStatus), SWTObservables.observeSelection(timeBegCheck));
		getBindingContext().bindValue(SWTObservables.observeVisible(timeStatus), SWTObservables.observeSelection(timeEndCheck));

		// Status text comes from the pair validator's status, converted to a string on its way to
		// the label.
		getBindingContext().bindValue(SWTObservables.observeText(dateStatus), dateValidatorMulti.getValidationStatus(), null, dateStatusTargetToModel);
		getBindingContext().bindValue(SWTObservables.observeText(timeStatus), timeValidatorMulti.getValidationStatus(), null, timeStatusTargetToModel);

		// Дни
		getBindingContext().bindValue(SWTObservables.observeSelection(daysBegCheck),
				getDetailValue("isDaysBeg"), null, null);
		getBindingContext().bindValue(SWTObservables.observeSelection(daysEndCheck),
				getDetailValue("isDaysEnd"), null, null);

		// Same enabled-follows-checkbox rule as the date and time rows, applied to the combo's
		// control.
		getBindingContext().bindValue(SWTObservables.observeEnabled(daysBegField.getControl()),
				SWTObservables.observeSelection(daysBegCheck), null, null);
		getBindingContext().bindValue(SWTObservables.observeEnabled(daysEndField.getControl()),
				SWTObservables.observeSelection(daysEndCheck), null, null);

		getBindingContext().bindValue(SWTObservables.observeVisible(daysStatus), SWTObservables.observeSelection(daysBegCheck));
		getBindingContext().bindValue(SWTObservables.observeVisible(daysStatus), SWTObservables.observeSelection(daysEndCheck));

		// Слушатели

		dateBegCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				dateValidatorMulti.validate();
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					bindDateBeg.updateTargetToModel();
				} else {
					getModel().setDatebeg(null);
				}
			}

			// Default selection only revalidates the pair; it does not touch the model.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				dateValidatorMulti.validate();				
			}
		});

		// Mirror of the start-date listener for dateend, using the same pair validator.
		dateEndCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				dateValidatorMulti.validate();
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					bindDateEnd.updateTargetToModel();
				} else {
					getModel().setDateend(null);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				dateValidatorMulti.validate();				
			}
		});

		// Same pattern for the time row: revalidate the time pair, then push the widget's time or
		// set timebeg to null.
		timeBegCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					bindTimeBeg.updateTargetToModel();
				} else {
					getModel().setTimebeg(null);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				timeValidatorMulti.validate();				
			}
		});

		// Mirror for timeend.
		timeEndCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					bindTimeEnd.updateTargetToModel();
				} else {
					getModel().setTimeend(null);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				timeValidatorMulti.validate();				
			}
		});

		// The days row works in the model-to-target direction instead. Clearing the box saves the
		// current value, sets the model to null and refreshes the combo. Ticking writes the saved
		// value back and refreshes the combo. For example, with daysbeg 3, clearing sets
		// oldDaysStart to 3 and daysbeg to null, and ticking sets daysbeg back to 3.
		daysBegCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					// If the box was never cleared with a value present, oldDaysStart is still
					// null. In that case ticking leaves daysbeg null and the combo unselected.
					getModel().setDaysbeg(oldDaysStart);
					bindDaysBeg.updateModelToTarget();
				} else {
					// The guard keeps an earlier saved value when the model is already null, so
					// clearing after a tick that restored null does not overwrite it.
					if(getModel().getDaysbeg() != null) {
						oldDaysStart = getModel().getDaysbeg();
					}

					getModel().setDaysbeg(null);
					bindDaysBeg.updateModelToTarget();
				}
			}

			// Default selection does nothing for the days row; no validator is tied to it.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Mirror of the start-days listener for daysend, using oldDaysEnd.
		daysEndCheck.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button)e.getSource();

				if(b.getSelection()) {
					getModel().setDaysend(oldDaysEnd);
					bindDaysEnd.updateModelToTarget();
				} else {
					// Same guard as for the start day: only a non-null daysend replaces the saved
					// value.
					if(getModel().getDaysend() != null) {
						oldDaysEnd = getModel().getDaysend();
					}

					getModel().setDaysend(null);
					bindDaysEnd.updateModelToTarget();
				}
			}

			// Left empty, as for the start-days checkbox.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
}
