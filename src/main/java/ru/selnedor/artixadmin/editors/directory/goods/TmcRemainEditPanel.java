/*
 * "Stock" tab of the goods (Invent) editor: a stock quantity spinner with three decimals and a
 * date-time field that can be left empty. Both are bound by initDefaulBinding, and edits go to the
 * same Invent instance because getActualModel returns its argument.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Остатки", parent = InventEditPanel.class)
public class TmcRemainEditPanel extends EditorComposite<Invent> {
	public TmcRemainEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
	}

	@SecurityKey(title = "Остаток товара", id = "remain")
	private Label remainLabel;
	@SecurityKey(id = "remain")
	@BindingKey(bindingType=BindingType.QUANTITY)
	private Spinner remainField;
	@SecurityKey(title = "Время", id = "remainDate")
	private Label remainDateLabel;
	@SecurityKey(id = "remainDate")
	private DateTimeAndTimeWithEmpyBox remainDateField;
	/**
	 * Number of decimals shown by the stock spinner; the step sizes below are derived from it.
	 */
	private final int quantDigit = 3;

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		remainLabel = new Label(this, SWT.NONE);
		remainLabel.setText("Остаток товара:");
		remainField = new Spinner(this, SWT.BORDER);
		remainField.setMaximum(Integer.MAX_VALUE);
		remainField.setDigits(quantDigit);
		// 10^3 = 1000 stored units, so one arrow step changes the shown stock by 1.000 and a page
		// step by 10.000; the maximum shows as 2147483.647.
		remainField.setIncrement((int) Math.pow(10, remainField.getDigits()));
		remainField.setPageIncrement((int) Math.pow(10, remainField.getDigits()+1));
		// The spinner fills its cell horizontally but, unlike in the kit item form, does not take
		// the spare width.
		GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.CENTER).applyTo(remainField);
		remainDateLabel = new Label(this, SWT.NONE);
		remainDateLabel.setText("Время:");
		remainDateField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
		GridDataFactory.fillDefaults().applyTo(remainDateField);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	@Override
	public Invent getActualModel(Invent model) {
		return model;
	}
}
