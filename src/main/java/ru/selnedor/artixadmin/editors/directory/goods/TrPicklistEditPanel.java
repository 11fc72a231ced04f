/*
 * Sub-panel of TrEditPanel with one row, a label and a text field with clear and select buttons,
 * used for the Tr model's picklist value chosen from HierarchicalPicklist entries.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.HierarchicalPicklist;
import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Многоуровневый каталог для перевода")
public class TrPicklistEditPanel extends EditorComposite<Tr> {

	@SecurityKey(title = "Многоуровневый каталог", id = "picklist")
	private Label catalogLabel;

	@SecurityKey(id = "picklist")
	@BindingKey(subField = "name")
	private TextWithClearButton catalogField;

	public TrPicklistEditPanel(Composite parent, int style, Tr model) {
		super(parent, style, Tr.class, model);
	}

	@Override
	public void initialize() {
		// With no margins and no horizontal spacing, the row sits flush inside the parent's stack
		// area.
		GridLayoutFactory.swtDefaults().spacing(0, 5).margins(0, 0).numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);
 
		catalogLabel = new Label(this, SWT.NONE);
		catalogLabel.setText("Многоуровневый каталог: "); 

		catalogField = new TextWithClearButton(this, SWT.NONE);
		// The adapter is tied to the select button, to the model held at this moment, and to
		// property name "picklist" with type HierarchicalPicklist, even though the fields are
		// named catalog. A later setModel does not re-create it.
		catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
				catalogField.getSelectButtonControl(), getModel(), "picklist", HierarchicalPicklist.class));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(catalogField);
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
