/*
 * Builds the tabbed editor for one barcode. A basic tab and an extra-prices tab are always built.
 * Tabs for remains, abnormal-quantity control and the image are added only when the connection
 * type and dictionary version allow them. Each sub-panel gets this panel's parent dialog and is
 * initialized before it becomes its tab's control, so setParentDialog must be called on this panel
 * before initialize. The remain and abnormal-quantity tabs load the record stored for the barcode
 * or a new one keyed to it, and setModel pushes a new barcode to every tab that exists.
 * BarcodesEditDialog reads the prices, remain and abnormal-quantity panels through the getters
 * after saving.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Abnormalquantity;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.RemainBarcode;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;

@SecurityKey(title = "Штрих-коды")
public class BarcodesEditPanel extends EditorComposite<Barcodes> {

	/**
	 * Set only by the four-argument constructor and false with the other. Passed unchanged to
	 * BarcodesBasicEditPanel.
	 */
	private boolean hasParent;

	@SecurityKey(title = "Вкладка базовая", ignore = true)
	private EditorComposite<Barcodes> basicPanel;

	@SecurityKey(title = "Вкладка цены", ignore = true)
	private TmcTpricesEditPanel pricesPanel;

	@SecurityKey(title = "Вкладка остатки", ignore = true)
	private EditorComposite<RemainBarcode> remainPanel;

	@SecurityKey(title = "Вкладка контроль аномального количества", ignore = true)
	private EditorComposite<Abnormalquantity> abnormalquantityPanel;

	@SecurityKey(title = "Вкладка изображение", ignore = true)
	private EditorComposite<Barcodes> imagePanel;
	
	public BarcodesEditPanel(Composite parent, int style, Barcodes model) {
		super(parent, style, Barcodes.class, model);
	}

	public BarcodesEditPanel(boolean hasParent, Composite parent, int style, Barcodes model) {
		super(parent, style, Barcodes.class, model);
		this.hasParent = hasParent;
	}

	@Override
	public void initialize() {
		// Uses a two-column grid; the tab folder fills and grabs space in both directions.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory defualtDataFactory = GridDataFactory
				.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true);

		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		defualtDataFactory.applyTo(tabFolder);

		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовая");
		basicPanel = new BarcodesBasicEditPanel(hasParent, tabFolder, SWT.NONE, getModel());
		basicPanel.setParentDialog(getParentDialog());
		basicPanel.initialize();
		basicItem.setControl(basicPanel);

		TabItem spricesItem = new TabItem(tabFolder, SWT.NONE);
		spricesItem.setText("Доп. цены");
		// The prices tab edits a fresh Invent from the class resolver that carries only the
		// barcode value as its bcode, not the Barcodes object.
		Invent inventModel = LibActivator.getDefault().getActualClassResolver().getInstance(Invent.class);
		inventModel.setBcode(getModel().getBarcode());
		pricesPanel = new TmcTpricesEditPanel(tabFolder, SWT.NONE, inventModel);
		pricesPanel.setParentDialog(getParentDialog());
		pricesPanel.initialize();
		spricesItem.setControl(pricesPanel);

		// The remains tab needs a cash server with dictionary version above 129, or version 137 or
		// higher otherwise. For example, a cash server at 130 shows it and another connection at
		// 130 does not. When the tab is absent, remainPanel stays null and its getter returns
		// null.
		if ((ObvazaAdminActivator.getDefault().isCashServer() 
				&& LibActivator.getDefault().getDictionaryVersion().intValue() > 129) || 
			(!ObvazaAdminActivator.getDefault().isCashServer() 
				&& LibActivator.getDefault().getDictionaryVersion().intValue() >= 137)) {
			TabItem remainItem = new TabItem(tabFolder, SWT.NONE);
			remainItem.setText("Остатки");
			remainPanel = new RemainBarcodeEditPanel(tabFolder, SWT.NONE, getRemainBarcodeModel());
			remainPanel.setParentDialog(getParentDialog());
			remainPanel.initialize();
			remainItem.setControl(remainPanel);
		}

		// On a cash server the tab needs version 197 or higher, otherwise 163 or higher. For
		// example, version 170 shows it only when the connection is not a cash server.
		if ((ObvazaAdminActivator.getDefault().isCashServer() 
				&& LibActivator.getDefault().getDictionaryVersion().intValue() >= 197) || 
			(!ObvazaAdminActivator.getDefault().isCashServer() 
				&& LibActivator.getDefault().getDictionaryVersion().intValue() >= 163)) {
			TabItem remainItem = new TabItem(tabFolder, SWT.NONE);
			remainItem.setText("Контроль аномального количества");
			abnormalquantityPanel = new AbnormalquantityEditPanel(tabFolder, SWT.NONE, getAbnormalquantityModel());
			abnormalquantityPanel.setParentDialog(getParentDialog());
			abnormalquantityPanel.initialize();
			remainItem.setControl(abnormalquantityPanel);
		}

		// The image tab appears only on a cash server above version 200; otherwise imagePanel
		// stays null.
		if ((ObvazaAdminActivator.getDefault().isCashServer()
				&& LibActivator.getDefault().getDictionaryVersion().intValue() > 200)) {
			TabItem imageItem = new TabItem(tabFolder, SWT.NONE);
			imageItem.setText("Изображение");
			imagePanel = new BarcodesImageEditPanel(tabFolder, SWT.NONE, getModel());
			imagePanel.setParentDialog(getParentDialog());
			imagePanel.initialize();
			imageItem.setControl(imagePanel);
		}
	}

	/**
	 * Declared as EditorComposite<Invent>; BarcodesEditDialog casts the result to
	 * TmcTpricesEditPanel to reach its content provider.
	 */
	public EditorComposite<Invent> getTpricePanel() {
		return pricesPanel;
	}

	public EditorComposite<RemainBarcode> getRemainPanel() {
		return remainPanel;
	}

	public EditorComposite<Abnormalquantity> getAbnormalquantityPanel() {
		return abnormalquantityPanel;
	}

	/**
	 * Before initialize the sub-panels are null, so this then sets only this panel's model. The
	 * prices tab gets a new Invent each time rather than an updated one.
	 */
	@Override
	public void setModel(Barcodes model) {
		super.setModel(model);
		if (basicPanel != null)
			basicPanel.setModel(model);
		if (pricesPanel != null) {
			Invent inventModel = LibActivator.getDefault().getActualClassResolver().getInstance(Invent.class);
			inventModel.setBcode(getModel().getBarcode());
			pricesPanel.setModel(inventModel);
		}
		if (remainPanel != null)
			remainPanel.setModel(getRemainBarcodeModel());
		if (abnormalquantityPanel != null)
			abnormalquantityPanel.setModel(getAbnormalquantityModel());
	}

	/**
	 * Looks up the stored record by barcode value; if none exists, it creates a new instance keyed
	 * to that barcode instead.
	 */
	private RemainBarcode getRemainBarcodeModel() {
		RemainBarcode remainBarcodeModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(
				RemainBarcode.class).getById(getModel().getBarcode());
		if (remainBarcodeModel == null) {
			remainBarcodeModel = LibActivator.getDefault().getActualClassResolver().getInstance(RemainBarcode.class);
			remainBarcodeModel.setBarcode(getModel().getBarcode());
		}
		return remainBarcodeModel;
	}

	/**
	 * Works like getRemainBarcodeModel for the abnormal-quantity record: the stored one by
	 * barcode, else a new instance keyed to it.
	 */
	private Abnormalquantity getAbnormalquantityModel() {
		Abnormalquantity remainBarcodeModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(
				Abnormalquantity.class).getById(getModel().getBarcode());
		if (remainBarcodeModel == null) {
			remainBarcodeModel = LibActivator.getDefault().getActualClassResolver().getInstance(Abnormalquantity.class);
			remainBarcodeModel.setBarcode(getModel().getBarcode());
		}
		return remainBarcodeModel;
	}

	@Override
	public void initDefault(Barcodes model) {
		// Runs the base defaults first, then the model's own initDefault.
		super.initDefault(model);
		model.initDefault();
	}
}
