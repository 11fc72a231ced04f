/*
 * Top-level discount card editor that holds the basic and advanced panels as two tabs, both built
 * from getModel(). initialize builds both tabs, switchID defers to the basic tab, and initDefault
 * writes zero or false defaults into a new card after the base defaults. Its ParentSecurityKey is
 * the parent that both tab classes name in their own SecurityKey.
 */
package ru.selnedor.artixadmin.editors.discount;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.cashadmin.domain.Disccard;

import su.obvaza.cashserver.security.ParentSecurityKey;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@ParentSecurityKey
@SecurityKey(title = "Дисконтные карты")
public class DisccardEditPanel extends EditorComposite<Disccard>{

	/**
	 * Both tab fields are marked ignore, since the tab classes carry their own class-level keys.
	 */
	@SecurityKey(title = "Основные данные", ignore = true)
	private EditorComposite<Disccard> basicPanel;
	
	@SecurityKey(title = "Дополнительные данные", ignore = true)
	private EditorComposite<Disccard> advancedPanel;
	
	public DisccardEditPanel(Composite parent, int style, Disccard model) {
		super(parent, style, Disccard.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().applyTo(this);
		
		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Карта");
		basicPanel = new DisccardBasicEditPanel(tabFolder, SWT.NONE, getModel());
		// Each tab gets the parent dialog before its own initialize, the same order the dialog
		// uses for this panel.
		basicPanel.setParentDialog(getParentDialog());
		basicPanel.initialize();
		basicItem.setControl(basicPanel);
		
		TabItem advancedItem = new TabItem(tabFolder, SWT.NONE);
		advancedItem.setText("Параметры");
		advancedPanel = new DisccardAdvancedEditPanel(tabFolder, SWT.NONE, getModel());
		advancedPanel.setParentDialog(getParentDialog());
		advancedPanel.initialize();
		advancedItem.setControl(advancedPanel);
		
	}

	/**
	 * Переключение ID выполняет основная панель
	 */
	@Override
	public void switchID() {
		// basicPanel is assigned only in initialize, so initialize must have run first.
		basicPanel.switchID();
	}
	
	/**
	 * Значения по умолчанию
	 */
	@Override
	public void initDefault(Disccard model) {
		// The base defaults run first, so the assignments below are the values that stay.
		super.initDefault(model);
		model.setCardmode(0);
		// The numeric totals cardsum, bonussum and rcount start at zero rather than being left
		// unset.
		model.setCardsum(BigDecimal.ZERO);
		model.setNotaccumulate(false);
		model.setPositionmode(false);
		model.setIspaycard(false);
		model.setRcount(BigInteger.ZERO);
		model.setBonussum(BigDecimal.ZERO);
		model.setGroupcode(0);
	}
	
}
