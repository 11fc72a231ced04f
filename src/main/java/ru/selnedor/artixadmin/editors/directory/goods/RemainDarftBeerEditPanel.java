/*
 * Builds the edit form for a draft beer remainder record: marking code, barcode, name,
 * tap-connection date, expiration date and volume, laid out as label/field pairs in a two-column
 * grid. The constructor hands the model and its class to the base editor. The widgets are created
 * in initialize, and the base class's initialize runs only after every field exists. Binding uses
 * the base class's default binding over the annotated fields. initDefault seeds a new record with
 * the current time as the connection date and today's midnight as the expiration date.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Date;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.RemainDarftBeer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Остатки разливного пива")
public class RemainDarftBeerEditPanel extends EditorComposite<RemainDarftBeer> {
    
    @SecurityKey(title="Код маркировки", id = "markingcode")
    private Label markingcodeLabel;
    
    @SecurityKey(id = "markingcode")
    private Text markingcodeField;
    
    @SecurityKey(title="Штрих-код", id = "barcodes")
    private Label barcodeLabel;
    
    /**
     * Per its subField, this text binds to the barcode value inside the barcodes property rather
     * than to the property itself.
     */
    @SecurityKey(id = "barcodes")
    @BindingKey(subField="barcode")
    private TextWithClearButton barcodeField;
    
    @SecurityKey(title="Наименование", id = "name")
    private Label nameLabel;
    
    @SecurityKey(id = "name")
    private Text nameField;
    
    @SecurityKey(title="Дата постановки на кран", id = "connectdate")
    private Label connectdateLabel;
    
    @SecurityKey(id = "connectdate")
    private DateTimeAndTimeWithEmpyBox connectdateField;
    
    @SecurityKey(title="Дата окончания срока годности", id = "expirationdate")
    private Label expirationdateLabel;
    
    @SecurityKey(id = "expirationdate")
    private DateTimeAndTimeWithEmpyBox expirationdateField;
    
    @SecurityKey(title="Объем пива, поставленного на кран", id = "volume")
    private Label volumeLabel;
    
    @SecurityKey(id = "volume")
    private FormattedText volumeField;

    public RemainDarftBeerEditPanel(Composite parent, int style, RemainDarftBeer model) {
        super(parent, style, RemainDarftBeer.class, model);
    }
    
    @Override
    public void initialize() {
        // Each label is followed by its field, so the two-column grid puts every caption on the
        // left and its input on the right.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        
        markingcodeLabel = new Label(this, SWT.NONE);
        markingcodeLabel.setText("Код маркировки:");
        markingcodeField = new Text(this, SWT.BORDER);
        markingcodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        
        barcodeLabel = new Label(this, SWT.NONE);
        barcodeLabel.setText("Штрих-код:");
        barcodeField = new TextWithClearButton(this, SWT.NONE);
        barcodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The field's select button opens a choice from the Barcodes directory, tied to the
        // model's "barcodes" property.
        barcodeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), barcodeField.getSelectButtonControl(),
                getModel(), "barcodes", Barcodes.class));
        
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Наименование:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        
        connectdateLabel = new Label(this, SWT.NONE);
        connectdateLabel.setText("Дата постановки на кран:");
        connectdateField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE, false);
        connectdateField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        
        expirationdateLabel = new Label(this, SWT.NONE);
        expirationdateLabel.setText("Дата окончания срока годности:");
        expirationdateField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
        // The time part starts at 00:00:00, matching the midnight time that initDefault gives the
        // expiration date.
        expirationdateField.getTime().setTime(0, 0, 0);
        // The checkbox caption means "not specified", so the expiration date can be left empty.
        expirationdateField.getCheckBox().setText("не указано");        
        GridDataFactory.fillDefaults().grab(true, false).applyTo(expirationdateField);
        
        volumeLabel = new Label(this, SWT.NONE);
        volumeLabel.setText("Объем пива, поставленного на кран:");
        volumeField = new FormattedText(this, SWT.BORDER);
        volumeField.setFormatter(NumberFormatterFactory.createNumberFormatter());
        // FormattedText is not itself an SWT control, so the grid layout data goes on its wrapped
        // control.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(volumeField.getControl());

                
        // This runs last so that the base class finds every field already created when it
        // initializes.
        super.initialize();
    }

    @Override
    public void bindValues() {
        // No field needs custom binding; the base class's default binding covers them all.
        initDefaulBinding();
    }
    
    @Override
    public void initDefault(RemainDarftBeer model) {
        Date currentDate = new Date();
        model.setConnectdate(currentDate);
        
        // This yields today's date with hour, minute and second set to zero. A record created at
        // 14:35:12 gets a connection date of 14:35:12 and an expiration date of the same day at
        // 00:00:00. Milliseconds are not cleared, so they keep whatever the current time had.
        Date expirDate = new Date();
        expirDate.setHours(0);
        expirDate.setMinutes(0);
        expirDate.setSeconds(0);
        model.setExpirationdate(expirDate);
    }
    
}
