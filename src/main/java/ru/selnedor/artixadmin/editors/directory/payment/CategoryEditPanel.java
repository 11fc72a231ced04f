/*
 * Builds a two-column form for editing a payment Category, with code and name text fields and,
 * unless hasParent is set, an agent field whose select button opens a directory choice of Agent.
 * The main-window constructor builds the controls at once. The dialog constructor only stores the
 * model and the flag, so the owner must call initialize afterwards, once the flag holds its final
 * value. Each label and its control share a SecurityKey id, and bindValues hands the annotated
 * fields to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования категорий платежей
 */
@SecurityKey(title="Категории")
public class CategoryEditPanel extends EditorComposite<Category> {
		
	/**
	 * When true, the agent row is not built, so labelAgent and agent stay null. Only the dialog
	 * constructor can set it.
	 */
	private boolean hasParent=false;
	/**
	 * Создает редактор для основного окна
	 * @param parent
	 * @param style
	 */
	public CategoryEditPanel(Composite parent, int style) {
		super(parent,style);
		// hasParent is still false at this point, so the main-window editor always gets the agent
		// row.
		initialize();
	}
	/**
	 * Создает редактор для диалогового окна
	 * @param parent
	 * @param style
	 * @param model
	 */
	public CategoryEditPanel(boolean hasParent_,Composite parent, int style, Category model) {
		super(parent,style,Category.class,model);
		// Set after super returns, and initialize is not called here, so a later initialize call
		// sees this value.
		hasParent=hasParent_;
	}
	
	public void initialize(){
		// Set layout of form
		GridLayout gridLayout = new GridLayout();
		// Each row is a label followed by its field, so controls must be created in label, field
		// order to keep the pairs on one line.
		gridLayout.numColumns = 2;
		this.setLayout(gridLayout);
		
		if (!hasParent){
			// приходится подключить компоненты самостоятельно
			labelAgent = new Label(this, SWT.NONE);
			labelAgent.setText("Агент:");
			agent = new TextWithClearButton(this, SWT.NONE);
			agent.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			// The adapter gets the model held at this moment and the property name "agent". Its
			// button lets the user pick an Agent for that property.
			agent.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), agent.getSelectButtonControl(), 
					this.getModel(), "agent", Agent.class));
		}
		labelCode = new Label(this, SWT.NONE);
		labelCode.setText("Код:");
		textCode = new Text(this, SWT.BORDER);
		textCode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		labelName = new Label(this, SWT.NONE);
		labelName.setText("Наименование:");
		textName = new Text(this, SWT.BORDER);
		textName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));		
	}
	
	@SecurityKey(title = "Агент",id = "agent")
	private Label labelAgent;
	
	/**
	 * The BindingKey points the binding at the name sub-field of the referenced agent rather than
	 * at the object itself.
	 */
	@SecurityKey(id = "agent")
	@BindingKey(subField="name")
	private TextWithClearButton agent;
	
	@SecurityKey(title = "Код",id = "categorycode")
	private Label labelCode;
	
	@SecurityKey(id = "categorycode")
	private Text textCode;
	
	@SecurityKey(title = "Наименование",id = "name")
	private Label labelName;
	
	@SecurityKey(id = "name")
	private Text textName;
	
	public void bindValues() {
		initDefaulBinding();
	}
}
