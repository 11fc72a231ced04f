/*
 * Registers the cash-admin domain classes with the shared dialog registry when the bundle starts,
 * and holds the state the admin screens share for one session. start() pairs each domain class
 * with an edit dialog class and a select dialog class in GuiActivator's combination service, then
 * builds a lazy cache behind isGlobalSale(). The bundle context saved in start() is what
 * getBeanByClass() later uses to find services, so those lookups work only between start() and
 * stop(). The rest holds the current connection, the cash-server flag and the selected category,
 * and compares server build and REST version numbers against fixed limits.
 */
package ru.selnedor.artixadmin;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.action.ActionEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.ActionParameterEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.ActionSelectDialog;
import ru.selnedor.artixadmin.editors.directory.action.CashconfigEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.CommandEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.CommandSelectDialog;
import ru.selnedor.artixadmin.editors.directory.action.EventEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.HotKeyEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.HotKeyInventEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.HotKeyListSelectDialog;
import ru.selnedor.artixadmin.editors.directory.action.KbKeyEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.MacroSelectDialog;
import ru.selnedor.artixadmin.editors.directory.action.MacroparametersEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.MacrosEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.ShopEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.touch.ActionpanelEditDialog;
import ru.selnedor.artixadmin.editors.directory.action.touch.ActionpanelitemEditDialog;
import ru.selnedor.artixadmin.editors.directory.aspect.AspectschemeEditDialog;
import ru.selnedor.artixadmin.editors.directory.aspect.AspectschemeSelectDialog;
import ru.selnedor.artixadmin.editors.directory.aspect.AspectvaluesetEditDialog;
import ru.selnedor.artixadmin.editors.directory.aspect.AspectvaluesetSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.AgerestrictEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.BarcodesEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.BarcodesSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CardgroupEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CardgroupSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CatalogEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CatalogSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CatalogattributeEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CatalogrestrictEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CountryEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CountrySelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.DeptEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.DeptSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventCatalogEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventGroupEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventGroupHierarchicalSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventInfoSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.MedicineEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.PricesEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.RemainDarftBeerEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TSaleRestrictEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TimerestrictEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcKitEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcKitItemEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcScaleEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcScaleGroupEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcrequirequantityEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TmcvisualverifyEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TpricesEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.TrEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.UnitSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.UnitsEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.ValutEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.ValutSelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.VatEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.VatSelectDialog;
import ru.selnedor.artixadmin.editors.directory.notes.NotesEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.AccountmaskEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.AgentEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.AgentSelectDialog;
import ru.selnedor.artixadmin.editors.directory.payment.CategoryEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.CategorySelectDialog;
import ru.selnedor.artixadmin.editors.directory.payment.ClientcardmaskEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.DefcodeEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.ExtendedparameterEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.ProviderEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.ProviderSelectDialog;
import ru.selnedor.artixadmin.editors.directory.payment.RegionEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.RegionSelectDialog;
import ru.selnedor.artixadmin.editors.directory.payment.SupplierEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.TerminalEditDialog;
import ru.selnedor.artixadmin.editors.directory.payment.TerminalSelectDialog;
import ru.selnedor.artixadmin.editors.directory.payment.TmcSupplierEditDialog;
import ru.selnedor.artixadmin.editors.directory.role.RoleEditDialog;
import ru.selnedor.artixadmin.editors.directory.role.RoleRelationSelectDialog;
import ru.selnedor.artixadmin.editors.directory.role.RoleSelectDialog;
import ru.selnedor.artixadmin.editors.directory.role.RolecommandEditDialog;
import ru.selnedor.artixadmin.editors.directory.users.ConsultantEditDialog;
import ru.selnedor.artixadmin.editors.directory.users.MolEditDialog;
import ru.selnedor.artixadmin.editors.directory.users.RoleUserEditDialog;
import ru.selnedor.artixadmin.editors.discount.AccumulateSpricesEditDialog;
import ru.selnedor.artixadmin.editors.discount.AccumulateSpricesSelectDialog;
import ru.selnedor.artixadmin.editors.discount.AdditionalcardEditDialog;
import ru.selnedor.artixadmin.editors.discount.AdditionalcardSelectDialog;
import ru.selnedor.artixadmin.editors.discount.ButtonEditDialog;
import ru.selnedor.artixadmin.editors.discount.CampaignEditDialog;
import ru.selnedor.artixadmin.editors.discount.CardgroupverificationEditDialog;
import ru.selnedor.artixadmin.editors.discount.DisccardAccumulateEditDialog;
import ru.selnedor.artixadmin.editors.discount.DisccardEditDialog;
import ru.selnedor.artixadmin.editors.discount.DiscountAutoEditDialog;
import ru.selnedor.artixadmin.editors.discount.DiscountFixedEditDialog;
import ru.selnedor.artixadmin.editors.discount.HierarchicalPicklistEditDialog;
import ru.selnedor.artixadmin.editors.discount.HierarchicalPicklistSelectDialog;
import ru.selnedor.artixadmin.editors.discount.KitEditDialog;
import ru.selnedor.artixadmin.editors.discount.KitdiscEditDialog;
import ru.selnedor.artixadmin.editors.discount.KitgoodsEditDialog;
import ru.selnedor.artixadmin.editors.discount.OrganizationEditDialog;
import ru.selnedor.artixadmin.editors.discount.OrganizationSelectDialog;
import ru.selnedor.artixadmin.editors.discount.SpricesEditDialog;
import ru.selnedor.artixadmin.editors.discount.SpricesSelectDialog;
import ru.selnedor.artixadmin.editors.discount.TimeperiodEditDialog;
import ru.selnedor.artixadmin.editors.discount.TransactionReasonEditDialog;
import ru.selnedor.artixadmin.editors.discount.TransactionReasonSelectDialog;
import ru.selnedor.artixadmin.editors.discount.VerificationEditDialog;
import ru.selnedor.artixadmin.editors.discount.VerificationSelectDialog;
import ru.selnedor.artixadmin.editors.documents.DocumentEditDialog;
import ru.selnedor.artixadmin.editors.documents.WorkshiftEditDialog;
import ru.selnedor.artixadmin.editors.security.SecurityRoleEditDialog;
import ru.selnedor.artixadmin.editors.webuser.WebUserEditDialog;
import ru.selnedor.cashadmin.domain.AccumulateSprices;
import ru.selnedor.cashadmin.domain.Actionpanel;
import ru.selnedor.cashadmin.domain.Actionpanelitem;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Additionalcard;
import ru.selnedor.cashadmin.domain.Agerestrict;
import ru.selnedor.cashadmin.domain.Aspectscheme;
import ru.selnedor.cashadmin.domain.Aspectvalueset;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Button;
import ru.selnedor.cashadmin.domain.Campaign;
import ru.selnedor.cashadmin.domain.Cardgroup;
import ru.selnedor.cashadmin.domain.Cardgroupverification;
import ru.selnedor.cashadmin.domain.Cashconfig;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Catalogattribute;
import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Cmevent;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.Consultant;
import ru.selnedor.cashadmin.domain.Country;
import ru.selnedor.cashadmin.domain.Dept;
import ru.selnedor.cashadmin.domain.Disccard;
import ru.selnedor.cashadmin.domain.DisccardAccumulate;
import ru.selnedor.cashadmin.domain.DiscountAuto;
import ru.selnedor.cashadmin.domain.DiscountFixed;
import ru.selnedor.cashadmin.domain.HierarchicalPicklist;
import ru.selnedor.cashadmin.domain.HotKey;
import ru.selnedor.cashadmin.domain.HotKeyInvent;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;
import ru.selnedor.cashadmin.domain.InventGroup;
import ru.selnedor.cashadmin.domain.InventInfo;
import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventSaleRestrict;
import ru.selnedor.cashadmin.domain.Kbkey;
import ru.selnedor.cashadmin.domain.Kit;
import ru.selnedor.cashadmin.domain.Kitdisc;
import ru.selnedor.cashadmin.domain.Kitgoods;
import ru.selnedor.cashadmin.domain.Macro;
import ru.selnedor.cashadmin.domain.Macroparameters;
import ru.selnedor.cashadmin.domain.Medicine;
import ru.selnedor.cashadmin.domain.Mol;
import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.Organization;
import ru.selnedor.cashadmin.domain.Prices;
import ru.selnedor.cashadmin.domain.RemainDarftBeer;
import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Rolecommand;
import ru.selnedor.cashadmin.domain.Rolerelation;
import ru.selnedor.cashadmin.domain.Roleuser;
import ru.selnedor.cashadmin.domain.Shop;
import ru.selnedor.cashadmin.domain.Sprices;
import ru.selnedor.cashadmin.domain.Timeperiod;
import ru.selnedor.cashadmin.domain.Timerestrict;
import ru.selnedor.cashadmin.domain.TmcKit;
import ru.selnedor.cashadmin.domain.TmcKitItem;
import ru.selnedor.cashadmin.domain.TmcScale;
import ru.selnedor.cashadmin.domain.TmcScaleGroup;
import ru.selnedor.cashadmin.domain.Tmcrequirequantity;
import ru.selnedor.cashadmin.domain.Tmcvisualverify;
import ru.selnedor.cashadmin.domain.Tr;
import ru.selnedor.cashadmin.domain.TransactionReason;
import ru.selnedor.cashadmin.domain.Units;
import ru.selnedor.cashadmin.domain.Valut;
import ru.selnedor.cashadmin.domain.Vat;
import ru.selnedor.cashadmin.domain.Verification;
import ru.selnedor.cashadmin.domain.docs.Couponitem;
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.domain.docs.Workshift;
import ru.selnedor.cashadmin.domain.payment.Accountmask;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Clientcardmask;
import ru.selnedor.cashadmin.domain.payment.Defcode;
import ru.selnedor.cashadmin.domain.payment.Extendedparameter;
import ru.selnedor.cashadmin.domain.payment.Provider;
import ru.selnedor.cashadmin.domain.payment.Region;
import ru.selnedor.cashadmin.domain.payment.Supplier;
import ru.selnedor.cashadmin.domain.payment.Terminal;
import ru.selnedor.cashadmin.domain.payment.TmcSupplier;

import su.obvaza.cashserver.cashtree.domain.Category;
import su.obvaza.cashserver.core.cashregistry.domain.Property;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.cashserver.rest.client.IClientGetter;
import su.obvaza.yuki.bundle.ServiceUtils;
import su.obvaza.yuki.directory.GuiActivator;

/**
 * The plugin activator: the framework creates one instance and calls start() and stop() on it, and
 * the rest of the plugin reaches that instance through getDefault().
 */
public class ObvazaAdminActivator extends AbstractUIPlugin {

	/**
	 * Records failures from the sale-mode lookup and from reading the cache, so isGlobalSale() can
	 * fall back to false instead of throwing.
	 */
	private static final Logger log = LoggerFactory.getLogger(ObvazaAdminActivator.class);

	/**
	 * The plugin id that getImageDescriptor() passes to imageDescriptorFromPlugin, so images are
	 * resolved inside this bundle.
	 */
	public static final String PLUGIN_ID = "ObvazaAdmin_V4.4";

	/**
	 * The shared instance: start() sets it and stop() clears it, so getDefault() returns null
	 * before start() and after stop().
	 */
	private static ObvazaAdminActivator plugin;

	/**
	 * The connection the user is working with; set from outside through setCurrentConnect() and
	 * null until then.
	 */
	private Connect currentConnect;
	/**
	 * Whether the current target is a cash server; false until setCashServer() changes it.
	 */
	private boolean cashServer = false;
	/**
	 * The bundle context saved in start(); both getBeanByClass() overloads pass it to
	 * ServiceUtils, so they must not be called before start().
	 */
	private BundleContext context;
	/**
	 * The highest REST API version this client accepts; isSupportRestVersion() compares against
	 * it.
	 */
	private Integer restVersion = 200;
	/**
	 * The highest cash-server build this client accepts; isSupportCS() compares against it.
	 */
	private Integer buildNumber = 406;
	/**
	 * The category the user last selected; set and read by other screens through the accessors,
	 * with no checks made here.
	 */
	private Category selectedCategory;
	/**
	 * Holds the cached answer read by isGlobalSale(); it is created at the end of start() and
	 * stays null until then.
	 */
	private LoadingCache<Integer, Boolean> saleLoadMode;

	/**
	 * Calls super.start() first so the base plugin is set up, then publishes this instance and the
	 * context, then fills the registry, and builds the cache last.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set before any registration or cache access, because the cache loader looks up services
		// through getDefault() rather than through this.
		plugin = this;
		// Kept for ServiceUtils lookups; it is the same context the framework passes to stop().
		this.context = context;
		// Each put ties a domain class to the dialog class used to edit one record and the dialog
		// class used to pick one; passing null means this plugin supplies no dialog of that kind
		// for the class.
		GuiActivator.getDefault().getCombinationService().put(Cmaction.class, ActionEditDialog.class, ActionSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Command.class, CommandEditDialog.class, CommandSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(AccumulateSprices.class, AccumulateSpricesEditDialog.class, AccumulateSpricesSelectDialog.class);
		// Only an edit dialog is registered for action parameters, so a picker is not available
		// for them through this registry.
		GuiActivator.getDefault().getCombinationService().put(Actionparameter.class, ActionParameterEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Aspectscheme.class, AspectschemeEditDialog.class, AspectschemeSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Aspectvalueset.class, AspectvaluesetEditDialog.class, AspectvaluesetSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Button.class, ButtonEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Campaign.class, CampaignEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Cardgroup.class, CardgroupEditDialog.class, CardgroupSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Catalog.class, CatalogEditDialog.class, CatalogSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Catalogattribute.class, CatalogattributeEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Catalogrestrict.class, CatalogrestrictEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Cmevent.class, EventEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Dept.class, DeptEditDialog.class, DeptSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Country.class, CountryEditDialog.class, CountrySelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Medicine.class, MedicineEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(RemainDarftBeer.class, RemainDarftBeerEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Tr.class, TrEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Disccard.class, DisccardEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(DisccardAccumulate.class, DisccardAccumulateEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(DiscountAuto.class, DiscountAutoEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(DiscountFixed.class, DiscountFixedEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(HotKey.class, HotKeyEditDialog.class, null);
		// Hot-key items pair their edit dialog with a list-style selector instead of a dialog
		// named after the class.
		GuiActivator.getDefault().getCombinationService().put(HotKeyInvent.class, HotKeyInventEditDialog.class, HotKeyListSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Kbkey.class, KbKeyEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Kit.class, KitEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Kitdisc.class, KitdiscEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Kitgoods.class, KitgoodsEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Macro.class, MacrosEditDialog.class, MacroSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Macroparameters.class, MacroparametersEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Mol.class, MolEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Invent.class, InventEditDialog.class, InventSelectDialog.class);
		// Inventory groups are picked through a hierarchical selector, in keeping with their tree
		// form.
		GuiActivator.getDefault().getCombinationService().put(InventGroup.class, InventGroupEditDialog.class, InventGroupHierarchicalSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Valut.class, ValutEditDialog.class, ValutSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Vat.class, VatEditDialog.class, VatSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Units.class, UnitsEditDialog.class, UnitSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Document.class, DocumentEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Timeperiod.class, TimeperiodEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Sprices.class, SpricesEditDialog.class, SpricesSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Agent.class, AgentEditDialog.class, AgentSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Accountmask.class, AccountmaskEditDialog.class, null);
		// Written with its full package because the imported Category is the cash-tree category
		// used by selectedCategory; this line registers the payment category.
		GuiActivator.getDefault().getCombinationService().put(ru.selnedor.cashadmin.domain.payment.Category.class, CategoryEditDialog.class, CategorySelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Supplier.class, SupplierEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(TmcSupplier.class, TmcSupplierEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(TmcKit.class, TmcKitEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(TmcKitItem.class, TmcKitItemEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Clientcardmask.class, ClientcardmaskEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Defcode.class, DefcodeEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Extendedparameter.class, ExtendedparameterEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Provider.class, ProviderEditDialog.class, ProviderSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Region.class, RegionEditDialog.class, RegionSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Terminal.class, TerminalEditDialog.class, TerminalSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Roleuser.class, RoleUserEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Role.class, RoleEditDialog.class, RoleSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Rolecommand.class, RolecommandEditDialog.class, null);
		// Role relations get only a select dialog and no edit dialog, so they can be chosen but
		// not edited through this registry.
		GuiActivator.getDefault().getCombinationService().put(Rolerelation.class, null, RoleRelationSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(WebUser.class, WebUserEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(SecurityRole.class, SecurityRoleEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(InventCatalog.class, InventCatalogEditDialog.class, null);
		// Inventory prices are edited with TpricesEditDialog; the dialog name does not follow the
		// domain class name here, so look this pairing up here when tracing.
		GuiActivator.getDefault().getCombinationService().put(InventPrice.class, TpricesEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(InventSaleRestrict.class, TSaleRestrictEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Workshift.class, WorkshiftEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Barcodes.class, BarcodesEditDialog.class, BarcodesSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Prices.class, PricesEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Agerestrict.class, AgerestrictEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Timerestrict.class, TimerestrictEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Tmcvisualverify.class, TmcvisualverifyEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Tmcrequirequantity.class, TmcrequirequantityEditDialog.class, null);
		// Coupon items are registered with both dialogs null, so the registry knows the class but
		// has no dialog to open for it.
		GuiActivator.getDefault().getCombinationService().put(Couponitem.class, null, null);
		// Inventory info has a select dialog but no edit dialog, the same pattern as role
		// relations.
		GuiActivator.getDefault().getCombinationService().put(InventInfo.class, null, InventInfoSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Consultant.class, ConsultantEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(TmcScale.class, TmcScaleEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Verification.class, VerificationEditDialog.class, VerificationSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Cardgroupverification.class, CardgroupverificationEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Additionalcard.class, AdditionalcardEditDialog.class, AdditionalcardSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Cashconfig.class, CashconfigEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(TmcScaleGroup.class, TmcScaleGroupEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Actionpanel.class, ActionpanelEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Actionpanelitem.class, ActionpanelitemEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Organization.class, OrganizationEditDialog.class, OrganizationSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(TransactionReason.class, TransactionReasonEditDialog.class, TransactionReasonSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(HierarchicalPicklist.class, HierarchicalPicklistEditDialog.class, HierarchicalPicklistSelectDialog.class);
		GuiActivator.getDefault().getCombinationService().put(Note.class, NotesEditDialog.class, null);
		GuiActivator.getDefault().getCombinationService().put(Shop.class, ShopEditDialog.class, null);
		// Whether the cash server loads sales in global MySQL mode; computed once and cached
		CacheLoader<Integer, Boolean> cacheKey = new CacheLoader<Integer, Boolean>() {

			// Runs on the first cache get for a key and again only if that entry has been dropped;
			// the key value itself is never read.
			@Override
			public Boolean load(Integer key) throws Exception {
				// Only RuntimeException is caught here; any other exception from load reaches the
				// cache, which wraps it in the ExecutionException that isGlobalSale() handles.
				try {
					// Reaches the REST client through the shared instance and the saved bundle
					// context, so this needs start() to have completed and stop() not yet run.
					IClientGetter client = getDefault().getBeanByClass(IClientGetter.class);
					// Reads one named server property from the client's property map; a missing
					// entry comes back as null and falls to the false branch.
					Property p = client.getClient().getPropertyEntity().get("SALES_LOAD_MODES");
					// A substring test: true whenever the value contains GLOBAL_MYSQL anywhere,
					// for example a value holding several modes with that one among them; a null
					// property or a null value gives false.
					if (p != null && p.getValue() != null && p.getValue().contains("GLOBAL_MYSQL")) {
						return true;
					} else {
						return false;
					}
				} catch (RuntimeException e) {
					// Logs and returns false, and that false is stored in the cache like a real
					// answer, so later calls return it without asking the server again.
					log.error(e.getMessage(), e);
					return false;
				}
			}
		};
		// The builder sets no size or expiry limits, so once loaded the answer for a key is kept
		// for the life of this cache.
		saleLoadMode = CacheBuilder.newBuilder().build(cacheKey);
	}

	/**
	 * Clears the shared instance before the base class shuts down, so code calling getDefault()
	 * during or after shutdown gets null instead of a plugin that is being stopped.
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns null outside the start()-to-stop() window; callers such as the cache loader call
	 * methods on the result right away.
	 */
	public static ObvazaAdminActivator getDefault() {
		return plugin;
	}

	/**
	 * Resolves a path relative to this bundle through PLUGIN_ID; the method is static, so it does
	 * not need a started instance.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Switches the active shell's cursor between the wait cursor and the normal cursor; it must be
	 * called on the SWT UI thread, because Display.getCurrent() is null on other threads.
	 */
	public void setLoadCursor(final boolean value) {
		// With no active shell, for example while every window is closed or inactive, the call
		// does nothing.
		if (Display.getCurrent().getActiveShell() != null) {
			// Called from the UI thread, syncExec runs the runnable at once, so the cursor has
			// changed by the time this method returns.
			Display.getCurrent().syncExec(new Runnable() {
				public void run() {
					// Starts as the normal value; only a true argument moves it to the wait
					// cursor.
					int type = SWT.NORMAL;
					if (value) {
						type = SWT.CURSOR_WAIT;
					} else {
						type = SWT.NORMAL;
					}
					// Builds a new Cursor from the chosen constant on every call and sets it on
					// whatever shell is active when the runnable runs.
					Display.getCurrent().getActiveShell().setCursor(new Cursor(Display.getCurrent(), type));
				}
			});
		}
	}

	/**
	 * Stores the connection as given, with no null check; getCurrentConnect() returns the same
	 * object.
	 */
	public void setCurrentConnect(Connect currentConnect) {
		this.currentConnect = currentConnect;
	}

	public Connect getCurrentConnect() {
		return currentConnect;
	}

	/**
	 * A plain flag that other code sets; nothing in this class reads it except isCashServer().
	 */
	public void setCashServer(boolean cashServer) {
		this.cashServer = cashServer;
	}

	public boolean isCashServer() {
		return cashServer;
	}

	/**
	 * Casts the ServiceUtils result to T without a check, so a mismatched bean would fail later at
	 * the caller's assignment, not here; it needs the context saved by start().
	 */
	public <T> T getBeanByClass(final Class<T> clazz) {
		return (T) ServiceUtils.getBeanByClass(context, clazz);
	}

	/**
	 * Same lookup as the one-argument form, narrowed to a bean of the given name, for when several
	 * beans share a class.
	 */
	public <T> T getBeanByClass(final Class<T> clazz, String beanName) {
		return (T) ServiceUtils.getBeanByClass(context, clazz, beanName);
	}

	/**
	 * A server build is accepted when it is not newer than the built-in limit: with the limit at
	 * 406, build 406 or 300 returns true and build 407 returns false.
	 */
	public boolean isSupportCS(int buildNumberCS) {
		if (buildNumberCS <= buildNumber) {
			return true;
		}
		return false;
	}

	/**
	 * A REST version is accepted when it is at most the built-in one: with 200, versions 200 and
	 * 150 pass and 201 does not.
	 */
	public boolean isSupportRestVersion(int version) {
		if (version <= restVersion) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the built-in REST version, the same value isSupportRestVersion() compares against.
	 */
	public Integer getRestVersion() {
		return restVersion;
	}

	/**
	 * Returns whatever was last stored, or null if no category has been set yet.
	 */
	public Category getSelectedCategory() {
		return selectedCategory;
	}

	/**
	 * Stored as given; this class puts no limits on the value.
	 */
	public void setSelectedCategory(Category selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	/**
	 * Reports whether the server's sale-load setting includes GLOBAL_MYSQL; the first call asks
	 * the server and later calls use the cached answer.
	 */
	public boolean isGlobalSale() {
		try {
			// Always uses key 1, so the cache holds a single entry and every call shares the one
			// answer; this throws a NullPointerException if called before start() has built the
			// cache.
			return saleLoadMode.get(1);
		} catch (ExecutionException e) {
			// Reached when loading throws a checked exception; the error is logged and false is
			// returned without being stored, so the next call tries the load again.
			log.error(e.getMessage(), e);
			return false;
		}
	}

}
