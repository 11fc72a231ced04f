/*
 * Builds the basic tab of the currency editor as a three-column grid, with one label per row and
 * an input spanning the other two columns, plus a stacked option area. The option area holds a
 * nested processing panel that shares this panel's Valut model. The field annotations pair each
 * label with its input under a shared security id and tell the framework how to bind each widget
 * to the model. The model, binding, bind refresh and rights calls are each passed on to the nested
 * panel so it stays in step with this one.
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
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Access keys of this tab nest under ValutEditPanel. Each label and its input share one id, so
 * rights for that id cover both widgets.
 */
@SecurityKey(title = "Базовые", parent = ValutEditPanel.class)
public class ValutBasicEditPanel extends EditorComposite<Valut> {
	
	@SecurityKey(title = "Код", id = "code")
	private Label codeLabel;

	@SecurityKey(id = "code")
	@BindingKey(autoChanged = true)
	private Spinner codeField;

	@SecurityKey(title = "Обозначение", id = "chr")
	private Label chrLabel;

	@SecurityKey(id = "chr")
	private Text chrField;
	
	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;

	@SecurityKey(id = "name")
	private Text nameField;
	
	@SecurityKey(title = "Тип оплаты в ФР", id = "type")
	private Label typeLabel;

	/**
	 * The fiscal payment type is bound as a string value, while the rounding, rule and operation
	 * combos below are bound as integers.
	 */
	@SecurityKey(id = "type")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_STRING)
	private ComboViewer typeField;
	
	@SecurityKey(title = "Округлять", id = "decpoint")
	private Label decpointLabel;

	@SecurityKey(id = "decpoint")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer decpointField;

	@SecurityKey(title = "Правило", id = "round")
	private Label roundLabel;

	@SecurityKey(id = "round")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer roundField;
	
	@SecurityKey(title = "Тип оплаты в программе", id = "operation")
	private Label operationLabel;

	@SecurityKey(id = "operation")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer operationField;
	
	/**
	 * Selects which child of optionPanel is shown. A null topControl leaves the option area empty.
	 */
	private StackLayout optionLayout;
	
	@SecurityKey(title = "Опциональная")
	private Composite optionPanel;

	@SecurityKey(title = "Выбор процессинга")
	private EditorComposite<Valut> processingPanel;
	
	public ValutBasicEditPanel(final Composite parent, final int style, final Valut model) {
		super(parent, style, Valut.class, model);
	}
	
	@Override
	public void initialize() {
		// The three columns are one label column plus two columns that every input spans.
		GridLayoutFactory.swtDefaults().spacing(0, 5).numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).grab(true, true).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		
		codeField = new Spinner(this, SWT.BORDER);
		// An SWT Spinner's default maximum is 100, so it is raised to let any non-negative int
		// code be entered. The minimum stays at the default of 0.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(codeField);
		
		chrLabel = new Label(this, SWT.NONE);
		chrLabel.setText("Обозначение:");
		
		chrField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(chrField);
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		
		nameField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(nameField);
		
		decpointLabel = new Label(this, SWT.NONE);
		decpointLabel.setText("Округлять:");
		
		decpointField = new ComboViewer(this, SWT.READ_ONLY);
		decpointField.setContentProvider(new ArrayContentProvider());
		decpointField.setLabelProvider(new DirectoryLabelProvider());
		// The entries come from the shared Directory list. DirectoryLabelProvider turns each entry
		// into the text shown in the read-only combo.
		decpointField.setInput(Directory.valutDescpoints);
		
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(decpointField.getCombo());
		
		roundLabel = new Label(this, SWT.NONE);
		roundLabel.setText("Правило:");
		
		roundField = new ComboViewer(this, SWT.READ_ONLY);
		roundField.setContentProvider(new ArrayContentProvider());
		roundField.setLabelProvider(new DirectoryLabelProvider());
		roundField.setInput(Directory.valutRounds);
		
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(roundField.getCombo());
		
		typeLabel = new Label(this, SWT.NONE);
		typeLabel.setText("Тип оплаты в ФР:");
		
		typeField = new ComboViewer(this, SWT.READ_ONLY);
		typeField.setContentProvider(new ArrayContentProvider());
		typeField.setLabelProvider(new DirectoryLabelProvider());
		typeField.setInput(Directory.valutTypes);

		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(typeField.getCombo());
		
		operationLabel = new Label(this, SWT.NONE);
		operationLabel.setText("Тип оплаты в программе:  ");
		
		operationField = new ComboViewer(this, SWT.READ_ONLY);
		operationField.setContentProvider(new ArrayContentProvider());
		operationField.setLabelProvider(new DirectoryLabelProvider());
		operationField.setInput(Directory.valutOpertaion);
		
		// A programmatic select does not fire SWT selection events, so this preselection leaves
		// the option area as it is.
		operationField.getCombo().select(0);
		// This listener runs only on user selection. It therefore reads optionLayout and
		// processingPanel after initialize has assigned them further down.
		operationField.getCombo().addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// the third operation entry shows the processing panel
				switch (operationField.getCombo().getSelectionIndex()) {
					case 2:
						optionLayout.topControl = processingPanel;
						// layout() is needed for the StackLayout to show the new top control.
						// Without it, the change would not appear until the next layout pass.
						optionPanel.layout();
						
						break;
					default:
						optionLayout.topControl = null;
						optionPanel.layout();
						
						break;
				}
			}
			
		});
		
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(operationField.getCombo());
		
		// The stack layout must exist before optionPanel uses it and before the stored operation
		// picks the initial top control below.
		optionLayout = new StackLayout();
		
		optionPanel = new Composite(this, SWT.NONE);
		optionPanel.setLayout(optionLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(optionPanel);
		
		// The nested panel is built on the same model instance. Its parent dialog is set before
		// initialize, the same order the other panels use.
		processingPanel = new ValutOtherProcessingEditPanel(optionPanel, SWT.NONE, getModel());
		processingPanel.setParentDialog(getParentDialog());
		processingPanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(processingPanel);
		
		// The operation is a boxed value, so null is checked first. A stored operation of 10 shows
		// the processing panel when the editor opens, while null or any other value leaves the
		// area empty.
		if ((getModel().getOperation() != null) && (getModel().getOperation() == 10)) {
			optionLayout.topControl = processingPanel;
		}
		
		// Two empty labels fill the grid cells left after the option area.
		new Label(this, SWT.NONE);
		new Label(this, SWT.NONE);
	}

	@Override
	public Valut getActualModel(final Valut model) {
		// The model is returned as it is, because the bound widgets write straight into it.
		return model;
	}

	@Override
	public void setModel(final Valut model) {
		// The nested panel gets the same model so both panels edit one Valut.
		super.setModel(model);

		if (processingPanel != null) {
			processingPanel.setModel(model);
		}
	}

	@Override
	public void bindValues() {
		// Binds only this panel's annotated fields; the nested panel binds its own fields.
		initDefaulBinding();

		if (processingPanel != null) {
			processingPanel.bindValues();
		}
	}
	
	@Override
	public void updateBind() {
		// The null checks let these forwarding calls run before initialize has created the nested
		// panel.
		super.updateBind();

		if (processingPanel != null) {
			processingPanel.updateBind();
		}
	}

	@Override
	public void applyRights() {
		// Rights are applied to the nested panel before this panel's own.
		if (processingPanel != null) {
			processingPanel.applyRights();
		}

		super.applyRights();
	}
	
}
