/*
 * Tabbed editor for a Medicine that splits its fields between a basic panel and an extended panel,
 * each on its own tab. initialize() builds both panels on the shared model and the parent dialog,
 * so the parent dialog must be set first. setModel then forwards any new model to both panels.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Лекарственные препараты")
public class MedicineEditPanel extends EditorComposite<Medicine> {

	@SecurityKey(title = "Вкладка базовая", ignore = true)
	private EditorComposite<Medicine> basicPanel;
	
	@SecurityKey(title = "Вкладка остатки", ignore = true)
	private EditorComposite<Medicine> extendedPanel;
	
	public MedicineEditPanel(Composite parent, int style, Medicine model) {
		super(parent, style, Medicine.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		GridDataFactory defualtDataFactory = GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.FILL).grab(true, true);
		
		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		defualtDataFactory.applyTo(tabFolder);
		
		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовая");
		
		// Both tab panels receive the same model object, so they edit one Medicine rather than
		// copies made here.
		basicPanel = new MedicineBasicEditPanel(tabFolder, SWT.NONE, getModel());
		basicPanel.setParentDialog(getParentDialog());
		basicPanel.initialize();
		basicItem.setControl(basicPanel);
		
		TabItem spricesItem = new TabItem(tabFolder, SWT.NONE);
		spricesItem.setText("Дополнительная");
		extendedPanel = new MedicineExtendedEditPanel(tabFolder, SWT.NONE, getModel());
		extendedPanel.setParentDialog(getParentDialog());
		extendedPanel.initialize();
		spricesItem.setControl(extendedPanel);
	}

	/**
	 * Returns null until initialize() has run.
	 */
	public EditorComposite<Medicine> getExtebdedPanel() {
		return extendedPanel;
	}
	
	/*------------------- Public methods ----------------------------------------*/	
	
	@Override
	public void setModel(Medicine model) {
		// The null checks let setModel be called before initialize(), and then nothing is
		// forwarded. The model is handed only to the child panels.
		if (basicPanel != null)
			basicPanel.setModel(model);
		
		if (extendedPanel != null)
			extendedPanel.setModel(model);		
	}		

}
