/*
 * Builds the goods (Invent) editor as a tab folder in which every tab is a separate sub-panel
 * editing the same model object returned by getModel(). initialize() creates each tab in a fixed
 * sequence: tab item, then panel, then parent dialog, then the panel's own initialize(), then
 * attaching the panel to the tab. The image tab is added only under a runtime condition. switchID,
 * getMxikCodes and isValidNtin all delegate to the basic panel, so they need initialize() to have
 * run first. Before that, basicPanel is null and those calls throw NullPointerException.
 * initDefault fills a new model with zero-based starting values.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.ParentSecurityKey;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.directory.MyKeyValue;
import su.obvaza.yuki.editors.EditorComposite;

@ParentSecurityKey
@SecurityKey(title = "Товары")
public class InventEditPanel extends EditorComposite<Invent> {

	/**
	 * Typed as the concrete InventBasicEditPanel, unlike the other tabs, because switchID,
	 * getMxikCodes and isValidNtin call methods specific to it.
	 */
	@SecurityKey(title = "Вкладка базовая", ignore = true)
	private InventBasicEditPanel basicPanel;

        @SecurityKey(title = "Вкладка операции", ignore = true)
	private EditorComposite<Invent> opmodePanel;
        
	@SecurityKey(title = "Вкладка отдел", ignore = true)
	private EditorComposite<Invent> deptPanel;

	@SecurityKey(title = "Вкладка цена", ignore = true)
	private EditorComposite<Invent> pricePanel;

	@SecurityKey(title = "Вкладка кол-во",  ignore = true)
	private EditorComposite<Invent> quantPanel;
        
        @SecurityKey(title = "Вкладка дополнительные цены", ignore = true)
        private EditorComposite<Invent> tpricePanel;

        @SecurityKey(title = "Вкладка ограничения продаж", ignore = true)
        private EditorComposite<Invent> saleRestrictPanel;

        @SecurityKey(title = "Вкладка каталоги", ignore = true)
        private EditorComposite<Invent> tmccatalogPanel;
        
        @SecurityKey(title = "Вкладка кампании", ignore = true)
        private EditorComposite<Invent> tmccampaignPanel;
        
        @SecurityKey(title = "Вкладка остатки", ignore = true)
        private EditorComposite<Invent> remainPanel;
        
        @SecurityKey(title = "Вкладка опции", ignore = true)
        private EditorComposite<Invent> extendedoptionsPanel;
        
        @SecurityKey(title = "Вкладка тара", ignore = true)
        private EditorComposite<Invent> taraPanel;
        
        @SecurityKey(title = "Вкладка штрих-коды", ignore = true)
        private EditorComposite<Invent> barcodesPanel;
        
        @SecurityKey(title = "Вкладка цены", ignore = true)
        private EditorComposite<Invent> pricesPanel;
        
        @SecurityKey(title = "Вкладка лояльность", ignore = true)
        private EditorComposite<Invent> loyaltyPanel;
        
        /**
         * Stays null when the condition around the image tab in initialize() is false, so callers
         * must not assume it exists.
         */
        @SecurityKey(title = "Вкладка изображение", ignore = true)
        private EditorComposite<Invent> imagePanel;


	/**
	 * Only hands the model and its class to the base editor; no tabs exist until initialize() is
	 * called.
	 */
	public InventEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
	}

        /**
         * This getter and the four below return null until initialize() has assigned the panels.
         */
        public EditorComposite<Invent> getSaleRestrictPanel() {
            return saleRestrictPanel;
        }

    public EditorComposite<Invent> getTpricePanel() {
        return tpricePanel;
    }

    public EditorComposite<Invent> getTmccatalogPanel() {
        return tmccatalogPanel;
    }

    public EditorComposite<Invent> getBarcodesPanel() {
        return barcodesPanel;
    }

    public EditorComposite<Invent> getPricesPanel() {
        return pricesPanel;
    }

        
	@Override
	public void initialize() {
		// A two-column grid with only the tab folder as a child. The folder takes the first cell
		// and grabs all spare space in both directions.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory defualtDataFactory = GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.FILL).grab(true, true);

		// Tabs appear in the order their TabItems are created below, so moving a block reorders
		// the tabs in the editor.
		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		defualtDataFactory.applyTo(tabFolder);
                
		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовая");
		// Each panel gets the tab folder as its SWT parent, and the TabItem it is attached to, and
		// receives the same model instance. Edits made in one tab are therefore visible to the
		// others, with no copying between panels.
		basicPanel = new InventBasicEditPanel(tabFolder, SWT.NONE, getModel());
		// The parent dialog is set before initialize(), the same order
		// InventGroupEditDialog.getEditPanel uses, so the panel already has its dialog while it
		// builds its controls.
		basicPanel.setParentDialog(getParentDialog());
		basicPanel.initialize();
		// setControl links the built panel to its tab; without it the tab would show nothing.
		basicItem.setControl(basicPanel);
                
                TabItem opmodeItem = new TabItem(tabFolder, SWT.NONE);
                opmodeItem.setText("Свойства товара");
                opmodePanel = new InventOpmodeEditPanel(tabFolder, SWT.NONE, getModel());
                opmodePanel.setParentDialog(getParentDialog());
                opmodePanel.initialize();
                opmodeItem.setControl(opmodePanel);
                
                TabItem barcodesItem = new TabItem(tabFolder, SWT.NONE);
                barcodesItem.setText("Штрих-коды");
                barcodesPanel = new InventBarcodesEditPanel(tabFolder, SWT.NONE, getModel());
                barcodesPanel.setParentDialog(getParentDialog());
                barcodesPanel.initialize();
                barcodesItem.setControl(barcodesPanel);
                
                TabItem pricesItem = new TabItem(tabFolder, SWT.NONE);
                pricesItem.setText("Переоценки");
                pricesPanel = new InventPricesEditPanel(tabFolder, SWT.NONE, getModel());
                pricesPanel.setParentDialog(getParentDialog());
                pricesPanel.initialize();
                pricesItem.setControl(pricesPanel);

		TabItem deptItem = new TabItem(tabFolder, SWT.NONE);
		deptItem.setText("Отдел");
		deptPanel = new InventDeptEditPanel(tabFolder, SWT.NONE, getModel());
		deptPanel.setParentDialog(getParentDialog());
		deptPanel.initialize();
		deptItem.setControl(deptPanel);

		TabItem priceItem = new TabItem(tabFolder, SWT.NONE);
		priceItem.setText("Цена");
		pricePanel = new InventPriceEditPanel(tabFolder, SWT.NONE, getModel());
		pricePanel.setParentDialog(getParentDialog());
		pricePanel.initialize();
		priceItem.setControl(pricePanel);
                
                TabItem spricesItem = new TabItem(tabFolder, SWT.NONE);
                spricesItem.setText("Доп. цены");
                // The field named tpricePanel holds the panel shown under the additional-prices
                // tab created just above.
                tpricePanel = new TmcTpricesEditPanel(tabFolder, SWT.NONE, getModel());
                tpricePanel.setParentDialog(getParentDialog());
                tpricePanel.initialize();
                spricesItem.setControl(tpricePanel);

		TabItem quantItem = new TabItem(tabFolder, SWT.NONE);
		quantItem.setText("Количество");
		quantPanel = new InventQuantEditPanel(tabFolder, SWT.NONE, getModel());
		quantPanel.setParentDialog(getParentDialog());
		quantPanel.initialize();
		quantItem.setControl(quantPanel);
                
                TabItem remainItem = new TabItem(tabFolder, SWT.NONE);
                remainItem.setText("Остатки");
                remainPanel = new TmcRemainEditPanel(tabFolder, SWT.NONE, getModel());
                remainPanel.setParentDialog(getParentDialog());
                remainPanel.initialize();
                remainItem.setControl(remainPanel);
                                
                TabItem saleRestrictItem = new TabItem(tabFolder, SWT.NONE);
                saleRestrictItem.setText("Ограничение продаж");
                saleRestrictPanel = new InventInventSaleRestrictEditPanel(tabFolder, SWT.NONE, getModel());
                saleRestrictPanel.setParentDialog(getParentDialog());
                saleRestrictPanel.initialize();
                saleRestrictItem.setControl(saleRestrictPanel);
                
                TabItem tmccatalogItem = new TabItem(tabFolder, SWT.NONE);
                tmccatalogItem.setText("Каталоги");
                tmccatalogPanel = new TmccatalogEditPanel(tabFolder, SWT.NONE, getModel());
                tmccatalogPanel.setParentDialog(getParentDialog());
                tmccatalogPanel.initialize();
                tmccatalogItem.setControl(tmccatalogPanel);
                
                TabItem tmccampaignItem = new TabItem(tabFolder, SWT.NONE);
                tmccampaignItem.setText("Акции");
                tmccampaignPanel = new InventCampaignEditPanel(tabFolder, SWT.NONE, getModel());
                tmccampaignPanel.setParentDialog(getParentDialog());
                tmccampaignPanel.initialize();
                tmccampaignItem.setControl(tmccampaignPanel);
                
                TabItem extendedoptionsItem = new TabItem(tabFolder, SWT.NONE);
                extendedoptionsItem.setText("Дополнительная информация");
                extendedoptionsPanel = new InventExtendedoptionsEditPanel(tabFolder, SWT.NONE, getModel());
                extendedoptionsPanel.setParentDialog(getParentDialog());
                extendedoptionsPanel.initialize();
                extendedoptionsItem.setControl(extendedoptionsPanel);
                
                TabItem taraItem = new TabItem(tabFolder, SWT.NONE);
                taraItem.setText("Тара");
                taraPanel = new TmcTaraEditPanel(tabFolder, SWT.NONE, getModel());
                taraPanel.setParentDialog(getParentDialog());
                taraPanel.initialize();
                taraItem.setControl(taraPanel);                
                
                TabItem loyaltyItem = new TabItem(tabFolder, SWT.NONE);
                loyaltyItem.setText("Лояльность");
                loyaltyPanel = new TmcLoyaltyEditPanel(tabFolder, SWT.NONE, getModel());
                loyaltyPanel.setParentDialog(getParentDialog());
                loyaltyPanel.initialize();
                loyaltyItem.setControl(loyaltyPanel);
                
                // The image tab is only available on the cash server with a newer dictionary
                if (ObvazaAdminActivator.getDefault().isCashServer() && 
                        LibActivator.getDefault().getDictionaryVersion() > 200) { 
                    // This is the only tab created conditionally; when the check fails, imagePanel
                    // keeps its null value.
                    TabItem imageItem = new TabItem(tabFolder, SWT.NONE);
                    imageItem.setText("Изображение");
                    imagePanel = new TmcImageEditPanel(tabFolder, SWT.NONE, getModel());
                    imagePanel.setParentDialog(getParentDialog());
                    imagePanel.initialize();
                    imageItem.setControl(imagePanel);                
                }
	}

    @Override
    public void switchID() {
        // Only the basic tab takes part in switchID; the other tabs are not told.
        basicPanel.switchID();
    }

        
	@Override
	public void initDefault(Invent model) {
		// super.initDefault runs first, so the explicit values below replace anything the base
		// class set for these properties.
		super.initDefault(model);
		model.setBcodeMode(0);
		model.setDeptMode(0);
		model.setQuantMode(0);
		model.setPrice(BigDecimal.ZERO);
		model.setMinprice(BigDecimal.ZERO);
		model.setRemain(BigDecimal.ZERO);
		// Default quantity is ONE, while price, minimum price, remain, cquant and quantity limit
		// all start at ZERO.
		model.setQuantdefault(BigDecimal.ONE);
		model.setCquant(BigDecimal.ZERO);
		model.setQuantlimit(BigDecimal.ZERO);
		model.setOpMode(0);
                // Called last, so any property that Invent.initDefault assigns overrides the value
                // set on the lines above.
                model.initDefault();
	}

        /**
         * Builds a new set on every call from the basic panel's key/value pairs, keeping only each
         * key's toString(). Duplicate keys collapse, so keys A, B, A give the set {A, B}. An empty
         * source gives an empty set, and a null key throws NullPointerException.
         */
        public Set<String> getMxikCodes() {
          Set<String> mxikCodes = new HashSet<>();
          for(MyKeyValue kv : basicPanel.getMxikCodes()) {
            mxikCodes.add(kv.getKey().toString());
          }
          return mxikCodes;
        }
        
        /**
         * The result comes only from the basic tab's check; no other tab is consulted.
         */
        public boolean isValidNtin() {
          return basicPanel.isValidNtin();
        }
}
