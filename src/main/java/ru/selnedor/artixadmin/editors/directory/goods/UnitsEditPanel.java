/*
 * Two-column form for a Units entry with a code spinner, a name field, a read-only combo of
 * Directory.frunit choices and a check box. Each input is paired with a label in the first column,
 * and bindValues uses only the inherited initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Единицы")
public class UnitsEditPanel extends EditorComposite<Units> {

	@SecurityKey(title = "Код", id = "code")
	private Label codeLabel;

	@SecurityKey(id = "code")
	@BindingKey(autoChanged = true)
	private Spinner codeField;

	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;

	@SecurityKey(id = "name")
	private Text nameField;

	@SecurityKey(id = "flag", title = "Весовой")
	private Button flagChoice;

	@SecurityKey(title = "Мера количества предмета расчета", id = "frunit")
	private Label frunitLabel;

	@SecurityKey(id = "frunit")
	@BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer frunitField;

	public UnitsEditPanel(Composite parent, int style, Units model) {
		super(parent, style, Units.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");

		codeField = new Spinner(this, SWT.BORDER);
		// An SWT Spinner's default upper bound is 100, so without this no code above 100 could be
		// entered. The lower bound stays at its default of 0, so negative codes cannot be entered.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");

		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		frunitLabel = new Label(this, SWT.NONE);
		frunitLabel.setText("Мера количества предмета расчета:");

		// Being read-only, the combo only accepts a pick from Directory.frunit, not typed text.
		frunitField = new ComboViewer(this, SWT.READ_ONLY);
		frunitField.setContentProvider(new ArrayContentProvider());
		frunitField.setLabelProvider(new DirectoryLabelProvider());
		frunitField.setInput(Directory.frunit);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(frunitField.getCombo());

		// An empty filler takes the first column, so the check box lands in the second column
		// under the input fields.
		new Label(this, SWT.NONE);
		flagChoice = new Button(this, SWT.CHECK);
		flagChoice.setText("Весовой");
	}

	@Override
	public void bindValues() {
		// Only this panel's own annotated fields are bound; it has no sub-panels to pass the call
		// to.
		initDefaulBinding();
	}

}
