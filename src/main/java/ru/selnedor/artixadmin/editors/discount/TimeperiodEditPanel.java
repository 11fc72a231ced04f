/*
 * Builds and binds an editor form for a Timeperiod: a code spinner plus three optional ranges for
 * dates, times of day and days, each with a start and an end checkbox. initialize() creates the
 * widgets, and bindValues() must run after it, because it binds those widgets through the binding
 * context. bindValues() first sets the model's isX flags from which range values are null. Each
 * checkbox stays in sync with its model flag and drives its field's enabled state. On a toggle,
 * its listener either copies the widget value into the model or sets the model value to null. The
 * day rows also keep the last removed day so they can restore it.
 */
package ru.selnedor.artixadmin.editors.discount;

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
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Timeperiod;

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
 * Controls in one row share a SecurityKey id; only the class and each row's leading label carry a
 * title.
 */
@SecurityKey(title = "Периоды")
public class TimeperiodEditPanel extends EditorComposite<Timeperiod> {
	
	@SecurityKey(title="Код", id="code")
	private Label codeLabel;
	@SecurityKey(id="code")
	private Spinner codeField;
	@SecurityKey(title="Дата", id="date")
	private Label dateBegLabel;
	@SecurityKey(id="date")
	private DateTime dateBegField;
	@SecurityKey(id="date")
	private Label dateLabelStart;
	@SecurityKey(id="date")
	private Label dateLabelEnd;
	@SecurityKey(id="date")
	private DateTime dateEndField;
	@SecurityKey(id="date")
	private Label dateStatus;
	@SecurityKey(id="date")
	private Button dateBegCheck;
	@SecurityKey(id="date")
	private Button dateEndCheck;
	@SecurityKey(title="Время", id="time")
	private Label timeBegLabel;
	@SecurityKey(id="time")
	private Label timeLabelStart;
	@SecurityKey(id="time")
	private Label timeLabelEnd;
	@SecurityKey(id="time")
	private Label timeStatus;
	@SecurityKey(id="time")
	private DateTime timeBegField;
	@SecurityKey(id="time")
	private DateTime timeEndField;
	@SecurityKey(id="time")
	private Button timeBegCheck;
	@SecurityKey(id="time")
	private Button timeEndCheck;	
	@SecurityKey(title="Дни", id="days")
	private Label daysBegLabel;
	@SecurityKey(id="days")
	private Label daysLabelStart;
	@SecurityKey(id="days")
	private Label daysLabelEnd;
	@SecurityKey(id="days")
	private Label daysStatus;
	@SecurityKey(id="days")
	private ComboViewer daysBegField;
	@SecurityKey(id="days")
	private ComboViewer daysEndField;
	@SecurityKey(id="days")
	private Button daysBegCheck;
	@SecurityKey(id="days")
	private Button daysEndCheck;
	
	// last day values, restored when the day checks are switched back on
	private Integer oldDaysStart;
	private Integer oldDaysEnd;
	
	public TimeperiodEditPanel(Composite parent, int style, Timeperiod model) {
		super(parent, style, Timeperiod.class, model);
		// The code spinner is bound to this detail value in bindValues, so edits to the spinner
		// reach the model's timeperiodid through it.
		super.setAutoChangedValue(getDetailValue("timeperiodid"));
	}	
	

	
	@Override
	public Timeperiod getActualModel() {
		// Narrows the generic getModel() result to Timeperiod.
		return (Timeperiod) super.getModel();
	}

	@Override
	public void initialize() {
		// Eight columns fit every range row exactly: name label, start checkbox, "c" label, start
		// field, end checkbox, "по" label, end field, status label. The code row is its label plus
		// a spinner spanning the other 7 columns.
		GridLayoutFactory.swtDefaults().numColumns(8).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(this);

		// Shared layout data: fill horizontally and take extra width, centred vertically, without
		// growing taller.
		GridDataFactory defaultGD = GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.CENTER).grab(true, false);
		
		this.codeLabel = new Label(this, 0);
		this.codeLabel.setText("Код:");		
		this.codeField = new Spinner(this, SWT.BORDER);
		// Raises the spinner's upper bound from SWT's default of 100, so a code such as 250 can be
		// entered; the lower bound stays at the default 0.
		this.codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().span(7, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this.codeField);
		
		this.dateBegLabel = new Label(this, 0);
		this.dateBegLabel.setText("Дата:");
		defaultGD.applyTo(this.dateBegLabel);
		this.dateBegCheck = new Button(this, SWT.CHECK);
		this.dateLabelStart = new Label(this, 0);
		this.dateLabelStart.setText("c");	
		this.dateBegField  = new DateTime(this, SWT.DROP_DOWN);
		this.dateBegField.setData("Calendar");
		// The start date widget gets time 00:00:00 and the end one 23:59:59 (below), so the time
		// parts cover the start and end days in full.
		this.dateBegField.setTime(00, 00, 00);
		// Starts disabled; bindValues later ties the enabled state to the start checkbox's
		// selection.
		this.dateBegField.setEnabled(false);
		defaultGD.applyTo(this.dateBegField);
		this.dateEndCheck = new Button(this, SWT.CHECK);
		this.dateLabelEnd = new Label(this, 0);
		this.dateLabelEnd.setText("по");
		this.dateEndField  = new DateTime(this, SWT.DROP_DOWN);
		this.dateEndField.setData("Calendar");
		this.dateEndField.setTime(23, 59, 59);
		this.dateEndField.setEnabled(false);
		defaultGD.applyTo(this.dateEndField);
	
		this.dateStatus = new Label(this, 0);
		defaultGD.applyTo(this.dateStatus);
		
		this.timeBegLabel = new Label(this, 0);
		this.timeBegLabel.setText("Время:");
		defaultGD.applyTo(this.timeBegLabel);
		this.timeBegCheck = new Button(this, SWT.CHECK);
		this.timeLabelStart = new Label(this, 0);
		this.timeLabelStart.setText("c");
		this.timeBegField = new DateTime(this, SWT.TIME);
		this.timeBegField.setData("Time");
		// Pins the date part of both time-only widgets to the same fixed day, so two values differ
		// only in their time of day.
		this.timeBegField.setYear(2011);
		this.timeBegField.setMonth(5);
		this.timeBegField.setDay(12);
		this.timeBegField.setEnabled(false);
		defaultGD.applyTo(this.timeBegField);
		this.timeEndCheck = new Button(this, SWT.CHECK);
		this.timeLabelEnd = new Label(this, 0);
		this.timeLabelEnd.setText("по");
		this.timeEndField  = new DateTime(this, SWT.TIME);
		this.timeEndField.setData("Time");
		this.timeEndField.setYear(2011);
		this.timeEndField.setMonth(5);
		this.timeEndField.setDay(12);
		this.timeEndField.setEnabled(false);
		defaultGD.applyTo(this.timeEndField);

		this.timeStatus = new Label(this, 0);
		defaultGD.applyTo(this.timeStatus);
		
		this.daysBegLabel = new Label(this, 0);
		this.daysBegLabel.setText("Дни:");
		defaultGD.applyTo(this.daysBegLabel);
		this.daysBegCheck = new Button(this, SWT.CHECK);
		this.daysLabelStart = new Label(this, 0);
		this.daysLabelStart.setText("с");	
		// Read-only combos list the Directory.days entries; the day bindings convert between a
		// selected entry and the model's Integer day.
		this.daysBegField = new ComboViewer(this, SWT.READ_ONLY);
		this.daysBegField.setContentProvider(new ArrayContentProvider());
		this.daysBegField.setLabelProvider(new DirectoryLabelProvider());
		this.daysBegField.setInput(Directory.days);
		defaultGD.applyTo(this.daysBegField.getCombo() );
		this.daysEndCheck = new Button(this, SWT.CHECK);
		this.daysLabelEnd = new Label(this, 0);
		this.daysLabelEnd.setText("по");	
		this.daysEndField = new ComboViewer(this, SWT.READ_ONLY);
		this.daysEndField.setContentProvider(new ArrayContentProvider());
		this.daysEndField.setLabelProvider(new DirectoryLabelProvider());
		this.daysEndField.setInput(Directory.days);
		defaultGD.applyTo(this.daysEndField.getCombo() );
		this.daysStatus = new Label(this, 0);
		defaultGD.applyTo(this.daysStatus);

	}
	

	
	
	@Override
	public void bindValues() {
		// Each isX flag mirrors whether its value is present, and these flags are set before the
		// checkbox bindings copy them into the checkboxes. For example, a null date_end gives
		// isDateEnd false, so the end checkbox starts clear and the end date field disabled.
		if (getModel().getDate_start() == null){
			getModel().setIsDateBeg(false);
		} else
			getModel().setIsDateBeg(true);
		
		if (getModel().getDate_end() == null){
			getModel().setIsDateEnd(false);
		} else
			getModel().setIsDateEnd(true);
		
		if (getModel().getTime_start() == null){
			getModel().setIsTimeBeg(false);
		} else
			getModel().setIsTimeBeg(true);
		
		if (getModel().getTime_end() == null){
			getModel().setIsTimeEnd(false);
		} else
			getModel().setIsTimeEnd(true);
		
		if (getModel().getDay_start() == null){
			getModel().setIsDaysBeg(false);
		} else
			getModel().setIsDaysBeg(true);
		
		if (getModel().getDay_end() == null){
			getModel().setIsDaysEnd(false);
		} else
			getModel().setIsDaysEnd(true);		
		
	    // Checks the spinner value against the timeperiodid constraint after conversion and
	    // reports to the shared validator listener; the model-to-target direction uses the default
	    // strategy.
	    getBindingContext().bindValue(
				SWTObservables.observeSelection(codeField),
				getAutoChangedValue(),
				new UpdateValueStrategy().setAfterConvertValidator(
				        new JSR303Validator<Timeperiod>(getModel(), "timeperiodid",  codeField, getValidatorListener())),
				        null);
	    
	    
	    // Per-field validators, each tied to its widget; they run after conversion in the
	    // target-to-model direction of the bindings below.
	    JSR303Validator<Timeperiod> dateBegValidator = new JSR303Validator<Timeperiod>(getModel(), "date_start", dateBegField, getValidatorListener());
	    JSR303Validator<Timeperiod> dateEndValidator = new JSR303Validator<Timeperiod>(getModel(), "date_end", dateEndField, getValidatorListener());
	    JSR303Validator<Timeperiod> timeBeginValidator = new JSR303Validator<Timeperiod>(getModel(), "time_start", timeBegField, getValidatorListener());
	    JSR303Validator<Timeperiod> timeEndValidator = new JSR303Validator<Timeperiod>(getModel(), "time_end",timeEndField, getValidatorListener());
	    // Cross-field validators judge each start/end pair together from observables over the two
	    // widgets and are also given the status label and both checkboxes. Their validation status
	    // becomes the status label text through the bindings further down.
	    final JSR303ValidatorMulti<Timeperiod> dateValidatorMulti = new JSR303ValidatorMulti<Timeperiod>(
	    		getModel(), "date_start",  "date_end", new DateTimeObservableValue(dateBegField), new DateTimeObservableValue(dateEndField),
	    		getValidatorListener(),
					dateStatus, dateBegCheck, dateEndCheck);
	    final JSR303ValidatorMulti<Timeperiod> timeValidatorMulti = new JSR303ValidatorMulti<Timeperiod>(
				getModel(), "time_start",  "time_end", new DateTimeObservableValue(timeBegField), new DateTimeObservableValue(timeEndField),
					getValidatorListener(),
					timeStatus, timeBegCheck, timeEndCheck);
		 
	    
	    UpdateValueStrategy dateBegTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy dateEndTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy timeBegTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy timeEndTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy dateStatusTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy timeStatusTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy daysBegUpdateTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy daysEndUpdateTargetToModel = new UpdateValueStrategy();
	    UpdateValueStrategy daysBegUpdateModelToTarget = new UpdateValueStrategy();
	    UpdateValueStrategy daysEndUpdateModelToTarget = new UpdateValueStrategy();
	    
	    dateBegTargetToModel.setAfterConvertValidator(dateBegValidator);
		dateEndTargetToModel.setAfterConvertValidator(dateEndValidator);
		timeBegTargetToModel.setAfterConvertValidator(timeBeginValidator);
		timeEndTargetToModel.setAfterConvertValidator(timeEndValidator);
		// These status strategies are passed as the model-to-target argument below, so they turn
		// the multi-validator's status into the label's text.
		dateStatusTargetToModel.setConverter(new IStatusToStringConverter(true));
		timeStatusTargetToModel.setConverter(new IStatusToStringConverter(true));
		// Day strategies convert a selected directory entry to an Integer for the model, and an
		// Integer back to an entry for the combo.
		daysBegUpdateTargetToModel.setConverter(new KeyValueToIntegerConverter());
		daysEndUpdateTargetToModel.setConverter(new KeyValueToIntegerConverter());
		daysBegUpdateModelToTarget.setConverter(new IntegerToKeyValueConverter());
		daysEndUpdateModelToTarget.setConverter(new IntegerToKeyValueConverter());
		
		
 		// The Binding handles are kept so that the checkbox listeners can push the widget's
 		// current value into the model when a box is checked again.
 		final Binding bindDateBeg = getBindingContext().bindValue(
 				new DateTimeObservableValue(dateBegField),
				getDetailValue("date_start"), dateBegTargetToModel, null);

		final Binding bindDateEnd = getBindingContext().bindValue(
				new DateTimeObservableValue(dateEndField),
				getDetailValue("date_end"), dateEndTargetToModel, null);
	
		final Binding bindTimeBeg = getBindingContext().bindValue(
				new DateTimeObservableValue(timeBegField),
				getDetailValue("time_start"), timeBegTargetToModel, null);
		final Binding bindTimeEnd = getBindingContext().bindValue(
				new DateTimeObservableValue(timeEndField),
				getDetailValue("time_end"), timeEndTargetToModel, null);
		
		
		final Binding bindDaysBeg = getBindingContext().bindValue(
				ViewersObservables.observeSingleSelection(daysBegField), getDetailValue("day_start"),daysBegUpdateTargetToModel,daysBegUpdateModelToTarget);
		
		// Forces each day binding's validation status to OK right after it is created.
		bindDaysBeg.getValidationStatus().setValue(ValidationStatus.ok());
		
		final Binding bindDaysEnd = getBindingContext().bindValue(
				ViewersObservables.observeSingleSelection(daysEndField), getDetailValue("day_end"), daysBegUpdateTargetToModel,daysEndUpdateModelToTarget);
	
		bindDaysEnd.getValidationStatus().setValue(ValidationStatus.ok());

		// Checkbox selection and the model flag stay in sync both ways, so the flags set at the
		// top of this method decide each checkbox's initial state.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(dateBegCheck),
				getDetailValue("isDateBeg"), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeSelection(dateEndCheck),
				getDetailValue("isDateEnd"), null, null);
	
		// Each date field is enabled only while its checkbox is selected; the same pattern follows
		// for times and days.
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(dateBegField),
				SWTObservables.observeSelection(dateBegCheck), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(dateEndField),
				SWTObservables.observeSelection(dateEndCheck), null, null);

		// The date status label's visibility is bound to both checkbox selections, one binding
		// after the other.
		getBindingContext().bindValue(
				SWTObservables.observeVisible(dateStatus),
				SWTObservables.observeSelection(dateBegCheck));
		getBindingContext().bindValue(
				SWTObservables.observeVisible(dateStatus),
				SWTObservables.observeSelection(dateEndCheck));
		
		

		getBindingContext().bindValue(
				SWTObservables.observeSelection(timeBegCheck),
				getDetailValue("isTimeBeg"), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeSelection(timeEndCheck),
				getDetailValue("isTimeEnd"), null, null);

		getBindingContext().bindValue(
				SWTObservables.observeEnabled(timeBegField),
				SWTObservables.observeSelection(timeBegCheck), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(timeEndField),
				SWTObservables.observeSelection(timeEndCheck), null, null);

		getBindingContext().bindValue(
				SWTObservables.observeVisible(timeStatus),
				SWTObservables.observeSelection(timeBegCheck));
		getBindingContext().bindValue(
				SWTObservables.observeVisible(timeStatus),
				SWTObservables.observeSelection(timeEndCheck));
	
	
		// Shows the date pair validator's status as text in dateStatus; the time pair works the
		// same way with timeStatus.
		getBindingContext().bindValue(
				SWTObservables.observeText(dateStatus),
				dateValidatorMulti.getValidationStatus(), null, dateStatusTargetToModel);
		getBindingContext().bindValue(
				SWTObservables.observeText(timeStatus),
				timeValidatorMulti.getValidationStatus(), null, timeStatusTargetToModel);	
		
		
		// Day checkboxes are bound to isDaysBeg and isDaysEnd the same way as the date and time
		// flags.
		getBindingContext().bindValue(
				SWTObservables.observeSelection(daysBegCheck),
				getDetailValue("isDaysBeg"), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeSelection(daysEndCheck),
				getDetailValue("isDaysEnd"), null, null);		
		
		
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(daysBegField.getControl()),
				SWTObservables.observeSelection(daysBegCheck), null, null);
		getBindingContext().bindValue(
				SWTObservables.observeEnabled(daysEndField.getControl()),
				SWTObservables.observeSelection(daysEndCheck), null, null);
		
		getBindingContext().bindValue(
				SWTObservables.observeVisible(daysStatus),
				SWTObservables.observeSelection(daysBegCheck));
		getBindingContext().bindValue(
				SWTObservables.observeVisible(daysStatus),
				SWTObservables.observeSelection(daysEndCheck));
	
        // On a toggle, the date pair validator runs first. A checked box then copies the widget's
        // current date into date_start through bindDateBeg. A cleared box stores null instead,
        // which the next bindValues run reads back as isDateBeg false.
        dateBegCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				dateValidatorMulti.validate();
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					bindDateBeg.updateTargetToModel();
				} else {
					getModel().setDate_start(null);
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				dateValidatorMulti.validate();

			}
		});
        
        // Same handling as the start checkbox, applied to date_end and bindDateEnd.
        dateEndCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				dateValidatorMulti.validate();
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					bindDateEnd.updateTargetToModel();
				} else {
					getModel().setDate_end(null);
					
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				dateValidatorMulti.validate();

			}
		});
        // Time checkboxes follow the date pattern, using timeValidatorMulti and the time bindings.
        timeBegCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					bindTimeBeg.updateTargetToModel();
				} else {
					getModel().setTime_start(null);
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				
			}
		});
        
        timeEndCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					bindTimeEnd.updateTargetToModel();
				} else {
					getModel().setTime_end(null);
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				timeValidatorMulti.validate();
				
			}
		});
        
        // Day checkboxes do no validation. Clearing the box stores a non-null day_start in
        // oldDaysStart, sets day_start to null, and pushes that to the combo. Checking it writes
        // oldDaysStart back. For example, day_start 3 → clear → oldDaysStart 3, model null → check
        // → model 3, and the combo is updated. If no day was ever saved, checking writes null
        // back.
        daysBegCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					getModel().setDay_start(oldDaysStart);
					bindDaysBeg.updateModelToTarget();
				} else { 
					
					// When day_start is already null, the previously saved day is kept rather than
					// overwritten with null.
					if (getModel().getDay_start() != null){
						oldDaysStart =  getModel().getDay_start();
					}
					getModel().setDay_start(null);
					bindDaysBeg.updateModelToTarget();
				}
			}
			
			// No action on default selection for the day checkboxes.
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
					
			}
		});
        
        // Mirrors the start-day listener for day_end, saving to and restoring from oldDaysEnd.
        daysEndCheck.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if (b.getSelection()){
					getModel().setDay_end(oldDaysEnd);
					bindDaysEnd.updateModelToTarget();
				} else {
					
					if (getModel().getDay_end() != null){
						oldDaysEnd =  getModel().getDay_end();
					}
					getModel().setDay_end(null);
					bindDaysEnd.updateModelToTarget();
				}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
					
			}
		});
        

	}



}
