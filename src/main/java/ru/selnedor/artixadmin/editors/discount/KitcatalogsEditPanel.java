/*
 * Edits a Kitgoods row that places a catalog in a kit: code, a catalog chooser and quantity in a
 * two-column form. Unlike the explicitly bound panels, bindValues hands everything to
 * initDefaulBinding, working from the BindingKey annotations on the fields. initialize creates and
 * lays out the widgets those annotations sit on.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Наборы каталогов")
public class KitcatalogsEditPanel extends EditorComposite<Kitgoods> {

	@SecurityKey(title="Код", id="kitgoodsid")
	private Label codeLabel;
	@SecurityKey(id="kitgoodsid")
	@BindingKey(autoChanged=true)
	private Spinner codeField;
	@SecurityKey(title="Каталог", id="catalog")
	private Label catalogLabel;
	@SecurityKey(id="catalog")
	@BindingKey(subField="catalogname")
	private TextWithClearButton catalogField;
	@SecurityKey(title="Количество", id="quantity")
	private Label countLabel;
	@SecurityKey(id="quantity")
	@BindingKey(bindingType=BindingType.QUANTITY)
	private Spinner countField;

	/**
	 * Sets the decimal places of the quantity spinner, which stores whole integers scaled by 10^3.
	 */
	private final Integer limit = 3;
	
	public KitcatalogsEditPanel(Composite parent, int style, Kitgoods model) {
		super(parent, style, Kitgoods.class, model); 
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(codeField);

		catalogLabel = new Label(this, SWT.NONE);
		catalogLabel.setText("Каталог:");
		catalogField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(catalogField);
		// The chooser is tied to the field's select button and to the model's catalog property,
		// and it looks up Catalog records.
		catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), catalogField.getSelectButtonControl(), getModel(), "catalog", Catalog.class));
		
		countLabel = new Label(this, SWT.NONE);
		countLabel.setText("Количество:");
		countField = new Spinner(this, SWT.BORDER);
		countField.setDigits(limit);
		// With 3 digits the arrows step by 1000 raw units, shown as 1.000, and the page keys by
		// 10000, shown as 10.000. The raw maximum Integer.MAX_VALUE displays as 2147483.647.
		countField.setIncrement((int) Math.pow(10d, countField.getDigits()));
		countField.setPageIncrement((int) Math.pow(10d, countField.getDigits() + 1));
		countField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(countField);
	}

	@Override
	public void bindValues() {
		// There are no explicit bindings here; the BindingKey annotations on the fields drive
		// initDefaulBinding.
		initDefaulBinding();
	}
}
