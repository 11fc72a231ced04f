/*
 * Builds the form for editing a Catalogattribute: a catalog picker, a read-only attribute combo
 * and a titled group whose content changes with the chosen attribute. The group stacks two
 * sub-panels with a StackLayout. One holds alcohol percent, minimum age and ЕГАИС type; the other
 * holds minimum age only. Code 1 shows the first, codes 2 and 5 the second, and any other code
 * shows neither. The same rule is applied once from the model at the end of initialize and again
 * on each combo selection.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Catalogattribute;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Параметры каталога")
public class CatalogattributeEditPanel extends EditorComposite<Catalogattribute> {

    /**
     * Attribute codes that pick the option sub-panel; they are compared both with the model's
     * attribute and with the combo position plus one.
     */
    private static final int AGE_ATTRIBUTE = 2;
    private static final int ALCOHOL_ATTRIBUTE = 1;
    private static final int TABACO_ATTRIBUTE = 5;
    
    @SecurityKey(title = "Код", id = "catalogid")
    private Label codeLabel;
    @SecurityKey(id = "catalog")
    @BindingKey(subField = "catalogname")
    private TextWithClearButton codeField;
    @SecurityKey(title = "Параметр", id = "attribute")
    private Label attributeLabel;
    @SecurityKey(id = "attribute")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer attributeField;
    @SecurityKey(title = "Процент алкоголя", id = "alcoholpercent")
    private Label alcoholpercentLabel;
    @SecurityKey(id = "alcoholpercent")
    @BindingKey(bindingType = BindingType.ALCOHOL)
    private Spinner alcoholpercentField;

    @SecurityKey(title = "Возраст", id = "age")
    private Label ageLabel;
    /**
     * There are two age spinners, one on each sub-panel, both under the same "age" security id.
     */
    @SecurityKey(id = "age")
    private Spinner ageField1;

    @SecurityKey(id = "age")
    private Spinner ageField2;

    public Composite getAlcoholPanel() {
        return alcoholPanel;
    }

    public Composite getAgePanel() {
        return agePanel;
    }

    @SecurityKey(title = "ЕГАИС", id = "egaistype")
    private Label egaistypeLabel;
    @SecurityKey(id = "egaistype")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer egaistypeField;

    /**
     * Shared by the combo listener and the end of initialize: the sub-panel set as topControl here
     * is the only one the group shows.
     */
    private StackLayout optionLayout;
    private Group optionPanel;
    private Composite alcoholPanel;
    private Composite agePanel;

    public CatalogattributeEditPanel(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * Unlike the constructor above, this one does not call initialize, so its caller has to call
     * it before the panel has any widgets.
     */
    public CatalogattributeEditPanel(Composite parent, int style, Catalogattribute model) {
        super(parent, style, Catalogattribute.class, model);
    }

    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Каталог:");

        codeField = new TextWithClearButton(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
        // The select button beside the text is wired to choose a Catalog for the model's "catalog"
        // property, so getModel must already return the model when initialize runs.
        codeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                getShell(), codeField.getSelectButtonControl(), getModel(), "catalog", Catalog.class));

        attributeLabel = new Label(this, SWT.NONE);
        attributeLabel.setText("Параметр:");

        attributeField = new ComboViewer(this, SWT.READ_ONLY);
        attributeField.setContentProvider(new ArrayContentProvider());
        attributeField.setLabelProvider(new DirectoryLabelProvider());
        // The order of Directory.catalogAttributes matters, because the listener below turns the
        // selected position into an attribute code.
        attributeField.setInput(Directory.catalogAttributes);

        attributeField.getCombo().addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Position plus one is taken as the code: position 0 gives 1 and the alcohol
                // panel, positions 1 and 4 give 2 and 5 and the age panel, and positions 2 and 3,
                // or -1 with nothing selected, empty the group. Each branch calls layout because
                // changing topControl alone does not re-arrange the group.
                switch(attributeField.getCombo().getSelectionIndex()+1) {
                    case ALCOHOL_ATTRIBUTE:
                        optionLayout.topControl = alcoholPanel;
                        optionPanel.layout();
                        break;
                    case AGE_ATTRIBUTE:
                    case TABACO_ATTRIBUTE:
                        optionLayout.topControl = agePanel;
                        optionPanel.layout();
                        break;
                    default:
                        optionLayout.topControl = null;
                        optionPanel.layout();
                        break;
                }
            }
        });
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(attributeField.getCombo());

        optionLayout = new StackLayout();
        optionPanel = new Group(this, SWT.NONE);
        optionPanel.setText("Значение");
        optionPanel.setLayout(optionLayout);
        GridDataFactory.fillDefaults().span(2,1).grab(true, true).applyTo(optionPanel);

        alcoholPanel = new Composite(optionPanel, SWT.NONE);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(alcoholPanel);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(alcoholPanel);

        alcoholpercentLabel = new Label(alcoholPanel, SWT.NONE);
        alcoholpercentLabel.setText("Процент алкоголя:");

        alcoholpercentField = new Spinner(alcoholPanel, SWT.BORDER);
        // Selection 0, range 0 to 9900 with 2 decimal digits, so the user sees 0.00 to 99.00; the
        // arrow step of 100 moves by 1.00 and the page step of 1000 by 10.00, and 40.00 is held as
        // 4000.
        alcoholpercentField.setValues(0 , 0 , 9900, 2, 100, 1000);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(alcoholpercentField);

        addAgeLabel(alcoholPanel);

        ageField1 = new Spinner(alcoholPanel, SWT.BORDER);
        ageField1.setMaximum(200);
        ageField1.setMinimum(0);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(ageField1);

        egaistypeLabel = new Label(alcoholPanel, SWT.NONE);
        egaistypeLabel.setText("ЕГАИС:");

        egaistypeField = new ComboViewer(alcoholPanel, SWT.READ_ONLY);
        egaistypeField.setContentProvider(new ArrayContentProvider());
        egaistypeField.setLabelProvider(new DirectoryLabelProvider());
        egaistypeField.setInput(Directory.egaistype);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(egaistypeField.getCombo());

        agePanel = new Composite(optionPanel, SWT.NONE);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(agePanel);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(agePanel);

        addAgeLabel(agePanel);

        ageField2 = new Spinner(agePanel, SWT.BORDER);
        ageField2.setMaximum(200);
        ageField2.setMinimum(0);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(ageField2);

        // Same mapping as the listener but from the raw code; a null or other code leaves
        // topControl null, so the group starts empty.
        if (getModel().getAttribute() != null) {
            if (getModel().getAttribute() == ALCOHOL_ATTRIBUTE) {
                optionLayout.topControl = alcoholPanel;
            } else if (getModel().getAttribute() == AGE_ATTRIBUTE ||
                    getModel().getAttribute() == TABACO_ATTRIBUTE) {
                optionLayout.topControl = agePanel;
            }
        }
    }

    /**
     * Called once for each sub-panel, so the ageLabel field ends up holding the label on agePanel.
     */
    private void addAgeLabel(Composite composite) {
        ageLabel = new Label(composite, SWT.NONE);
        ageLabel.setText("Мин. возраст покупателя:");
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
