/*
 * Builds a two-column SWT form for a Macroparameters model, with one labelled row for choosing a
 * Cmaction. The constructor only hands parent, style, model class and model to EditorComposite.
 * The widgets are created later by initialize, so the fields stay null until it has run.
 * bindValues defers to the inherited initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Macroparameters;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Параметры макросов")
public class MacroparametersEditPanel extends EditorComposite<Macroparameters> {

    @SecurityKey(id = "cmaction", title = "Действие")
    private Label actionLabel;

    @SecurityKey(id = "cmaction")
    @BindingKey(subField = "cmactionname")
    private TextWithClearButton actionField;

    public MacroparametersEditPanel(Composite parent, int style, Macroparameters model) {
        super(parent, style, Macroparameters.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

        actionLabel = new Label(this, SWT.NONE);
        actionLabel.setText("Действие:");

        actionField = new TextWithClearButton(this, SWT.NONE);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(actionField);
        // The adapter is wired to the field's select button and receives the shell, the panel's
        // model, the property name cmaction and the Cmaction class.
        actionField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), actionField.getSelectButtonControl(),
                getModel(), "cmaction", Cmaction.class));
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }

}
