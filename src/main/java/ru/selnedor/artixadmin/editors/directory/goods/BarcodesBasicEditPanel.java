/*
 * Builds a two-column form for editing a Barcodes model: text fields for codes and names,
 * number-formatted fields for four prices, three-decimal quantity spinners, directory-choice
 * fields for units, packing units and aspect value, a read-only goods type combo, and, when
 * hasParent is set, a goods item chooser. The same hasParent flag decides both whether initialize
 * creates the goods item row and whether bindValues binds it, so the two methods must see one
 * value. The aspect value chooser is filtered by the aspect scheme of the model's goods item as it
 * stands when initialize runs. getActualModel hands back the model it is given.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Aspectvalueset;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Units;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.editors.utils.SelectProperty;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(title = "Штрих-коды (базовая)", parent = BarcodesEditPanel.class)
public class BarcodesBasicEditPanel extends EditorComposite<Barcodes> {

	/**
	 * Only the four-argument constructor sets this; the three-argument one leaves it false, so
	 * that panel has no goods item row and inventLabel and inventField stay null.
	 */
	private boolean hasParent;

	@SecurityKey(title = "Штрих-код", id = "barcode")
	private Label barcodeLabel;
	@SecurityKey(id = "barcode")
	private Text barcodeField;

	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;
	@SecurityKey(id = "name")
	private Text nameField;

	@SecurityKey(title = "Цена", id = "price")
	private Label priceLabel;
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

	@SecurityKey(title = "Цена для расфасовки", id = "packingprice")
	private Label packingpriceLabel;
	@SecurityKey(id = "packingprice")
	private FormattedText packingpriceField;

	@SecurityKey(title = "Количество учетное", id = "cquant")
	private Label cquantLabel;
	@SecurityKey(id = "cquant")
	@BindingKey(bindingType = BindingType.QUANTITY)
	private Spinner cquantField;

	@SecurityKey(title = "Количество по умолчанию", id = "quantdefault")
	private Label quantdefaultLabel;
	@SecurityKey(id = "quantdefault")
	@BindingKey(bindingType = BindingType.QUANTITY)
	private Spinner quantdefaultField;

	@SecurityKey(title = "Единицы", id = "measure")
	private Label unitLabel;
	@SecurityKey(id = "measure")
	@BindingKey(subField="name")
	private TextWithClearButton unitField;

	@SecurityKey(title = "Единицы для расфасовки", id = "packingmeasure")
	private Label packingmeasureLabel;
	@SecurityKey(id = "packingmeasure")
	@BindingKey(subField="name")
	private TextWithClearButton packingmeasureField;

	@SecurityKey(title = "Товар", id = "invent")
	private Label inventLabel;
	/**
	 * Marked ignore in its BindingKey; the binding for this field is built by hand in bindValues,
	 * and only when hasParent is true.
	 */
	@SecurityKey(id = "invent")
	@BindingKey(ignore=true)
	private TextWithClearButton inventField;

	@SecurityKey(title = "Значение разреза", id = "aspectvalueset")
	private Label aspectvaluesetLabel;
	@SecurityKey(id = "aspectvalueset")
	@BindingKey(subField="name")
	private TextWithClearButton aspectvaluesetField;

	@SecurityKey(title = "Номер таможенной декларации", id = "customsdeclarationnumber")
	private Label customsdeclarationnumberLabel;
	@SecurityKey(id = "customsdeclarationnumber")
	private Text customsdeclarationnumberField;

	@SecurityKey(title = "Тип товара", id = "tmctype")
	private Label tmctypeLabel;
	@SecurityKey(id = "tmctype")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer tmctypeField;

	@SecurityKey(title = "Национальный классификатор", id = "ntin")
	private Label ntinLabel;
	@SecurityKey(id = "ntin")
	private Text ntinField;

	@SecurityKey(title = "Код упаковки", id = "packagecode")
	private Label packagecodeLabel;
	@SecurityKey(id = "packagecode")
	private Text packagecodeField;

	@SecurityKey(title = "Код ТРУ", id = "trucode")
	private Label trucodeLabel;
	@SecurityKey(id = "trucode")
	private Text trucodeField;

	/**
	 * Quantities show three decimal places: a stored 1500 appears as 1.500.
	 */
	private final int quantDigit = 3;

	public BarcodesBasicEditPanel(Composite parent, int style, Barcodes model) {
		super(parent, style, Barcodes.class, model);
	}

	public BarcodesBasicEditPanel(boolean hasParent, Composite parent,
			int style, Barcodes model) {
		super(parent, style, Barcodes.class, model);
		this.hasParent = hasParent;
	}

	@Override
	public void initialize() {
		// Rows are a label then its field, so the creation order below is the row order, and the
		// optional goods item row sits between the packing unit and aspect value rows.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		barcodeLabel = new Label(this, SWT.NONE);
		barcodeLabel.setText("Штрих-код:");
		barcodeField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(barcodeField);

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

		priceLabel = new Label(this, SWT.NONE);
		priceLabel.setText("Цена:");
		priceField = new FormattedText(this, SWT.BORDER);
		// Each price field gets its own formatter from the factory. The layout data goes on
		// getControl() because FormattedText wraps an SWT Text rather than being a control itself.
		priceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(priceField.getControl());

		minpriceLabel = new Label(this, SWT.NONE);
		minpriceLabel.setText("Минимальная цена:");
		minpriceField = new FormattedText(this, SWT.BORDER);
		minpriceField.setFormatter(NumberFormatterFactory
				.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(minpriceField.getControl());

		minretailpriceLabel = new Label(this, SWT.NONE);
		minretailpriceLabel.setText("Минимальная розничная цена:");
		minretailpriceField = new FormattedText(this, SWT.BORDER);
		minretailpriceField.setFormatter(NumberFormatterFactory
				.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(minretailpriceField.getControl());

		packingpriceLabel = new Label(this, SWT.NONE);
		packingpriceLabel.setText("Цена для расфасовки:");
		packingpriceField = new FormattedText(this, SWT.BORDER);
		packingpriceField.setFormatter(NumberFormatterFactory
				.createNumberFormatter());
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(packingpriceField.getControl());

		cquantLabel = new Label(this, SWT.NONE);
		cquantLabel.setText("Количество:");
		cquantField = new Spinner(this, SWT.BORDER);
		// Raising the maximum lifts SWT's default cap of 100, which with three digits would stop
		// the quantity at 0.100.
		cquantField.setMaximum(Integer.MAX_VALUE);
		cquantField.setDigits(quantDigit);
		// 10^3 = 1000 raw units, so an arrow step changes the shown quantity by 1.000, and the
		// page step of 10^4 = 10000 changes it by 10.000.
		cquantField.setIncrement((int)Math.pow(10, cquantField.getDigits()));
		cquantField.setPageIncrement((int)Math.pow(10, cquantField.getDigits()+1));		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(cquantField);

		quantdefaultLabel = new Label(this, SWT.NONE);
		quantdefaultLabel.setText("Количество по умолчанию:");
		quantdefaultField = new Spinner(this, SWT.BORDER);
		quantdefaultField.setMaximum(Integer.MAX_VALUE);
		quantdefaultField.setDigits(quantDigit);
		quantdefaultField.setIncrement((int)Math.pow(10, quantdefaultField.getDigits()));
		quantdefaultField.setPageIncrement((int)Math.pow(10, quantdefaultField.getDigits()+1));
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(quantdefaultField);

		unitLabel = new Label(this, SWT.NONE);
		unitLabel.setText("Единицы:");
		unitField = new TextWithClearButton(this, SWT.NONE);
		// The adapter is given the model and the property name measure together with the Units
		// directory class; the packing unit field below differs only in using packingmeasure.
		unitField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
				getShell(), unitField.getSelectButtonControl(), getModel(),
				"measure", Units.class));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(unitField);

		packingmeasureLabel = new Label(this, SWT.NONE);
		packingmeasureLabel.setText("Единицы для расфасовки:");
		packingmeasureField = new TextWithClearButton(this, SWT.NONE);
		packingmeasureField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
				getShell(), packingmeasureField.getSelectButtonControl(), getModel(),
				"packingmeasure", Units.class));
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(packingmeasureField);

		// Without a parent this row is skipped entirely, and every later use of inventField in
		// bindValues sits behind the same check.
		if (hasParent) {
			inventLabel = new Label(this, SWT.NONE);
			inventLabel.setText("Товар:");
			inventField = new TextWithClearButton(this, SWT.NONE);
			inventField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
					getShell(), inventField.getSelectButtonControl(), getModel(),
					"invent", Invent.class));
			GridDataFactory.fillDefaults().grab(true, false)
					.applyTo(inventField);
		}

		aspectvaluesetLabel = new Label(this, SWT.NONE);
		aspectvaluesetLabel.setText("Значение разреза:");
		aspectvaluesetField = new TextWithClearButton(this, SWT.NONE);
		// A fresh dialog state and filter are built for each panel and passed only to the aspect
		// value chooser.
		DirectorySelectDialogState dialogState = new DirectorySelectDialogState();
		ObvazaFilter<Aspectvalueset> filter = new ObvazaFilter<Aspectvalueset>(Aspectvalueset.class);
		// restrict the choice to values of the goods' aspect scheme
		if(getModel().getInvent()!=null && getModel().getInvent().getAspectscheme()!=null) {
			// If the goods item or its aspect scheme is null, the filter gets no extra criteria
			// and the chooser is not narrowed. The scheme is read once here, when initialize runs,
			// and handed to the criterion.
			filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ, "aspectscheme", getModel().getInvent().getAspectscheme()));
		}
		dialogState.setAdditionalFilter(filter);
		aspectvaluesetField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
				getShell(), aspectvaluesetField.getSelectButtonControl(), getModel(),
				"aspectvalueset", Aspectvalueset.class, dialogState));
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(aspectvaluesetField);

		customsdeclarationnumberLabel = new Label(this, SWT.NONE);
		customsdeclarationnumberLabel
				.setText("Номер таможенной декларации:");
		customsdeclarationnumberField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(customsdeclarationnumberField);

		tmctypeLabel = new Label(this, SWT.NONE);
		tmctypeLabel.setText("Тип товара:");
		// READ_ONLY limits the combo to picking an entry from the list. ArrayContentProvider takes
		// Directory.tmctype as an array or collection, and DirectoryLabelProvider supplies the
		// shown text for each entry.
		tmctypeField = new ComboViewer(this, SWT.READ_ONLY);
		tmctypeField.setContentProvider(new ArrayContentProvider());
		tmctypeField.setLabelProvider(new DirectoryLabelProvider());
		tmctypeField.setInput(Directory.tmctype);

		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(tmctypeField.getControl());

		ntinLabel = new Label(this, SWT.NONE);
		ntinLabel.setText("Национальный классификатор:");
		ntinField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(ntinField);

		packagecodeLabel = new Label(this, SWT.NONE);
		packagecodeLabel.setText("Код упаковки:");
		packagecodeField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(packagecodeField);

		trucodeLabel = new Label(this, SWT.NONE);
		trucodeLabel.setText("Код ТРУ:");
		trucodeField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(trucodeField);
	}

	@Override
	public void bindValues() {
		// The default binding is set up first; the goods item bindings below come after it.
		initDefaulBinding();
		if(hasParent) {
			// The select button's value, observed through SelectProperty with argument 3, is bound
			// to the model's invent detail value. The JSR303Validator runs after conversion on the
			// widget-to-model direction; the model-to-widget strategy is null, so the binding
			// context uses its default for that side.
			IObservableValue value = new SelectProperty(3).observe(inventField.getSelectButtonControl());
			IObservableValue dataValue = getDetailValue("invent");
			JSR303Validator<Barcodes> validator = new JSR303Validator<Barcodes>((Barcodes)getModel(), "invent", inventField, getValidatorListener());
			getBindingContext().bindValue(value, dataValue, new UpdateValueStrategy().setAfterConvertValidator(validator), null);
			
			// The clear button is bound to the same invent detail value with the same validator,
			// so both buttons change the goods item through one validated path.
			IObservableValue commandClearValue = new SelectProperty(3).observe(inventField.getClearButtonControl());
			getBindingContext().bindValue(commandClearValue, dataValue, new UpdateValueStrategy().setAfterConvertValidator(validator), null);
			// The text box is bound to the name property of the value held by the select button's
			// observable, so it follows whichever goods item is selected; both strategies are null
			// and take the defaults.
			getBindingContext().bindValue(SWTObservables.observeText(inventField.getTextField(), SWT.NONE), PojoObservables.observeDetailValue(value, "name", null), null, null);
		}
	}
	
	@Override
	public Barcodes getActualModel(Barcodes model) {
		// Returns the argument unchanged, not a copy.
		return model;
	}

}
