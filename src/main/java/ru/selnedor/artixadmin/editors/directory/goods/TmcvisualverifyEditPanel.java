/*
 * Form with a single field that chooses the item (Invent) for a Tmcvisualverify row. The field
 * opens an item selection dialog with an extra filter criterion and stores the choice in the
 * model's "tmc" property. bindValues relies on the default binding, with the text showing the
 * item's name.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Tmcvisualverify;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Товары с визуальным подбором")
public class TmcvisualverifyEditPanel extends EditorComposite<Tmcvisualverify> {

	/**
	 * The label and the field share the "tmc" security id and fall under one key.
	 */
	@SecurityKey(title = "Товар", id = "tmc")
	private Label tmcLabel;

	@SecurityKey(id = "tmc")
	@BindingKey(subField = "name")
	private TextWithClearButton tmcField;

	public TmcvisualverifyEditPanel(Composite parent, int style, Tmcvisualverify model) {
		super(parent, style, Tmcvisualverify.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		tmcLabel = new Label(this, SWT.NONE);
		tmcLabel.setText("Товар");

		tmcField = new TextWithClearButton(this, SWT.NONE);
		DirectorySelectDialogState dialogState = new DirectorySelectDialogState();
		ObvazaFilter<Invent> filter = new ObvazaFilter<Invent>(Invent.class);
		// Extra EQ_PROPERTY criterion over Invent's "code" and "bcode" for the selection dialog.
		filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ_PROPERTY,
				new Object[]{"code", "bcode"}));
		dialogState.setAdditionalFilter(filter);
		// The choice adapter gets the shell, the select button, the model and the target property
		// "tmc".
		tmcField.addSelectionListener(new DirectoryChoiceSelectionAdapter(this.getShell(),
				tmcField.getSelectButtonControl(), this.getModel(), "tmc", Invent.class, dialogState));

		GridDataFactory.fillDefaults()
					   .grab(true, false)
					   .applyTo(tmcField);

	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

}
