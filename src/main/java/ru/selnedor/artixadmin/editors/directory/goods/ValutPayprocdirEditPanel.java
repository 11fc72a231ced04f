/*
 * Small editor panel with a label and a bordered text field for a Valut's processing-directory
 * path, laid out in two columns with the field stretching horizontally.
 * ValutOtherProcessingEditPanel places it in its stacked option area and reaches the field through
 * getPayprocdirField to clear it.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Путь директории процессинга")
public class ValutPayprocdirEditPanel extends EditorComposite<Valut> {
	
	@SecurityKey(id="payprocdir",title="Путь директории процессинга")
	private Label payprocdirLabel;
	@SecurityKey(id="payprocdir")
	private Text payprocdirField;
	
	public ValutPayprocdirEditPanel(Composite parent, int style, Valut model) {
		super(parent, style, Valut.class, model);
	}

	@Override
	public void initialize() {

		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		payprocdirLabel = new Label(this, SWT.NONE);
		payprocdirLabel.setText("Путь директории процессинга:");
		payprocdirField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(payprocdirField);
	}
	
	/**
	 * Returns null until initialize has built the field, which is why the owning panel checks for
	 * null before clearing the text.
	 */
	public Text getPayprocdirField() {
		return payprocdirField;
	}

	@Override
	protected Valut getActualModel(Valut model) {
		return model;
	}

	@Override
	public void bindValues() {
		// Relies only on the inherited default binding, since there is no nested panel to forward
		// to.
		initDefaulBinding();
	}

}
