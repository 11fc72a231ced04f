/*
 * Builds the SWT form for a Prices record as label-and-widget pairs in a two-column grid. The
 * fields are: document id, document type (a read-only combo over Directory.doctypePrices), start
 * and end date-times, and three numeric price fields with number formatters. initialize creates
 * every widget before calling the base initialize. bindValues passes binding to initDefaulBinding.
 * initDefault fills a new record with starting values before the model's own initDefault runs.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;
import java.util.Date;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Prices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey (title = "Переоценки")
public class PricesEditPanel extends EditorComposite<Prices> {

	@SecurityKey (title = "Идентификатор документа", id = "documentid")
	private Label documentidLabel;
	@SecurityKey (id = "documentid")
	private Text documentidField;

	@SecurityKey (title = "Тип документа", id = "doctype")
	private Label doctypeLabel;
	@SecurityKey (id = "doctype")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer doctypeField;

	@SecurityKey (title = "Дата переоценки", id = "effectivedate")
	private Label effectivedateLabel;
	@SecurityKey (id = "effectivedate")
	private DateTimeAndTimeWithEmpyBox effectivedateField;

    @SecurityKey(title = "Дата окончания переоценки", id = "effectivedateend")
    private Label effectivedateendLabel;
    @SecurityKey(id = "effectivedateend")
    private DateTimeAndTimeWithEmpyBox effectivedateendField;

	@SecurityKey (title = "Цена", id = "price")
	private Label priceLabel;
	@SecurityKey (id = "price")
	private FormattedText priceField;

	@SecurityKey (title = "Минимальная цена", id = "minprice")
	private Label minpriceLabel;
	@SecurityKey (id = "minprice")
	private FormattedText minpriceField;

    @SecurityKey(title = "Минимальная розничная цена", id = "minretailprice")
    private Label minretailpriceLabel;
    @SecurityKey(id = "minretailprice")
    private FormattedText minretailpriceField;

	public PricesEditPanel (Composite parent, int style, Prices model) {
		super (parent, style, Prices.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults()
				.numColumns (2)
				.applyTo (this);

		documentidLabel = new Label (this, SWT.NONE);
		documentidLabel.setText ("Идентификатор документа:");
		documentidField = new Text (this, SWT.BORDER);
		GridDataFactory.fillDefaults()
				.grab (true, false)
				.applyTo (documentidField);

		doctypeLabel = new Label (this, SWT.NONE);
		doctypeLabel.setText ("Тип документа:");
		// READ_ONLY lets the user choose only the listed document types and not type free text.
		doctypeField = new ComboViewer (this, SWT.READ_ONLY);
		// The content and label providers are set before setInput, because JFace needs the content
		// provider in place when the input is given.
		doctypeField.setContentProvider (new ArrayContentProvider());
		doctypeField.setLabelProvider (new DirectoryLabelProvider());
		doctypeField.setInput (Directory.doctypePrices);
		GridDataFactory.fillDefaults()
				.grab (true, false)
				.applyTo (doctypeField.getControl());

        effectivedateLabel = new Label (this, SWT.NONE);
        effectivedateLabel.setText ("Дата переоценки:");
        effectivedateField = new DateTimeAndTimeWithEmpyBox (this, SWT.NONE);
        GridDataFactory.fillDefaults()
                .grab (true, false)
                .applyTo (effectivedateField);

        effectivedateendLabel = new Label (this, SWT.NONE);
        effectivedateendLabel.setText ("Дата окончания:");
        effectivedateendField = new DateTimeAndTimeWithEmpyBox (this, SWT.NONE);
        GridDataFactory.fillDefaults()
                .grab (true, false)
                .applyTo (effectivedateendField);

		priceLabel = new Label (this, SWT.NONE);
		priceLabel.setText ("Цена:");
		priceField = new FormattedText (this, SWT.BORDER);
		// The number formatter controls how the typed price is parsed and shown; the same factory
		// call is repeated for the two fields below.
		priceField.setFormatter (NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults()
				.grab (true, false)
				.applyTo (priceField.getControl());

		minpriceLabel = new Label (this, SWT.NONE);
		minpriceLabel.setText ("Минимальная цена:");
		minpriceField = new FormattedText (this, SWT.BORDER);
		minpriceField.setFormatter (NumberFormatterFactory.createNumberFormatter());
		GridDataFactory.fillDefaults()
				.grab (true, false)
				.applyTo (minpriceField.getControl());

        minretailpriceLabel = new Label (this, SWT.NONE);
        minretailpriceLabel.setText ("Минимальная розничная цена:");
        minretailpriceField = new FormattedText (this, SWT.BORDER);
        minretailpriceField.setFormatter (NumberFormatterFactory.createNumberFormatter());
        GridDataFactory.fillDefaults()
                .grab (true, false)
                .applyTo (minretailpriceField.getControl());

		// The base initialize runs last, after every field widget already exists.
		super.initialize();
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

    @Override
    public void initDefault (Prices model) {
        // Start and end are both set to "now" by two separate Date calls, so a new record starts
        // and ends at about the moment it was created, possibly a few milliseconds apart.
        model.setEffectivedate (new Date ());
        model.setEffectivedateend (new Date ());
        // Price and minimum price start at zero and the document id at an empty string. The
        // minimum retail price and the document type are not set here.
        model.setPrice (BigDecimal.ZERO);
        model.setMinprice (BigDecimal.ZERO);
        model.setDocumentid ("");
        // The model's own defaults run last, so any of these fields it also sets end up with its
        // value.
        model.initDefault();
    }
}
