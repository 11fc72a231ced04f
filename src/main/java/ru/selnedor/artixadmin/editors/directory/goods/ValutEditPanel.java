/*
 * Serves as the top-level currency editor: a tab folder with basic and properties tabs, plus a
 * forbidden departments tab when the model class supports it. Every tab edits the same model
 * instance. Model, binding, bind refresh, id switching and rights calls are passed on to the tab
 * panels. initDefault fills a new currency with starting values and then hands the model to the
 * tabs.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;
import java.util.Map;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.PayForbiddance;
import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.ParentSecurityKey;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * The tab panel classes name this class as their security parent.
 */
@ParentSecurityKey()
@SecurityKey(title = "Валюты")
public class ValutEditPanel extends EditorComposite<Valut> {
	
	@SecurityKey(title = "Вкладка базовая", ignore = true)
	private EditorComposite<Valut> basicPanel;

	@SecurityKey(title = "Вкладка свойства", ignore = true)
	private EditorComposite<Valut> extendPanel;
	
	@SecurityKey(title = "Вкладка запрещенные отделы", ignore = true)
	private ValutForbiddenDeptEditPanel forbiddenDeptsPanel;
	
	public ValutEditPanel(final Composite parent, final int style, final Valut model) {
		super(parent, style, Valut.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).grab(true, true).applyTo(this);

		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tabFolder);

		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовые");

		basicPanel = new ValutBasicEditPanel(tabFolder, SWT.NONE, this.getModel());
		// The parent dialog is set before initialize because ValutBasicEditPanel passes
		// getParentDialog to its nested panel during initialize.
		basicPanel.setParentDialog(getParentDialog());
		basicPanel.initialize();

		basicItem.setControl(basicPanel);

		TabItem extendItem = new TabItem(tabFolder, SWT.NONE);
		extendItem.setText("Свойства");

		extendPanel = new ValutExtendEditPanel(tabFolder, SWT.NONE, this.getModel());
		extendPanel.setParentDialog(getParentDialog());
		extendPanel.initialize();

		extendItem.setControl(extendPanel);
		
		// the forbidden departments tab is shown only when the model supports "merchantid"
		if (LibActivator.getDefault().getActualClassResolver().isValidProperty(getClazz(), "merchantid")) {
			final TabItem forbiddenDeptsItem = new TabItem(tabFolder, SWT.NONE);
			forbiddenDeptsItem.setText("Запрещенные отделы");

			forbiddenDeptsPanel = new ValutForbiddenDeptEditPanel(tabFolder, SWT.NONE, getModel());
			forbiddenDeptsPanel.setParentDialog(getParentDialog());
			forbiddenDeptsPanel.initialize();

			forbiddenDeptsItem.setControl(forbiddenDeptsPanel);
		}
	}

	@Override
	public void setModel(final Valut model) {
		// Only the basic and properties panels receive the new model here.
		if (basicPanel != null) basicPanel.setModel(model);
		if (extendPanel != null) extendPanel.setModel(model);
	} 
	
	@Override
	public void bindValues() {
		// The null checks let these calls run before initialize has built the tabs.
		if (basicPanel != null) basicPanel.bindValues();
		if (extendPanel != null) extendPanel.bindValues();
	}

	@Override
	public void updateBind() {
		if (basicPanel != null) basicPanel.updateBind();
		if (extendPanel != null) extendPanel.updateBind();
	}
	
	@Override
	public void switchID() {
		// There is no null check here, so this requires initialize to have run.
		basicPanel.switchID();
	}
	
	@Override
	public void initDefault(final Valut model) {
		// The base defaults are set first, and the values below then override them.
		super.initDefault(model);

		model.setStat(0);
		model.setMode(0);
		model.setRound(1);
		model.setDrawer(false);
		model.setIshidden(false);
		model.setRate(BigDecimal.ZERO);
		model.setRatecb(BigDecimal.ZERO);
        // An operation of 0 keeps the processing panel hidden when the tab opens. It also makes
        // ValutEditDialog clear payprocmodule on save.
        model.setOperation(0);
		model.setDecpoint(-2);
		// The type is a string because the fiscal payment type combo is bound as a string list.
		model.setType("1");

		// Pushes the filled model to the basic and properties panels.
		setModel(model);
	}
	
	/**
	 * Returns null when the forbidden departments tab is absent; the dialog checks for this before
	 * saving.
	 */
	public Map<PayForbiddance, String> getPayForbiddancesMap() {
		return forbiddenDeptsPanel != null ? forbiddenDeptsPanel.getPayForbiddancesMap() : null;
	}
	
	@Override
	public void applyRights() {
		// The basic and properties panels are used without null checks, so initialize must run
		// first. The sub-panels' rights are applied before this panel's own.
		basicPanel.applyRights();
		extendPanel.applyRights();

		if (forbiddenDeptsPanel != null) forbiddenDeptsPanel.applyRights();
		
		super.applyRights();
	}
	
}
