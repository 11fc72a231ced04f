/*
 * Form for an account mask with two fields, a mask and a transformation rule, each with a label in
 * a two-column grid. Values are bound to the model by the inherited default binding in bindValues.
 * Each label and its text field share a SecurityKey id, which pairs a caption with its input.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Accountmask;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Поставщики. Маски счетов")
public class AccountmaskEditPanel extends EditorComposite<Accountmask>{


	@SecurityKey(title = "Маска", id="mask")
	private Label labelMask;
	
	@SecurityKey( id="mask")
	private Text textMask;

	@SecurityKey(title = "Правило преобразования", id = "transform")
	private Label labelTransform;

	@SecurityKey(id = "transform")
	private Text textTransform;

	/**
	 * Create the composite
	 */
	public AccountmaskEditPanel(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * No widgets are created here, so the caller must call initialize afterwards, as
	 * AccountmaskEditDialog does.
	 */
	public AccountmaskEditPanel(Composite parent, int style, Accountmask model) {
		super(parent, style, Accountmask.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		labelMask = new Label(this, SWT.NONE);
		labelMask.setText("Маска:");

		textMask = new Text(this, SWT.BORDER);
		// The text fields fill and grab horizontal space only, so the second column stretches with
		// the dialog width while the rows keep their height.
		GridDataFactory
				.fillDefaults()
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textMask);

		labelTransform = new Label(this, SWT.NONE);
		// The \r\n line break splits this caption across two lines.
		labelTransform.setText("Правило преобразования\r\nсчета:");

		textTransform = new Text(this, SWT.BORDER);
		GridDataFactory
				.fillDefaults()
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(textTransform);
		
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

}
