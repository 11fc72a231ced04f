/*
 * Builds and binds an SWT form that edits one Button model: a code, a name, a tag, two combos
 * backed by directory lists, and three optional decimal values. initialize creates every widget,
 * and bindValues must run after it because it reads and wires those same fields. Each widget is
 * bound through the inherited binding context to a detail observable of the model, with converters
 * between widget and model types and a JSR303Validator that reports to the shared validator
 * listener. Each optional value has a check box: unchecked means the model value is null and its
 * spinner is disabled.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Button;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.BigDecimalToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBigDecimalConverter;
import su.obvaza.yuki.converter.IntegerToKeyValueConverter;
import su.obvaza.yuki.converter.KeyValueToIntegerConverter;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.validator.JSR303Validator;

/** Класс панели редактирования "Скидки по кнопке" */
@SecurityKey(title = "Скидки по кнопкам")
public class ButtonEditPanel extends EditorComposite<Button> {
    /**
     * The label, spinner and any check box of one model property all carry the same SecurityKey
     * id, here "code".
     */
    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;
    @SecurityKey(id = "code")
    private Spinner codeField;

    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Тэг", id = "tag")
    private Label tagLabel;
    @SecurityKey(id = "tag")
    private Text tagField;

    @SecurityKey(title = "Объект ставки", id = "rateobject")
    private Label discountObjectLabel;
    @SecurityKey(id = "rateobject")
    private ComboViewer rateobjectField;

    @SecurityKey(title = "Тип ставки", id = "type")
    private Label typeLabel;
    @SecurityKey(id = "type")
    private ComboViewer ratetypeField;

    @SecurityKey(title = "Минимальное значение", id = "minValue")
    private Label minValueLabel;
    @SecurityKey(id = "minValue")
    private org.eclipse.swt.widgets.Button minratevalueCheck;
    @SecurityKey(id = "minValue")
    private Spinner minratevalueField;

    @SecurityKey(title = "Основное значение", id = "rateValue")
    private Label rateValueLabel;
    @SecurityKey(id = "rateValue")
    private org.eclipse.swt.widgets.Button ratevalueCheck;
    @SecurityKey(id = "rateValue")
    private Spinner ratevalueField;

    @SecurityKey(title = "Максимальное значение", id = "maxValue")
    private Label maxValueLabel;
    @SecurityKey(id = "maxValue")
    private org.eclipse.swt.widgets.Button maxratevalueCheck;
    @SecurityKey(id = "maxValue")
    private Spinner maxratevalueField;

    /**
     * The observable from getDetailValue("code") is stored as the auto-changed value here, and
     * bindValues binds the code spinner to that same observable by reading it back with
     * getAutoChangedValue.
     */
    public ButtonEditPanel(Composite parent, int style, Button model) {
        super(parent, style, Button.class, model);
        this.setAutoChangedValue(getDetailValue("code"));
    }

    /**
     * A new model starts with key 0 for both rate object and rate type; these integers are what
     * the two combos map to directory entries through IntegerToKeyValueConverter.
     */
    @Override
    public void initDefault(Button model) {
        model.setRateobject(0);
        model.setRatetype(0);
    }

    /**
     * Widgets fill a two-column grid in creation order, label then field, so moving a constructor
     * call moves that row in the form.
     */
    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // An SWT Spinner defaults to a range of 0 to 100, so the maximum is raised to
        // Integer.MAX_VALUE; the minimum stays 0, which keeps negative codes out.
        codeField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        // Limits typing to 255 characters; the trimming converter in bindValues strips surrounding
        // spaces before the value reaches the model.
        nameField.setTextLimit(255);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(nameField);

        tagLabel = new Label(this, SWT.NONE);
        tagLabel.setText("Тэг:");

        tagField = new Text(this, SWT.BORDER);
        // Tags are limited to 100 characters, less than the name.
        tagField.setTextLimit(100);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(tagField);

        discountObjectLabel = new Label(this, SWT.NONE);
        discountObjectLabel.setText("Объект ставки:");
        // READ_ONLY keeps the user to the entries of Directory.buttonRateObjects;
        // ArrayContentProvider lists each element of that input and DirectoryLabelProvider
        // supplies its label.
        rateobjectField = new ComboViewer(this, SWT.READ_ONLY);
        rateobjectField.setContentProvider(new ArrayContentProvider());
        rateobjectField.setLabelProvider(new DirectoryLabelProvider());
        rateobjectField.setInput(Directory.buttonRateObjects);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(rateobjectField.getCombo());

        typeLabel = new Label(this, SWT.NONE);
        typeLabel.setText("Тип ставки:");

        ratetypeField = new ComboViewer(this, SWT.READ_ONLY);
        ratetypeField.setContentProvider(new ArrayContentProvider());
        ratetypeField.setLabelProvider(new DirectoryLabelProvider());
        ratetypeField.setInput(Directory.buttonRateTypes);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(ratetypeField.getCombo());

        // The group spans both outer columns and has its own three-column grid, so each optional
        // value takes one row of label, spinner and check box, in that creation order.
        Group valueGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
        valueGroup.setText("Значение");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).grab(true, false).applyTo(valueGroup);
        GridLayoutFactory.swtDefaults().numColumns(3).applyTo(valueGroup);

        minValueLabel = new Label(valueGroup, SWT.NONE);
        minValueLabel.setText("Минимальное:");
        minratevalueField = new Spinner(valueGroup, SWT.BORDER);
        // With two digits the spinner shows its integer selection divided by 100, so a selection
        // of 1250 displays as 12.50; the increment of 10^2 = 100 steps by 1.00 and the page
        // increment of 10^3 = 1000 by 10.00.
        minratevalueField.setDigits(2);
        minratevalueField.setIncrement((int) Math.pow(10, minratevalueField.getDigits()));
        minratevalueField.setPageIncrement((int) Math.pow(10, minratevalueField.getDigits() + 1));
        // The top of the range, Integer.MAX_VALUE, therefore displays as 21474836.47.
        minratevalueField.setMaximum(Integer.MAX_VALUE);
        // The check box is created right after the spinner, so it lands in the third column;
        // setting the spinner's layout data afterwards does not change its cell.
        minratevalueCheck = new org.eclipse.swt.widgets.Button(valueGroup, SWT.CHECK);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(minratevalueField);
        rateValueLabel = new Label(valueGroup, SWT.NONE);
        rateValueLabel.setText("Основное:");
        ratevalueField = new Spinner(valueGroup, SWT.BORDER);
        ratevalueField.setDigits(2);
        ratevalueField.setIncrement((int) Math.pow(10, ratevalueField.getDigits()));
        ratevalueField.setPageIncrement((int) Math.pow(10, ratevalueField.getDigits() + 1));
        ratevalueField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(ratevalueField);
        ratevalueCheck = new org.eclipse.swt.widgets.Button(valueGroup, SWT.CHECK);
        maxValueLabel = new Label(valueGroup, SWT.NONE);
        maxValueLabel.setText("Максимальное:");
        maxratevalueField = new Spinner(valueGroup, SWT.BORDER);
        maxratevalueField.setDigits(2);
        maxratevalueField.setIncrement((int) Math.pow(10, maxratevalueField.getDigits()));
        maxratevalueField.setPageIncrement((int) Math.pow(10, maxratevalueField.getDigits() + 1));
        maxratevalueField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(maxratevalueField);
        maxratevalueCheck = new org.eclipse.swt.widgets.Button(valueGroup, SWT.CHECK);
    }

    /**
     * Check-box state is taken from the model before any binding exists: a null value leaves the
     * box unchecked and its spinner disabled, and a set value checks and enables both.
     */
    @Override
    public void bindValues() {
        if (getModel().getMinratevalue() == null) {
            minratevalueCheck.setSelection(false);
            minratevalueField.setEnabled(false);
        } else {
            minratevalueCheck.setSelection(true);
            minratevalueField.setEnabled(true);
        }
        if (getModel().getRatevalue() == null) {
            ratevalueCheck.setSelection(false);
            ratevalueField.setEnabled(false);
        } else {
            ratevalueCheck.setSelection(true);
            ratevalueField.setEnabled(true);
        }
        if (getModel().getMaxratevalue() == null) {
            maxratevalueField.setEnabled(false);
            maxratevalueCheck.setSelection(false);
        } else {
            maxratevalueCheck.setSelection(true);
            maxratevalueField.setEnabled(true);
        }

        // Passing null as the model-to-widget strategy makes the binding context use a default
        // UpdateValueStrategy.
        getBindingContext().bindValue(SWTObservables.observeSelection(codeField), getAutoChangedValue(),
            new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator<>(getModel(), "code", codeField, getValidatorListener())), null);
        // SWT.Modify pushes each keystroke to the model; the converter trims the text first, and
        // the after-convert validator then checks the trimmed value.
        getBindingContext().bindValue(SWTObservables.observeText(nameField, SWT.Modify), getDetailValue("name"),
            new UpdateValueStrategy()
            .setAfterConvertValidator(new JSR303Validator<>(getModel(), "name", nameField, getValidatorListener())).setConverter(new StringToTrimStringConverter()),
                null);

        getBindingContext().bindValue(SWTObservables.observeText(tagField, SWT.Modify), getDetailValue("tag"),
            new UpdateValueStrategy()
            .setAfterConvertValidator(new JSR303Validator<>(getModel(), "tag", tagField, getValidatorListener())).setConverter(new StringToTrimStringConverter()),
                null);

        // From widget to model, the selected directory entry becomes its integer key before
        // validation; from model to widget, the stored integer is turned back into an entry to
        // select.
        getBindingContext().bindValue(ViewersObservables.observeSingleSelection(rateobjectField), getDetailValue("rateobject"),
             new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator<>(getModel(), "rateobject", rateobjectField.getControl(), getValidatorListener()))
                     .setConverter(new KeyValueToIntegerConverter()),
             new UpdateValueStrategy().setConverter(new IntegerToKeyValueConverter()));
        getBindingContext().bindValue(ViewersObservables.observeSingleSelection(ratetypeField), getDetailValue("ratetype"),
                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator<>(getModel(), "ratetype", ratetypeField.getControl(), getValidatorListener()))
                        .setConverter(new KeyValueToIntegerConverter()),
                new UpdateValueStrategy().setConverter(new IntegerToKeyValueConverter()));

        // The spinner's integer goes to the model through IntegerToBigDecimalConverter(2) and
        // comes back through BigDecimalToIntegerConverter(2), the same 2 as setDigits. The Binding
        // is kept in a local so the check-box listener can push the spinner value on demand; the
        // anonymous class may capture it only because it is effectively final.
        Binding rateBindValue = getBindingContext().bindValue(SWTObservables.observeSelection(ratevalueField), getDetailValue("ratevalue"),
                new UpdateValueStrategy()
                        .setAfterConvertValidator(new JSR303Validator<>(getModel(), "ratevalue", ratevalueField, getValidatorListener())).setConverter(new IntegerToBigDecimalConverter(2)),
                new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(2)));
        Binding minRateBindValue = getBindingContext().bindValue(SWTObservables.observeSelection(minratevalueField), getDetailValue("minratevalue"),
                new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator<>(getModel(), "minratevalue", minratevalueField, getValidatorListener()))
                        .setConverter(new IntegerToBigDecimalConverter(2)),
                new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(2)));
        Binding maxRateBindValue = getBindingContext().bindValue(SWTObservables.observeSelection(maxratevalueField), getDetailValue("maxratevalue"),
                new UpdateValueStrategy()
                        .setAfterConvertValidator(new JSR303Validator<>(getModel(), "maxratevalue", maxratevalueField, getValidatorListener())).setConverter(new IntegerToBigDecimalConverter(2)),
                new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(2)));

        // Checking enables the spinner and calls updateTargetToModel, so the number already shown
        // is written to the model at once instead of waiting for the next edit. Unchecking
        // disables the spinner and writes null straight to the model rather than through the
        // binding.
        minratevalueCheck.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The listener is registered only on minratevalueCheck, so the event source is
                // that check box and the cast holds.
                org.eclipse.swt.widgets.Button b = (org.eclipse.swt.widgets.Button) e.getSource();
                if (b.getSelection()) {
                    minratevalueField.setEnabled(true);
                    minRateBindValue.updateTargetToModel();
                } else {
                    minratevalueField.setEnabled(false);
                    getModel().setMinratevalue(null);
                }
            }
        });
        // Same check-box handling as for the minimum, applied to the maximum value and its
        // binding.
        maxratevalueCheck.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                org.eclipse.swt.widgets.Button b = (org.eclipse.swt.widgets.Button) e.getSource();
                if (b.getSelection()) {
                    maxratevalueField.setEnabled(true);
                    maxRateBindValue.updateTargetToModel();
                } else {
                    maxratevalueField.setEnabled(false);
                    getModel().setMaxratevalue(null);
                }
            }
        });
        // Same handling again for the main value; with all three boxes unchecked the model holds
        // no rate values at all.
        ratevalueCheck.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                org.eclipse.swt.widgets.Button b = (org.eclipse.swt.widgets.Button) e.getSource();
                if (b.getSelection()) {
                    ratevalueField.setEnabled(true);
                    rateBindValue.updateTargetToModel();
                } else {
                    ratevalueField.setEnabled(false);
                    getModel().setRatevalue(null);
                }
            }
        });
    }
}
