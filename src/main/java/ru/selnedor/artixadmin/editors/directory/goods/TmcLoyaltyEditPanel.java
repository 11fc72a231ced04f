/*
 * "Loyalty" tab of the goods (Invent) editor: a single group of checkboxes whose options come from
 * Directory.loyaltyModes. It is bound to the model as a DIRECTORY_LIST_INTEGER value. The same
 * Invent instance is edited directly, because getActualModel returns its argument.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Лояльность", parent = InventEditPanel.class)
public class TmcLoyaltyEditPanel extends EditorComposite<Invent> {

	@SecurityKey(title = "Параметры использования воздействий лояльности", id = "loyaltymode")
	private Label loyaltyModeLabel;
	@SecurityKey(id = "loyaltymode")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private BitCheckGroup loyaltyMode;

	public TmcLoyaltyEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		loyaltyModeLabel = new Label(this, SWT.NONE);
		GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.TOP)
				.applyTo(loyaltyModeLabel);
		loyaltyModeLabel
				.setText("Параметры использования воздействий лояльности:");

		// Options come from Directory.loyaltyModes; the group gets no layout data and keeps its
		// default size in the second column.
		loyaltyMode = new BitCheckGroup(this, SWT.NONE, Directory.loyaltyModes);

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
