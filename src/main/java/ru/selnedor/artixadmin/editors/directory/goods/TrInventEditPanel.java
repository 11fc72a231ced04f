/*
 * Sub-panel of TrEditPanel with one row, a label and a text field with clear and select buttons,
 * used for the Tr model's invent value.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Товар для перевода")
public class TrInventEditPanel extends EditorComposite<Tr> {

	@SecurityKey(title = "Товар", id = "invent")
	private Label inventLabel;

	@SecurityKey(id = "invent")
	@BindingKey(subField = "name")
	private TextWithClearButton inventField;

	public TrInventEditPanel(Composite parent, int style, Tr model) {
		super(parent, style, Tr.class, model);
	}

	@Override
	public void initialize() {
		// With no margins and no horizontal spacing, the row sits flush inside the parent's stack
		// area.
		GridLayoutFactory.swtDefaults().spacing(0, 5).margins(0, 0).numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		inventLabel = new Label(this, SWT.NONE);
		inventLabel.setText("Товар: "); 

		inventField = new TextWithClearButton(this, SWT.NONE);
		// The adapter is tied to the select button, to the model held at this moment, and to
		// property name "invent" with type Invent. A later setModel does not re-create it.
		inventField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
				inventField.getSelectButtonControl(), getModel(), "invent", Invent.class));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(inventField);
	}

	@Override
	protected Tr getActualModel(Tr model) {
		// The model is returned as given, with no other object taken from it.
		return model;
	}

	@Override
	public void bindValues() {
		// Only this panel's own annotated fields are bound; it has no sub-panels to pass the call
		// to.
		initDefaulBinding();
	}
}
