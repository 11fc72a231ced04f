/*
 * Editor panel for a Verification: a two-column grid of labeled controls for the code (spinner),
 * name (text), type and verification attribute (read-only combos filled from Directory arrays).
 * Binding runs through the inherited initDefaulBinding. BindingKey marks the code as autoChanged
 * and the two combos as directory-list bindings of string and integer kind. initDefault presets
 * the model's type after the base defaults. The model-taking constructor does not build the
 * widgets, so initialize is called separately.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования способа верификации
 */
@SecurityKey(title = "Способы верификации")
public class VerificationEditPanel extends EditorComposite<Verification> {

	/** Поле "Код" */
	@SecurityKey(title = "Код", id = "idverification")
	private Label codeLabel;
	/**
	 * The only field here marked autoChanged.
	 */
	@SecurityKey(id = "idverification")
	@BindingKey(autoChanged = true)
	private Spinner codeField;

	/** Поле "Название" */
	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;
	@SecurityKey(id = "name")
	private Text nameField;

	/** Поле "Тип" */
	@SecurityKey(title = "Тип", id = "type")
	private Label typeLabel;
	/**
	 * Bound as a string directory list, whereas the attribute combo below is bound as an integer
	 * one.
	 */
	@SecurityKey(id = "type")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_STRING)
	 private ComboViewer typeField;

	/** Поле "Признак верификации" */
	@SecurityKey(title = "Признак верификации", id = "attribute")
	private Label attributeLabel;
	@SecurityKey(id = "attribute")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	 private ComboViewer attributeField;

	/**
	 * Конструктор
	 * 
	 * @param parent
	 * @param style
	 */
	private VerificationEditPanel(Composite parent, final int style) {
		// The private constructor builds the widgets at once; the public one does not.
		super(parent, style);
		this.initialize();
	}

	/**
	 * Конструктор
	 * 
	 * @param parent
	 * @param style
	 * @param model
	 *            - модель
	 */
	public VerificationEditPanel(Composite parent, int style,
			Verification model) {
		super(parent, style, Verification.class, model);
	}

	/**
	 * Инициализация панели
	 */
	@Override
	public void initialize() {
		GridLayout gridLayout = new GridLayout();

		gridLayout.numColumns = 2;

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		codeField = new Spinner(this, SWT.BORDER);
		// SWT spinners default to a maximum of 100; raising it to Integer.MAX_VALUE lets any
		// non-negative int be entered as the code, with the minimum left at its default of 0.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		// Limits typed input for the name to 30 characters.
		nameField.setTextLimit(30);

		typeLabel = new Label(this, SWT.NONE);
		typeLabel.setText("Тип:");
		// READ_ONLY limits the type to the entries of Directory.verificationTypes, each shown
		// through DirectoryLabelProvider.
		typeField = new ComboViewer(this, SWT.READ_ONLY);
		typeField.setContentProvider(new ArrayContentProvider());
		typeField.setLabelProvider(new DirectoryLabelProvider());
		typeField.setInput(Directory.verificationTypes);
		
		attributeLabel = new Label(this, SWT.NONE);
		attributeLabel.setText("Признак верификации:");
		// Same setup as the type combo, but its entries come from
		// Directory.verificationAttrubuteTypes.
		attributeField = new ComboViewer(this, SWT.READ_ONLY);
		attributeField.setContentProvider(new ArrayContentProvider());
		attributeField.setLabelProvider(new DirectoryLabelProvider());
		attributeField.setInput(Directory.verificationAttrubuteTypes);

		this.setLayout(gridLayout);
	}

	@Override
	public void initDefault(Verification model) {
		// The base defaults run first, so the type assigned on the next line is the value that
		// remains.
		super.initDefault(model);		
		//По умолчанию тип способа верификации - AUTO.
		model.setType("AUTO");
	}
	
	@Override
	public void bindValues() {
		// Binding relies entirely on the inherited initDefaulBinding and the field annotations.
		initDefaulBinding();
	}

}
