/*
 * Form for a supplier product with two rows: a read-only combo for the agent payment-object
 * attribute, and a product field filled by picking an Invent record. The combo lists
 * Directory.agentPaymentobjects and binds as a directory integer list, while the product field
 * binds through the code sub-field. initialize creates the combo row first, then the product row,
 * and sets the two-column layout last. bindValues defers to the default binding.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.payment.TmcSupplier;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Товар поставщика")
public class TmcSupplierEditPanel extends EditorComposite<TmcSupplier>
{

    @SecurityKey(title = "Товар", id = "invent")
    private Label inventLabel;

    @SecurityKey(id = "invent")
    @BindingKey(subField = "code")
    private TextWithClearButton inventField;

    @SecurityKey(title = "Признак агента по предмету расчета", id = "agentPaymentobject")
    private Label agentpaymentobjectLabel;

    @SecurityKey(id = "agentPaymentobject")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer agentpaymentobject;

    /**
     * Builds the widgets at once, without a model; it is reachable only from inside this class.
     */
    private TmcSupplierEditPanel(Composite parent, int style)
    {
        super(parent, style);
        initialize();
    }

    /**
     * Leaves widget creation to the caller; TmcSupplierEditDialog calls initialize after
     * setParentDialog.
     */
    public TmcSupplierEditPanel(Composite parent,
                                int       style,
                                TmcSupplier   Model)
    {
        super(parent, style, TmcSupplier.class, Model);
    }

    @Override
    public void initialize()
    {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        agentpaymentobjectLabel = new Label(this, SWT.NONE);
        agentpaymentobjectLabel.setText("Признак агента по предмету расчета:");
        // READ_ONLY lets the user pick only one of the listed entries, not type a value.
        agentpaymentobject = new ComboViewer(this, SWT.READ_ONLY);
        // ArrayContentProvider turns the input array or collection into combo items, and
        // DirectoryLabelProvider supplies the text for each item.
        agentpaymentobject.setContentProvider(new ArrayContentProvider());
        agentpaymentobject.setLabelProvider(new DirectoryLabelProvider());
        agentpaymentobject.setInput (Directory.agentPaymentobjects);
        // Layout data goes on the underlying Combo, which is the widget that actually sits in the
        // grid.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(agentpaymentobject.getCombo());

        inventLabel = new Label(this, SWT.NONE);
        inventLabel.setText("Код товара:");
        inventField = new TextWithClearButton(this, SWT.NONE);
        inventField.setLayoutData(new GridData(SWT.FILL, 0, true, false));
        // The select button opens a choice of Invent records for the model's invent property.
        inventField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), inventField.getSelectButtonControl(), getModel(),
                "invent", Invent.class));

        // The two-column grid is applied after both rows exist, so each label sits beside its
        // control.
        setLayout(gridLayout);
    }

    @Override
    public void bindValues()
    {
        initDefaulBinding();
    }

}
