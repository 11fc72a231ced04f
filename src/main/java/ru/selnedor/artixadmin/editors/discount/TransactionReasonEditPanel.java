/*
 * Editor panel for a TransactionReason that lays out three label-and-text rows, for key, name and
 * description, in a two-column grid. Value binding is handed to the inherited initDefaulBinding.
 * Each label and its text field carry the same SecurityKey id, which pairs them per attribute.
 * Only the private constructor calls initialize; the public, model-taking constructor does not
 * build the widgets itself.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.TransactionReason;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Причина")
public class TransactionReasonEditPanel extends EditorComposite<TransactionReason> {

	/** Поле "Ключ" */
	@SecurityKey(title = "Ключ", id = "key")
	private Label keyLabel;
	/**
	 * Shares the id "key" with keyLabel, so the label and the field fall under one SecurityKey
	 * entry.
	 */
	@SecurityKey(id = "key")
	private Text keyField;

	/** Поле "Название" */
	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;
	@SecurityKey(id = "name")
	private Text nameField;

	/** Поле "Описание" */
	@SecurityKey(title = "Описание", id = "description")
	private Label descriptionLabel;
	@SecurityKey(id = "description")
	private Text descriptionField;

	/**
	 * Builds the widgets immediately by calling initialize, unlike the public constructor below.
	 */
	private TransactionReasonEditPanel(Composite parent, final int style) {
		super(parent, style);
		this.initialize();
	}

	public TransactionReasonEditPanel(Composite parent, int style,
			TransactionReason model) {
		super(parent, style, TransactionReason.class, model);
	}

	@Override
	public void initialize() {
		GridLayout gridLayout = new GridLayout();

		// With two columns each label lands to the left of its field, so widgets must keep being
		// created in label-then-field order to stay paired on one row.
		gridLayout.numColumns = 2;

		keyLabel = new Label(this, SWT.NONE);
		keyLabel.setText("Ключ:");
		keyField = new Text(this, SWT.BORDER);
		// Fills the column horizontally and grabs spare width, but keeps its natural height.
		keyField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		descriptionLabel = new Label(this, SWT.NONE);
		descriptionLabel.setText("Описание:");
		descriptionField = new Text(this, SWT.BORDER);
		descriptionField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true,
				false));

		this.setLayout(gridLayout);
	}

	@Override
	public void bindValues() {
		// All binding is delegated to the inherited initDefaulBinding; nothing is bound by hand
		// here.
		initDefaulBinding();

	}

}
