/*
 * Form panel for a Kitgoods record, laid out as a two-column grid of label and input pairs. It
 * holds a code spinner, a product field whose select button opens a directory choice over Invent,
 * and a quantity spinner with three decimal places. The fields carry SecurityKey ids and
 * BindingKey hints, and bindValues hands them to the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Наборы товаров")
public class KitgoodsEditPanel extends EditorComposite<Kitgoods> {
	
	//может быть не более 3 знаков после запятой
	private final Integer limit = 3;

	@SecurityKey(title = "Код", id="kitgoodsid")
	private Label codeLabel;
    
    @SecurityKey(id = "kitgoodsid")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

	@SecurityKey(title = "Товар", id="tmc")
	private Label tmcLabel;
    
    @SecurityKey(id = "tmc")
    @BindingKey(subField = "code")
    private TextWithClearButton tmcField;

	@SecurityKey(title = "Количество", id="quantity")
	private Label countLabel;
    
    @SecurityKey(id = "quantity")
    @BindingKey(bindingType = BindingType.QUANTITY)
    private Spinner countField;

	public KitgoodsEditPanel(final Composite parent, final int style, final Kitgoods model) {
		super(parent, style, Kitgoods.class, model);
	}

	@Override
	public void initialize() {
		// With two columns, widgets fill the grid in creation order, so each label lands in the
		// first column and its input beside it.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");

		codeField = new Spinner(this, SWT.BORDER);
		// Raised to Integer.MAX_VALUE so that codes above the Spinner default maximum of 100 can
		// be entered.
		codeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(codeField);

		tmcLabel = new Label(this, SWT.NONE);
		tmcLabel.setText("Товар:");
		
		tmcField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(tmcField);
		final DirectorySelectDialogState dialogState = new DirectorySelectDialogState();
		// The adapter is tied to the field's select button and receives the model, the property
		// name "tmc", the Invent class and the fresh dialog state created above.
		tmcField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
				tmcField.getSelectButtonControl(), getModel(), "tmc", Invent.class, dialogState));
		
		countLabel = new Label(this, SWT.NONE);
		countLabel.setText("Количество:");

		countField = new Spinner(this, SWT.BORDER);
		// With 3 digits the stored integer is shown scaled, so a value of 2500 displays as 2.500
		// and the Integer.MAX_VALUE cap as 2147483.647.
		countField.setDigits(limit);
		// At 3 digits, an increment of 1000 moves the shown quantity by exactly 1.000 per arrow
		// step.
		countField.setIncrement(1000);
		countField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(countField);
    }

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
