/*
 * Editing form for an aspect scheme, laid out as a two-column grid with a label and field for the
 * code and for the name. Each label and its field share a security id, so access to the pair is
 * governed by one key. bindValues hands the fields to the default binding of the editor base
 * class.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Aspectscheme;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Схемы разрезов")
public class AspectschemeEditPanel extends EditorComposite<Aspectscheme> {

	private static final Logger log = LoggerFactory.getLogger(AspectschemeEditPanel.class);



    public AspectschemeEditPanel(Composite parent, int style, Aspectscheme model) {
        super(parent, style, Aspectscheme.class, model);
    }

    @SecurityKey(title = "Код", id = "aspectschemecode" )
	private Label codeLabel;

    @SecurityKey(id = "aspectschemecode")
    @BindingKey(autoChanged=true)
	private Spinner codeField;

    @SecurityKey(title = "Название", id = "aspectschemename" )
	private Label nameLabel;

    @SecurityKey(id = "aspectschemename")
	private Text nameField;

    /** {@inheritDoc} */
    @Override
    public void initialize() {

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // Raised from the SWT spinner default maximum of 100 so that large codes can be entered.
        codeField.setMaximum(Integer.MAX_VALUE);
        codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // Names longer than 200 characters cannot be typed.
        nameField.setTextLimit(200);
        // Set after the children are created; the grid still places them in creation order, label
        // then field.
        this.setLayout(gridLayout);
        this.setSize(new Point(300,200));
    }

    /** {@inheritDoc} */
	@Override
	public void bindValues() {
		initDefaulBinding();

	}
}
