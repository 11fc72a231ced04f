/*
 * Edits the catalog-based conditions of an automatic discount: a catalog picker plus minimum and
 * maximum quantity and sum spinners, each bound to a DiscountAuto property. initialize must run
 * before bindValues, since bindValues binds the widgets that initialize creates.
 * DiscountAutoEditPanel does both calls when it uses this panel as a tab of its conditions folder.
 * Quantities keep three implied decimal places and sums keep two, and each binding gives its
 * converters the same digit count as its spinner.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.PojoObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.DiscountAuto;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.converter.BigDecimalToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBigDecimalConverter;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.editors.utils.SelectProperty;
import su.obvaza.yuki.validator.JSR303Validator;

@SecurityKey(title = "Автоматические скидки", parent=DiscountAutoEditPanel.class)
public class DiscountAutoConditionCatalogEditPanel extends EditorComposite<DiscountAuto> {

	/**
	 * The label and the field below share the id catalog, as each later label and spinner pair
	 * shares its own id.
	 */
	@SecurityKey(title = "Каталог", id="catalog")
	private Label catalogLabel;

	@SecurityKey(id="catalog")
	private TextWithClearButton catalogField;
	
	
	@SecurityKey(title = "Начальное количество", id="quantBeg")
	private Label quantBegLabel;

	@SecurityKey(id="quantBeg")
	private Spinner quantBegField;

	@SecurityKey(title = "Конечное количество", id="quantEnd")
	private Label quantEndLabel;

	@SecurityKey(id="quantEnd")
	private Spinner quantEndField;
	
	
	@SecurityKey(title = "Начальная сумма", id="sumBeg")
	private Label sumBegLabel;

	@SecurityKey(id="sumBeg")
	private Spinner sumBegField;

	@SecurityKey(title = "Конечная сумма", id="sumEnd")
	private Label sumEndLabel;

	@SecurityKey(id="sumEnd")
	private Spinner sumEndField;
	
	/**
	 * Implied decimal places: digits2 for the sum spinners and digits3 for the quantity spinners;
	 * each binding's converters get the same value as their spinner, so both ends use one scale.
	 */
	private final Integer digits2 = 2;
	private final Integer digits3= 3;
	
	
	public DiscountAutoConditionCatalogEditPanel(Composite parent, int style, DiscountAuto model) {
		super(parent, style, DiscountAuto.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
		// One GridDataFactory serves the picker and all four spinners: fill horizontally, centre
		// vertically, take spare width but not height.
		GridDataFactory defaultGD = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false);
		
		catalogLabel = new Label(this, SWT.NONE);
		catalogLabel.setText("Каталог");
		catalogField = new TextWithClearButton(this, SWT.NONE);
		defaultGD.applyTo(catalogField);
		// The select button's listener is tied to the model's catalog property and the Catalog
		// type; bindValues observes the same button.
		catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), catalogField.getSelectButtonControl(), getModel(), "catalog", Catalog.class));
		
		Group quantGroup = new Group(this, SWT.NONE);
		quantGroup.setText("Количество");
		// Four columns put the Min label, its spinner, the Max label and its spinner on one row.
		GridLayoutFactory.swtDefaults().numColumns(4).applyTo(quantGroup);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(quantGroup);

		quantBegLabel = new Label(quantGroup, SWT.NONE);
		quantBegLabel.setText("Мин.");

		quantBegField = new Spinner(quantGroup, SWT.BORDER);
		// With three implied decimals the selection is an integer in thousandths, so a selection
		// of 2500 shows as 2.500 and the Integer.MAX_VALUE maximum shows as 2147483.647.
		quantBegField.setMaximum(Integer.MAX_VALUE);
		quantBegField.setDigits(digits3);
		// Increment 10^3 = 1000 steps by 1.000 displayed unit, and page increment 10^4 = 10000
		// steps by 10.000; both come from getDigits, so they follow any change to the digit count.
		quantBegField.setIncrement((int)Math.pow(10, quantBegField.getDigits()));
		quantBegField.setPageIncrement((int) Math.pow(10, (quantBegField.getDigits() + 1)));
		defaultGD.applyTo(quantBegField);
		
		quantEndLabel = new Label(quantGroup, SWT.NONE);
		quantEndLabel.setText("Макс.");

		quantEndField = new Spinner(quantGroup, SWT.BORDER);
		quantEndField.setMaximum(Integer.MAX_VALUE);
		quantEndField.setDigits(digits3);
		quantEndField.setIncrement((int)Math.pow(10, quantEndField.getDigits()));
		quantEndField.setPageIncrement((int)Math.pow(10, (quantEndField.getDigits() + 1)));
		defaultGD.applyTo(quantEndField);


		Group sumGroup = new Group(this, SWT.NONE);
		sumGroup.setText("Сумма");
		GridLayoutFactory.swtDefaults().numColumns(4).applyTo(sumGroup);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(sumGroup);

		sumBegLabel = new Label(sumGroup, SWT.NONE);
		sumBegLabel.setText("Мин.");

		sumBegField = new Spinner(sumGroup, SWT.BORDER);
		sumBegField.setMaximum(Integer.MAX_VALUE);
		sumBegField.setDigits(digits2);
		// With two digits the step is 100 = 1.00, the page step is 1000 = 10.00, and the maximum
		// shows as 21474836.47.
		sumBegField.setIncrement((int)Math.pow(10, sumBegField.getDigits()));
		sumBegField.setPageIncrement((int) Math.pow(10, (sumBegField.getDigits() + 1)));
		defaultGD.applyTo(sumBegField);
		
		sumEndLabel = new Label(sumGroup, SWT.NONE);
		sumEndLabel.setText("Макс.");

		sumEndField = new Spinner(sumGroup, SWT.BORDER);
		sumEndField.setMaximum(Integer.MAX_VALUE);
		sumEndField.setDigits(digits2);
		sumEndField.setIncrement((int)Math.pow(10, sumEndField.getDigits()));
		sumEndField.setPageIncrement((int)Math.pow(10, (sumEndField.getDigits() + 1)));
		defaultGD.applyTo(sumEndField);
	}

	@Override
	public void bindValues() {
		IObservableValue catalogValue = new SelectProperty(3).observe(catalogField
				.getSelectButtonControl());
		IObservableValue catalogDataValue = getDetailValue("catalog");

		// The catalog from the select button goes to the model through a JSR303Validator that
		// reports against catalogField; model-to-widget uses the default strategy.
		getBindingContext().bindValue(catalogValue, catalogDataValue,
				new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalog", catalogField, getValidatorListener())),
				null);
		// The clear button binds to the same catalog property, so both buttons write one model
		// value.
		IObservableValue catalogClearValue = new SelectProperty(3).observe(catalogField
				.getClearButtonControl());
		getBindingContext().bindValue(catalogClearValue, catalogDataValue,
				new UpdateValueStrategy().setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalog", catalogField, getValidatorListener())),
						null);
		// The text box shows the catalogname of the catalog that catalogValue currently holds;
		// both directions use default strategies.
		getBindingContext().bindValue(SWTObservables.observeText(catalogField.getTextField(), SWT.NONE),
				PojoObservables.observeDetailValue(catalogValue, "catalogname", null), null, null);
		
		// Each spinner binding converts the integer selection to a BigDecimal with the spinner's
		// digit count, validates it after conversion, and converts back with the same count;
		// quantBeg maps to catalogquantbeg and quantEnd to catalogquantend.
		getBindingContext().bindValue(SWTObservables.observeSelection(quantBegField), getDetailValue("catalogquantbeg"),
				new UpdateValueStrategy().setConverter(new IntegerToBigDecimalConverter(digits3)).setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalogquantbeg", quantBegField, getValidatorListener())),
				new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(digits3)));

		getBindingContext().bindValue(SWTObservables.observeSelection(quantEndField), getDetailValue("catalogquantend"),
				new UpdateValueStrategy().setConverter(new IntegerToBigDecimalConverter(digits3)).setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalogquantend", quantEndField, getValidatorListener())),
				new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(digits3)));
		
		// Sums follow the same pattern with digits2, writing catalogsumbeg and catalogsumend.
		getBindingContext().bindValue(SWTObservables.observeSelection(sumBegField), getDetailValue("catalogsumbeg"),
				new UpdateValueStrategy().setConverter(new IntegerToBigDecimalConverter(digits2)).setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalogsumbeg", sumBegField, getValidatorListener())),
				new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(digits2)));

		getBindingContext().bindValue(SWTObservables.observeSelection(sumEndField), getDetailValue("catalogsumend"),
				new UpdateValueStrategy().setConverter(new IntegerToBigDecimalConverter(digits2)).setAfterConvertValidator(new JSR303Validator((DiscountAuto) getModel(), "catalogsumend", sumEndField, getValidatorListener())),
				new UpdateValueStrategy().setConverter(new BigDecimalToIntegerConverter(digits2)));
		
	}

	@Override
	public DiscountAuto getActualModel(DiscountAuto model) {
		return model;
	}	
}
