/*
 * Form for one Actionparameter: an order spinner, a name and a value in a two-column grid. For a
 * new parameter, initDefault reads the owning Cmaction's parameter collection after a LoadUtils
 * call and sets the order to one more than the largest existing order. update writes the model's
 * current order back into the spinner, which the dialog relies on after a save that keeps it open.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.lazyload.LoadUtils;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования параметра действия
 *
 * @see Actionparameter
 */
@SecurityKey(title = "Параметры действия")
public class ActionParameterEditPanel extends EditorComposite<Actionparameter> {

    @SecurityKey(title = "Порядок", id = "parameterorder")
    private Label orderLabel;

    @SecurityKey(id = "parameterorder")
    private Spinner orderField;

    @SecurityKey(title = "Значение", id = "parametervalue")
    private Label valueLabel;

    @SecurityKey(id = "parametervalue")
    private Text valueField;

    @SecurityKey(title = "Название", id = "parametername")
    private Label nameLabel;

    @SecurityKey(id = "parametername")
    private Text nameField;

    /**
     * Конструктор
     */
    public ActionParameterEditPanel(Composite parent, int style, Actionparameter model) {
        super(parent, style, Actionparameter.class, model);
    }

    @Override
    public void initialize() {
        // Unlike the other panels here, the layout is applied first and super.initialize runs at
        // the end, once all widgets exist.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        orderLabel = new Label(this, SWT.NONE);
        orderLabel.setText("Порядок:");
        orderField = new Spinner(this, SWT.BORDER);
        orderField.setMaximum(Integer.MAX_VALUE);
        orderField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // Name is created before value, so the name row appears above the value row whatever the
        // order of the field declarations.
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        valueLabel = new Label(this, SWT.NONE);
        valueLabel.setText("Значение:");
        valueField = new Text(this, SWT.BORDER);
        valueField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        super.initialize();
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }

    @Override
    public void initDefault(Actionparameter model) {
        // The new parameter must already have its Cmaction set, because the loop below reads that
        // action's collection.
        Cmaction cmaction = model.getCmaction();
        LoadUtils loadUtils = ObvazaAdminActivator.getDefault().getBeanByClass(LoadUtils.class);
        // Called with the same Cmaction as both arguments and the flag true, before the loop reads
        // getActionparameterCollection.
        loadUtils.deepCopyCollection(cmaction, cmaction, true);
        // Новый параметр получает порядок на единицу больше максимального
        Integer maxorder = Integer.valueOf(0);
        // Example: existing orders 1, 4 and 2 give maxorder 4 and a new order 5; with no
        // parameters maxorder stays 0 and the new order is 1. Each existing order is unboxed in
        // the comparison, so each must be non-null.
        for (Actionparameter ap : cmaction.getActionparameterCollection()) {
            if (ap.getParameterorder() > maxorder) {
                maxorder = ap.getParameterorder();
            }
        }

        model.setParameterorder(maxorder + 1);
        super.initDefault(model);
    }

    @Override
    public void update() {
        // Copies the model's order straight into the spinner, then lets the base update run.
        orderField.setSelection(getActualModel().getParameterorder());
        super.update();
    }
}
