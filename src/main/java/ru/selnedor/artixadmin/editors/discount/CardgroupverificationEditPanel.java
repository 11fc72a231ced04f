/*
 * Edit panel for a Cardgroupverification record, laid out as a two-column grid with three inputs:
 * an input-source combo, a verification field picked from a Verification directory, and an
 * extra-verification checkbox. initialize builds these widgets and must run before bindValues,
 * which hands binding of the widget fields to the base class. Each label and its control carry the
 * same SecurityKey id.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Cardgroupverification;
import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Способ верификации для группы карт")
public class CardgroupverificationEditPanel extends EditorComposite<Cardgroupverification> {

    @SecurityKey(title="Способ верификации", id = "verification")
    private Label verificationLabel;

    @SecurityKey(id = "verification")
    @BindingKey(subField = "name")
    private TextWithClearButton verificationField;
    
    @SecurityKey(title="Способ ввода", id = "inputsource")
    private Label inputsourceLabel;

    @SecurityKey(id = "inputsource")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer inputsourceChoice;

    @SecurityKey(title="Дополнительная верификация", id = "extraverification")
    private Button extraverification;

    /**
     * Calls initialize at once. The public constructor below does not, so whoever uses it must
     * call initialize before bindValues.
     */
    private CardgroupverificationEditPanel(Composite parent, int style) {
        super(parent, style);
        this.initialize();
    }

    public CardgroupverificationEditPanel(Composite parent, int style, Cardgroupverification model) {
        super(parent, style, Cardgroupverification.class, model);
    }

    @Override
    public void initialize() {

        // Two columns: each label takes one cell and its control takes the next. The checkbox
        // spans both columns.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        
        inputsourceLabel = new Label(this, SWT.NONE);
        inputsourceLabel.setText("Способ ввода:");
        
        inputsourceChoice = new ComboViewer(this, SWT.READ_ONLY);
        inputsourceChoice.setContentProvider(new ArrayContentProvider());
        inputsourceChoice.setLabelProvider(new DirectoryLabelProvider());
        inputsourceChoice.setInput(Directory.inputsourceMode);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(inputsourceChoice.getControl());
        
        verificationLabel = new Label(this, SWT.NONE);
        verificationLabel.setText("Способ верификации:");
        
        verificationField = new TextWithClearButton(this, SWT.NONE);
        // The select button gets a directory-choice adapter tied to the model from getModel(), its
        // verification property and Verification as the entry type. The model must already be set,
        // which the public constructor does through super.
        verificationField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
                                                                                   verificationField.getSelectButtonControl(),
                                                                                   getModel(),
                                                                                   "verification",
                                                                                   Verification.class));

        GridDataFactory.fillDefaults().grab(true, false).applyTo(verificationField);

        extraverification = new Button(this, SWT.CHECK);
        extraverification.setText("Дополнительная верификация");
        
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(2, 1).grab(true,
                                                                                 false).applyTo(extraverification);

        // The layout is set after all children are added. Grid cells fill in creation order, which
        // is why each label is created right before its control.
        this.setLayout(gridLayout);
    }

    @Override
    public void bindValues() {
        // Binding is the base-class default. The widget fields it binds stay null until initialize
        // has run.
        this.initDefaulBinding();
    }
}
