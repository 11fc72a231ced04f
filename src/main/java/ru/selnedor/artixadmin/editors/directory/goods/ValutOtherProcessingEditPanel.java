/*
 * Edits the processing settings of a Valut. A read-only combo picks the processing module from a
 * directory list, and a stacked option area below it shows the processing-directory sub-panel only
 * for two of the module choices. The combo's selection listener swaps the stack's top control and
 * clears the directory text when it hides the sub-panel. The nested ValutPayprocdirEditPanel is
 * created in initialize, and setModel, bindValues, updateBind and applyRights each forward to it
 * once it exists.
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
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.binding.ModelType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Процессинг")
public class ValutOtherProcessingEditPanel extends EditorComposite<Valut> {
	
	@SecurityKey(id="payprocmodule",title="Название плагина процессинга")
	private Label payprocmoduleLabel;
	@SecurityKey(id="payprocmodule")
	@BindingKey(modelType=ModelType.JAVA_BEAN, bindingType=BindingType.DIRECTORY_LIST_STRING)
	private ComboViewer payprocmoduleComboBox;
	
    /**
     * Its top control is either payprocdirPanel or null (an empty area). Only the combo listener
     * and the end of initialize set it.
     */
    private StackLayout optionLayout;
	@SecurityKey(title="Опциональная")
    private Composite optionPanel;
	@SecurityKey(title="Путь директории процессинга")
	private ValutPayprocdirEditPanel payprocdirPanel;
	
	public ValutOtherProcessingEditPanel(Composite parent, int style, Valut model) {
		super(parent, style, Valut.class, model);
	}

	@Override
	public void initialize() {

		// The label and the combo, which spans two columns, fill the first row. The option panel
		// then spans two columns of the next row.
		GridLayoutFactory.swtDefaults().spacing(0, 5).margins(0, 0).numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		payprocmoduleLabel = new Label(this, SWT.NONE);
		payprocmoduleLabel.setText("Название плагина процессинга:  ");
		payprocmoduleComboBox = new ComboViewer(this, SWT.READ_ONLY);
		payprocmoduleComboBox.setContentProvider(new ArrayContentProvider());
		payprocmoduleComboBox.setLabelProvider(new DirectoryLabelProvider());
		payprocmoduleComboBox.setInput(Directory.valutProcessingPayprocmoduleTypes);
		// Matches on the displayed combo text, not the stored module value. Each of the two listed
		// texts brings up the directory panel and returns early. Any other choice falls through,
		// empties the directory field and leaves the stack with no top control.
		payprocmoduleComboBox.getCombo().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				switch (payprocmoduleComboBox.getCombo().getText()) {
				case "Инпас":
				case "Аркус (юр.лица)":			
					optionLayout.topControl = payprocdirPanel;
                    // A StackLayout only shows a new top control after the composite is laid out
                    // again.
                    optionPanel.layout();
                    return;
				}
				// Covers a selection that arrives before the sub-panel or its text field has been
				// built.
				if (payprocdirPanel != null && payprocdirPanel.getPayprocdirField() != null) {
					payprocdirPanel.getPayprocdirField().setText("");
				}
                optionLayout.topControl = null;
                optionPanel.layout();
            }
		});
        GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(payprocmoduleComboBox.getControl());
                
        // The listener above reads optionLayout and optionPanel only when a selection happens, and
        // by then these lines have assigned them.
        optionLayout = new StackLayout();
        optionPanel = new Composite(this, SWT.NONE);
        optionPanel.setLayout(optionLayout);
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(optionPanel);

        // The sub-panel shares this panel's model and parent dialog. setParentDialog runs before
        // initialize, the same order VatEditDialog uses for its edit panel.
        payprocdirPanel = new ValutPayprocdirEditPanel(optionPanel, SWT.NONE, getModel());
        payprocdirPanel.setParentDialog(getParentDialog());
        payprocdirPanel.initialize();
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(payprocdirPanel);
        
        // When the panel opens, the directory panel is shown only if the model has an operation
        // and its stored module equals one of the two library identifiers. Otherwise the stack
        // starts empty.
        if (getModel().getOperation() != null) {
			if ("libProcessingInpas".equals(getModel().getPayprocmodule()) ||
					"libProcessingArcusMultimerchant".equals(getModel().getPayprocmodule())) {
		        optionLayout.topControl = payprocdirPanel;
			} 
        }
	}

	@Override
	protected Valut getActualModel(Valut model) {
		return model;
	}
	
	@Override
	public void setModel(Valut model) {
		// payprocdirPanel stays null until initialize runs, so a model set earlier reaches only
		// this panel.
		super.setModel(model);

		if (payprocdirPanel != null) {
			payprocdirPanel.setModel(model);
		}
	}
	
	@Override
	public void bindValues() {
		initDefaulBinding();
		
		if (payprocdirPanel != null) {
			payprocdirPanel.bindValues();
		}
	}
	
	@Override
	public void updateBind() {
		super.updateBind();

		if (payprocdirPanel != null) {
			payprocdirPanel.updateBind();
		}
	}
	
	@Override
	public void applyRights() {
		// The nested panel's rights are applied before this panel's own.
		if (payprocdirPanel != null) {
			payprocdirPanel.applyRights();
		}
		super.applyRights();
	}

}
