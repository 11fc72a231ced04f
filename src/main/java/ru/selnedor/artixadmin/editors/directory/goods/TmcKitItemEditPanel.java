/*
 * Two-column form for one kit item: a goods field picked from the Barcodes directory and a
 * three-decimal quantity spinner. The goods field is bound through its barcode sub-field and its
 * select button opens a directory choice tied to the model's "invent" property. The quantity is
 * bound as a QUANTITY value, and focus on opening goes to the quantity.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.TmcKitItem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Товары комплекта")
public class TmcKitItemEditPanel extends EditorComposite<TmcKitItem> {
    @SecurityKey(title = "Товар", id = "invent")
    private Label inventLabel;
    @SecurityKey(id = "invent")
    @BindingKey(subField = "barcode")
    private TextWithClearButton inventField;
    @SecurityKey(title = "Количество", id = "quantity")
    private Label quantityLabel;
    @SecurityKey(id = "quantity")
    @BindingKey(bindingType = BindingType.QUANTITY)
    private Spinner quantityField;

    /**
     * Constructor without a model; unlike the public one, it builds the widgets itself by calling
     * initialize.
     */
    private TmcKitItemEditPanel(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * Builds no widgets; the caller must call initialize, as TmcKitItemEditDialog does.
     */
    public TmcKitItemEditPanel(Composite parent, int style, TmcKitItem model) {
        super(parent, style, TmcKitItem.class, model);
    }

    @Override
    public void initialize() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        inventLabel = new Label(this, SWT.NONE);
        inventLabel.setText("Штрих-код товара:");

        inventField = new TextWithClearButton(this, SWT.NONE);
        inventField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The select button opens a choice from the Barcodes directory for the model's "invent"
        // property. getModel() is read at this moment, so the model must already be set when
        // initialize runs.
        inventField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), inventField.getSelectButtonControl(), getModel(),
                "invent", Barcodes.class));

        quantityLabel = new Label(this, SWT.NONE);
        quantityLabel.setText("Количество:");

        quantityField = new Spinner(this, SWT.BORDER);
        // The spinner stores an integer scaled by 10^digits, so this maximum is shown as
        // 2147483.647 once three digits are set.
        quantityField.setMaximum(Integer.MAX_VALUE);
        // With three digits, a stored 1500 is shown as 1.500.
        quantityField.setDigits(3);
        quantityField
                .setIncrement((int) Math.pow(10, quantityField.getDigits()));
        quantityField
                .setPageIncrement((int) Math.pow(10,
                        quantityField.getDigits() + 1));
        GridDataFactory.fillDefaults().grab(true, false)
                .applyTo(quantityField);

        this.setLayout(gridLayout);
    }

    @Override
    public boolean setFocus() {
        // Focus goes to the quantity rather than the first control, so the amount can be typed
        // straight away.
        return quantityField.setFocus();
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
