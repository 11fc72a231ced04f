/*
 * Form for one Kbkey record: a context combo, an action picker, and a key code entered in one of
 * two ways chosen by radio buttons. In keyboard mode a read-only text field catches key presses.
 * keyAdapter turns each press into a display string, written to the field and to the model's
 * keyvalue, and a numeric code, written to the spinner. In manual mode the spinner is edited, and
 * any spinner selection clears the display string. initialize creates every widget that bindValues
 * and the listeners use, so it must run first; bindValues then links those widgets to the
 * keyvalue, keycode, context and cmaction properties.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Kbkey;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.converter.ContextToStringConverter;
import su.obvaza.yuki.converter.KeyboardKeyCodeConverter;
import su.obvaza.yuki.converter.StringToContextConverter;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.editors.utils.SelectProperty;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(title = "Клавиши")
public class KbKeyEditPanel extends EditorComposite<Kbkey> {
    private static final Logger log = LoggerFactory.getLogger(KbKeyEditPanel.class);

    @SecurityKey(title = "Вручную", id = "manual")
    private Group manualGroup;
    @SecurityKey(title = "С клавиатуры", id = "catching")
    private Group catchingGroup;
    /**
     * Each label shares one id with the field it describes, as do the manual code, context and
     * action pairs below.
     */
    @SecurityKey(title = "Код с клавиатуры", id = "catchCode")
    private Label codeLabel1;
    @SecurityKey(id = "catchCode")
    private Text codeField;
    @SecurityKey(title = "Код вручную", id = "manualCode")
    private Label codeLabel2;
    @SecurityKey(id = "manualCode")
    private Spinner codeSpinner;
    @SecurityKey(title = "Контекст", id = "context")
    private Label contextLabel;
    @SecurityKey(id = "context")
    private ComboViewer contextCombo;
    @SecurityKey(title = "Действие" , id="action")
    private Label actionLabel;
    @SecurityKey(id = "action")
    private TextWithClearButton actionField;
    @SecurityKey(title = "Вручную")
    private Button manualButton;
    @SecurityKey(title = "Клавиатура")
    private Button catchingButton;
    
    /**
     * Runs for each key pressed in codeField. keyvalue is set on the model directly and also
     * through the codeField text binding. doit = false suppresses the key's normal handling in the
     * field.
     */
    private final KeyAdapter keyAdapter = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            log.debug("keyCode : {}, char : {}", e.keyCode, e.character);
            String key = KeyboardKeyCodeConverter.toDisplayValue(e);
            codeField.setText(key);
            getModel().setKeyvalue(key);
            codeSpinner.setSelection(KeyboardKeyCodeConverter.toKeycode(e));
            e.doit = false;
        }
    };
    
    /**
     * Turns on exactly one input mode. true enables the keyboard group, its label and its field,
     * and disables the manual group, label and spinner; false does the reverse. Each child is
     * switched on its own, next to its group.
     */
    private void setFieldsEnabled(boolean byKeybord){
    	 manualGroup.setEnabled(!byKeybord);
         codeLabel2.setEnabled(!byKeybord);
         codeSpinner.setEnabled(!byKeybord);
         
    	 catchingGroup.setEnabled(byKeybord);
         codeLabel1.setEnabled(byKeybord);
         codeField.setEnabled(byKeybord);
    }
    
    private final SelectionAdapter manualSelection = new SelectionAdapter() {
    	public void widgetSelected(SelectionEvent e) {
    		setFieldsEnabled(false);
    	}
    };
    
    /**
     * When the spinner reports a selection, the captured display text is cleared in both the field
     * and the model, so a stale key name does not stay beside a code entered by hand.
     */
    private final SelectionAdapter spinnerSelection = new SelectionAdapter() {
    	public void widgetSelected(SelectionEvent e) {
    		codeField.setText("");
            getModel().setKeyvalue("");
    		super.widgetSelected(e);
    	}
    };
    
    private final SelectionAdapter catchingSelection = new SelectionAdapter() {
    	public void widgetSelected(SelectionEvent e) {
    		setFieldsEnabled(true);
    	}
    };
    
    public KbKeyEditPanel(Composite parent, int style, Kbkey model) {
        super(parent, style, Kbkey.class, model);
    }

    
    @Override
    public void initialize() {
        // Two columns: each label sits beside its control, while the radio buttons and the groups
        // span both columns.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        contextLabel = new Label(this, SWT.NONE);
        contextLabel.setText("Контекст:");
        contextCombo = new ComboViewer(this, SWT.READ_ONLY);
        contextCombo.setContentProvider(new ArrayContentProvider());
        contextCombo.setLabelProvider(new DirectoryLabelProvider());
        contextCombo.setInput(Directory.kbkeyContext);
        GridDataFactory.fillDefaults().applyTo(contextCombo.getCombo());
                
        actionLabel = new Label(this, SWT.NONE);
        actionLabel.setText("Действие:");
        actionField = new TextWithClearButton(this, SWT.NONE);
	    actionField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), actionField.getSelectButtonControl(), getModel(),"cmaction", Cmaction.class));
	    GridDataFactory.fillDefaults().grab(true, false).applyTo(actionField);
	    
	    // Keyboard mode is selected at start, and the manual group, its label and its spinner are
	    // disabled below to match. This is the same state that setFieldsEnabled(true) produces.
	    catchingButton = new Button(this, SWT.RADIO);
	    catchingButton.setText("Клавиатура");
	    catchingButton.setSelection(true);
	    catchingButton.addSelectionListener(catchingSelection);
	    GridDataFactory.fillDefaults().span(2, 1).applyTo(catchingButton);
	    
        catchingGroup = new Group(this, SWT.RADIO);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(catchingGroup);
        GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(catchingGroup);
        codeLabel1 = new Label(catchingGroup,SWT.NONE);
        codeLabel1.setText("Код:");
        codeField = new Text(catchingGroup, SWT.BORDER);
        // Typed characters never enter this field; its text comes from keyAdapter and from the
        // keyvalue binding. The white background overrides the look of a non-editable field.
        codeField.setEditable(false);
        codeField.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        codeField.addKeyListener(keyAdapter);
        codeField.addVerifyListener(new VerifyListener() {
			

			@Override
			public void verifyText(VerifyEvent arg0) {
				// Text.setText sends a verify event, so each non-empty value set by keyAdapter
				// re-enables the parent dialog. Clearing the text from the spinner listener sends
				// empty text, which leaves the dialog as it is.
				if(!arg0.text.equals(""))
				getParentDialog().setEnabled(true);
			}
		});
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
                
        manualButton = new Button(this, SWT.RADIO);
        manualButton.setText("Вручную");
        manualButton.addSelectionListener(manualSelection);
        GridDataFactory.fillDefaults().span(2, 1).applyTo(manualButton);
        
        manualGroup = new Group(this, SWT.RADIO);
        manualGroup.setEnabled(false);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(manualGroup);
        GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(manualGroup);
        codeLabel2 = new Label(manualGroup,SWT.NONE);
        codeLabel2.setText("Код:");
        codeLabel2.setEnabled(false);
        codeSpinner = new Spinner(manualGroup, SWT.BORDER);
        // An SWT spinner defaults to a maximum of 100; raising the maximum lets any non-negative
        // int code be entered, from the default minimum of 0.
        codeSpinner.setMaximum(Integer.MAX_VALUE);
        codeSpinner.setEnabled(false);
        codeSpinner.addSelectionListener(spinnerSelection);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeSpinner);
                
    }

    @Override
    public void initDefault(Kbkey model) {
        // New records get the "allcontext" context before the base defaults are applied.
        model.setContext("allcontext");
        super.initDefault(model);
    }

	@Override
	public void bindValues() {
		 // For keyvalue and keycode, updates from widget to model must pass a JSR-303 check on
		 // that property after conversion; the model-to-widget direction uses the default
		 // strategy.
		 getBindingContext().bindValue(
	                SWTObservables.observeText(codeField), getDetailValue("keyvalue"),
	                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator(getModel(), "keyvalue", codeField,getValidatorListener())),
	                null);
	        getBindingContext().bindValue(
	                SWTObservables.observeSelection(codeSpinner), getDetailValue("keycode"),
	                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator(getModel(), "keycode", codeSpinner,getValidatorListener())),
	                null);
	         // ContextToStringConverter turns the selected combo element into the string held by
	         // the model, and StringToContextConverter maps the string back for display.
	         getBindingContext().bindValue(
	                ViewersObservables.observeSingleSelection(contextCombo), getDetailValue("context"),
	                new UpdateValueStrategy().setConverter(new ContextToStringConverter()),
	                new UpdateValueStrategy().setConverter(new StringToContextConverter()));
	        // The select button and the clear button are both bound to the same cmaction value
	        // with the same validation, so both choosing and clearing an action reach the model.
	        IObservableValue commandValue = new SelectProperty(3).observe(actionField.getSelectButtonControl());
	        IObservableValue commandDataValue = getDetailValue("cmaction");
	        getBindingContext().bindValue(
	                commandValue, commandDataValue,
	                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator(getModel(),"cmaction", actionField,getValidatorListener())),
	                null);
	        IObservableValue commandClearValue = new SelectProperty(3).observe(actionField.getClearButtonControl());
	        getBindingContext().bindValue(
	                commandClearValue,commandDataValue,
	                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator(getModel(),"cmaction", actionField,getValidatorListener())),
	                null);
	        // Shows, in the text part of actionField, the cmactionname of whatever commandValue
	        // holds, with default strategies in both directions.
	        getBindingContext().bindValue(
	                SWTObservables.observeText(actionField.getTextField(), SWT.NONE),
	                PojoObservables.observeDetailValue(commandValue, "cmactionname", null),
	                null,
	                null);
	        
	}

   
}
