/*
 * Builds the two-column form that edits one additional goods price (InventPrice): index, name,
 * document id, revaluation date and price, each shown as a caption label followed by its input.
 * The constructor hands the model and its class to EditorComposite, initialize creates the
 * widgets, bindValues leaves binding to initDefaulBinding, and initDefault seeds a new record.
 * Each label and its input carry the same SecurityKey id, so both are tied to one key.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;
import java.util.Date;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventPriceV138;
import ru.selnedor.cashadmin.domain.InventPriceV40;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Дополнительные цены товаров")
public class TpricesEditPanel extends EditorComposite<InventPrice> {
	@SecurityKey(title="Индекс",id="tindex")
	private Label tindexLabel;

	@SecurityKey(id="tindex")
	private Spinner tindexField;

	@SecurityKey(title="Название",id="name")
	private Label nameLabel;

	@SecurityKey(id="name")
	private Text nameField;
	
	@SecurityKey(title="Идентификатор документа",id="documentid")
	private Label documentidLabel;

	@SecurityKey(id="documentid")
	private Text documentidField;

	@SecurityKey(title="Дата переоценки",id="effectivedate")
	private Label effectivedateLabel;

	@SecurityKey(id="effectivedate")
	private DateTimeAndTimeWithEmpyBox effectivedateField;
	
	@SecurityKey(title="Цена",id="price")
	private Label priceLabel;

	@SecurityKey(id="price")
	private FormattedText priceField;
	
	/**
	 * Конструктор редактора дополнительных цен товаров.
	 * 
	 * @param parent родительское окно.
	 * @param style стиль окна.
	 * @param model модель данных.
	 */
	public TpricesEditPanel(Composite parent, int style ,InventPrice model) {
		super(parent, style, InventPrice.class, model);
	}

	/**
	 * Инициализация компонентов панели.
	 */
	public void initialize() {
		// Two columns put each caption and its input on one row, so widgets must be created in
		// label-then-input order; a field added out of order shifts every row after it.
		GridLayoutFactory.swtDefaults()
		.numColumns(2)		
		.applyTo(this);
				
		tindexLabel = new Label(this, SWT.NONE);
		tindexLabel.setText("Индекс:");
		
		tindexField = new Spinner(this, SWT.BORDER);
		// The index accepts 1 up to Integer.MAX_VALUE, so zero and negative indexes cannot be
		// entered.
		tindexField.setMinimum(Integer.valueOf(1));
		tindexField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(tindexField);

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:"); 
		
		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults()
		.grab(true, false)
		.applyTo(nameField);
		
		documentidLabel = new Label(this, SWT.NONE);
		documentidLabel.setText("Идентификатор документа:");

		documentidField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults()
		.grab(true, false)
		.applyTo(documentidField);
		
		effectivedateLabel = new Label(this, SWT.NONE);
		effectivedateLabel.setText("Дата переоценки:");

		// The date picker gets plain grid data like the text fields, so it stretches to the same
		// width.
		effectivedateField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE, false);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(effectivedateField);
		
		priceLabel = new Label(this, SWT.NONE);
		priceLabel.setText("Цена:");
		
		priceField = new FormattedText(this, SWT.BORDER);
		// The price field gets its own formatter from NumberFormatterFactory, which controls how
		// the amount is displayed and parsed.
		priceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
		// FormattedText wraps a Text widget rather than being a control itself, so layout data
		// goes on getControl().
		GridDataFactory.fillDefaults().grab(true, false).applyTo(priceField.getControl());
	}

	@Override
	public void bindValues() {
		// No field-specific binding is done here; all fields are left to the base class's
		// initDefaulBinding.
		initDefaulBinding();
	}

	@Override
	public void initDefault(InventPrice model) {
		// Every new price starts at BigDecimal.ZERO whatever its subclass, so the price field
		// never opens empty.
		model.setPrice(BigDecimal.ZERO);
		// Only InventPriceV40 and InventPriceV138 get a revaluation date, set to the moment
		// initDefault runs; any other InventPrice subclass keeps whatever date it already has.
		if(model instanceof InventPriceV40){
			InventPriceV40 inventPrice = (InventPriceV40) model;
			//Дата преоценки
			inventPrice.setEffectivedate(new Date());
		}
		else if (model instanceof InventPriceV138){
			// This branch repeats the V40 date step for InventPriceV138, which the code handles
			// through its own cast.
			InventPriceV138 inventPrice = (InventPriceV138) model;
			//Дата преоценки
			inventPrice.setEffectivedate(new Date());
		}
	}
}
