/*
 * SWT panel that edits one weighing-scale product record: a barcode picked from the barcode
 * directory, the product name that goes with that barcode, and a PLU number. initialize lays the
 * widgets out in a two-column grid, and the barcode picker's callback both shows the product name
 * and copies the product into the model. Because the name field is excluded from automatic
 * binding, bindValues fills it by hand from the model's current product after the default binding
 * runs.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.TmcScale;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Товар на весах")
public class TmcScaleEditPanel extends EditorComposite<TmcScale> {
    // баркод-код
    @SecurityKey(title="Штрих-код", id="barcode")
    private Label barcodeLabel;

    /**
     * Bound through the barcode's own "barcode" sub-field, so the text shows the chosen barcode's
     * code rather than the object itself.
     */
    @SecurityKey(id="barcode")
    @BindingKey(subField = "barcode")
    private TextWithClearButton barcodeField;

    // команда
    @SecurityKey(title="Товар", id="invent")
    private Label commandLabel;

    /**
     * Display only: ignored by binding and disabled below, so it changes only through the picker
     * callback or bindValues.
     */
    @SecurityKey(id="invent")
    @BindingKey(ignore = true)
    private Text commandField;

    // PLU
    @SecurityKey(title="PLU", id="plu")
    private Label pluLabel;

    @SecurityKey(id="plu")
    private Spinner pluSpinner;

    /**
     * Unlike the public constructor, this one builds the widgets at once; the public one leaves
     * initialize to its caller.
     */
    private TmcScaleEditPanel(Composite parent, int style){
        super(parent, style);
        this.initialize();
    }
    public TmcScaleEditPanel(Composite parent, int style, TmcScale model){
        super(parent, style, TmcScale.class, model);
    }

    @Override
    public void initialize() {
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        // баркод
        barcodeLabel = new Label(this, SWT.NONE);
        barcodeLabel.setText("Штрих-код:");

        barcodeField = new TextWithClearButton(this, SWT.NONE);
        barcodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The adapter writes the chosen Barcodes into the model's "barcode" property; customAction
        // then runs with the chosen record.
        barcodeField.addSelectionListener(new DirectoryChoiceSelectionAdapter<Barcodes>(
                getShell(), barcodeField.getSelectButtonControl(), getModel(), "barcode", Barcodes.class){
            @Override
            protected void customAction(Barcodes retmodel){
                // A barcode without a product, or no choice at all, blanks the shown name; the
                // model's product is changed only when one exists.
                if(retmodel != null && retmodel.getInvent() != null){
                    commandField.setText(retmodel.getInvent().getName());
                    ((TmcScale)TmcScaleEditPanel.this.getModel()).setInvent(retmodel.getInvent());
                }else{
                    commandField.setText("");
                }
            }
        });

        // команда
        commandLabel = new Label(this, SWT.NONE);
        commandLabel.setText("Товар:");

        commandField = new Text(this, SWT.NONE);
        commandField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        commandField.setEnabled(false);

        // PLU
        pluLabel = new Label(this, SWT.NONE);
        pluLabel.setText("PLU:");

        pluSpinner = new Spinner(this, SWT.BORDER);
        // The maximum is raised to Integer.MAX_VALUE so any non-negative PLU fits; the minimum
        // stays at the Spinner default.
        pluSpinner.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(pluSpinner);

        // The grid layout is built at the start but attached only after all children exist.
        this.setLayout(gridLayout);
    }

    @Override
    public void bindValues() {
        // Биндинг плоских полей
        initDefaulBinding();

        // The name field is skipped by the default binding, so it is filled here; with no product
        // it keeps whatever text it had.
        if(getModel().getInvent() != null){
            commandField.setText(getModel().getInvent().getName());
        }
    }
}
