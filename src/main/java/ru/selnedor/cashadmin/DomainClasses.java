/*
 * Lists the entity classes registered in Hibernate session factories: plain dictionary entities,
 * plain document entities, and versioned families. Each family row maps a base class to one
 * variant, together with a minimum database version and an optional mode. ActualClassResolver
 * picks one variant per base, namely the highest minimum not above the database version, or the
 * lowest minimum when none fits. For example, at dictionary version 100, InventPrice resolves to
 * InventPriceV40; at version 30, it still resolves to InventPriceV40, the lowest. docs.Client
 * resolves to ClientServerV22 on a cash server and to ClientV172 on a cash register.
 */
package ru.selnedor.cashadmin;

import java.util.Arrays;
import java.util.List;

/**
 * Все сущности баз кассы, регистрируемые в фабриках сессий.
 */
final class DomainClasses {

	/**
	 * The trailing dot means only classes in domain.docs and its subpackages count as document
	 * classes. That prefix decides both which database a class lives in and which version its
	 * family resolves against. Classes with the same simple name, such as Medicine and
	 * Organization, are told apart by this package.
	 */
	static final String DOCUMENT_PACKAGE = "ru.selnedor.cashadmin.domain.docs.";

	/** Сущности базы dictionaries (кроме версионных семейств). */
	static final List<Class<?>> DICTIONARY = Arrays.<Class<?>>asList(
			ru.selnedor.cashadmin.domain.Abnormalquantity.class,
			ru.selnedor.cashadmin.domain.AccumulateSprices.class,
			ru.selnedor.cashadmin.domain.Actionpanel.class,
			ru.selnedor.cashadmin.domain.Actionpanelitem.class,
			ru.selnedor.cashadmin.domain.Actionparameter.class,
			ru.selnedor.cashadmin.domain.Additionalcard.class,
			ru.selnedor.cashadmin.domain.Agerestrict.class,
			ru.selnedor.cashadmin.domain.Aspectscheme.class,
			ru.selnedor.cashadmin.domain.Aspectvalueset.class,
			ru.selnedor.cashadmin.domain.Barcodes.class,
			ru.selnedor.cashadmin.domain.Button.class,
			ru.selnedor.cashadmin.domain.Campaign.class,
			ru.selnedor.cashadmin.domain.Card.class,
			ru.selnedor.cashadmin.domain.Cardgroupverification.class,
			ru.selnedor.cashadmin.domain.Cashconfig.class,
			ru.selnedor.cashadmin.domain.Catalog.class,
			ru.selnedor.cashadmin.domain.Catalogattribute.class,
			ru.selnedor.cashadmin.domain.Catalogrestrict.class,
			ru.selnedor.cashadmin.domain.Certificate.class,
			ru.selnedor.cashadmin.domain.Client.class,
			ru.selnedor.cashadmin.domain.Cmaction.class,
			ru.selnedor.cashadmin.domain.Cmevent.class,
			ru.selnedor.cashadmin.domain.Command.class,
			ru.selnedor.cashadmin.domain.Consultant.class,
			ru.selnedor.cashadmin.domain.Country.class,
			ru.selnedor.cashadmin.domain.Dept.class,
			ru.selnedor.cashadmin.domain.Disccard.class,
			ru.selnedor.cashadmin.domain.DisccardAccumulate.class,
			ru.selnedor.cashadmin.domain.DiscountAuto.class,
			ru.selnedor.cashadmin.domain.DiscountFixed.class,
			ru.selnedor.cashadmin.domain.HierarchicalPicklist.class,
			ru.selnedor.cashadmin.domain.HotKey.class,
			ru.selnedor.cashadmin.domain.HotKeyInvent.class,
			ru.selnedor.cashadmin.domain.Images.class,
			ru.selnedor.cashadmin.domain.Invent.class,
			ru.selnedor.cashadmin.domain.InventCatalog.class,
			ru.selnedor.cashadmin.domain.InventGroup.class,
			ru.selnedor.cashadmin.domain.InventInfo.class,
			ru.selnedor.cashadmin.domain.InventSaleRestrict.class,
			ru.selnedor.cashadmin.domain.Kbkey.class,
			ru.selnedor.cashadmin.domain.Kitdisc.class,
			ru.selnedor.cashadmin.domain.Kitgoods.class,
			ru.selnedor.cashadmin.domain.Macro.class,
			ru.selnedor.cashadmin.domain.Macroparameters.class,
			ru.selnedor.cashadmin.domain.Medicine.class,
			ru.selnedor.cashadmin.domain.Menu.class,
			ru.selnedor.cashadmin.domain.Menuitem.class,
			ru.selnedor.cashadmin.domain.Mol.class,
			ru.selnedor.cashadmin.domain.Note.class,
			ru.selnedor.cashadmin.domain.Organization.class,
			ru.selnedor.cashadmin.domain.PayForbiddance.class,
			ru.selnedor.cashadmin.domain.Prices.class,
			ru.selnedor.cashadmin.domain.RemainBarcode.class,
			ru.selnedor.cashadmin.domain.RemainDarftBeer.class,
			ru.selnedor.cashadmin.domain.Role.class,
			ru.selnedor.cashadmin.domain.Rolecommand.class,
			ru.selnedor.cashadmin.domain.Rolerelation.class,
			ru.selnedor.cashadmin.domain.Roleuser.class,
			ru.selnedor.cashadmin.domain.Shop.class,
			ru.selnedor.cashadmin.domain.Sprices.class,
			ru.selnedor.cashadmin.domain.Timeperiod.class,
			ru.selnedor.cashadmin.domain.Timerestrict.class,
			ru.selnedor.cashadmin.domain.TmcKit.class,
			ru.selnedor.cashadmin.domain.TmcKitItem.class,
			ru.selnedor.cashadmin.domain.TmcScale.class,
			ru.selnedor.cashadmin.domain.TmcScaleGroup.class,
			ru.selnedor.cashadmin.domain.Tmcrequirequantity.class,
			ru.selnedor.cashadmin.domain.Tmcvisualverify.class,
			ru.selnedor.cashadmin.domain.Tr.class,
			ru.selnedor.cashadmin.domain.TransactionReason.class,
			ru.selnedor.cashadmin.domain.Units.class,
			ru.selnedor.cashadmin.domain.Valut.class,
			ru.selnedor.cashadmin.domain.Vat.class,
			ru.selnedor.cashadmin.domain.Verification.class,
			ru.selnedor.cashadmin.domain.payment.Accountmask.class,
			ru.selnedor.cashadmin.domain.payment.Agent.class,
			ru.selnedor.cashadmin.domain.payment.Category.class,
			ru.selnedor.cashadmin.domain.payment.Clientcardmask.class,
			ru.selnedor.cashadmin.domain.payment.Defcode.class,
			ru.selnedor.cashadmin.domain.payment.Extendedparameter.class,
			ru.selnedor.cashadmin.domain.payment.Provider.class,
			ru.selnedor.cashadmin.domain.payment.Region.class,
			ru.selnedor.cashadmin.domain.payment.Supplier.class,
			ru.selnedor.cashadmin.domain.payment.Terminal.class,
			ru.selnedor.cashadmin.domain.payment.TmcSupplier.class);

	/** Сущности базы documents (кроме версионных семейств). */
	static final List<Class<?>> DOCUMENT = Arrays.<Class<?>>asList(
			ru.selnedor.cashadmin.domain.docs.Bonusitem.class,
			ru.selnedor.cashadmin.domain.docs.Carditem.class,
			ru.selnedor.cashadmin.domain.docs.Cashierstats.class,
			ru.selnedor.cashadmin.domain.docs.Couponitem.class,
			ru.selnedor.cashadmin.domain.docs.Crights.class,
			ru.selnedor.cashadmin.domain.docs.Discitem.class,
			ru.selnedor.cashadmin.domain.docs.Doctype.class,
			ru.selnedor.cashadmin.domain.docs.Document.class,
			ru.selnedor.cashadmin.domain.docs.Failedmoneyitem.class,
			ru.selnedor.cashadmin.domain.docs.Fiscaldocument.class,
			ru.selnedor.cashadmin.domain.docs.Gift.class,
			ru.selnedor.cashadmin.domain.docs.Goodsitem.class,
			ru.selnedor.cashadmin.domain.docs.Medicine.class,
			ru.selnedor.cashadmin.domain.docs.Moneyitem.class,
			ru.selnedor.cashadmin.domain.docs.Noteitem.class,
			ru.selnedor.cashadmin.domain.docs.Organization.class,
			ru.selnedor.cashadmin.domain.docs.Paymentitem.class,
			ru.selnedor.cashadmin.domain.docs.Stornogoodsitem.class,
			ru.selnedor.cashadmin.domain.docs.Users.class,
			ru.selnedor.cashadmin.domain.docs.Workshift.class);

	/**
	 * Версионные семейства: {основа (@MappedSuperclass), вариант (@Entity), минимальная версия базы,
	 * режим (TRUE - кассовый сервер, FALSE - касса, null - оба)}.
	 */
	static final Object[][] FAMILIES = {
		{ ru.selnedor.cashadmin.domain.Cardgroup.class, ru.selnedor.cashadmin.domain.CardgroupV33.class, 33, null },
		{ ru.selnedor.cashadmin.domain.InventPrice.class, ru.selnedor.cashadmin.domain.InventPriceV138.class, 138, null },
		{ ru.selnedor.cashadmin.domain.InventPrice.class, ru.selnedor.cashadmin.domain.InventPriceV40.class, 40, null },
		{ ru.selnedor.cashadmin.domain.Kit.class, ru.selnedor.cashadmin.domain.KitV36.class, 36, null },
		{ ru.selnedor.cashadmin.domain.docs.Client.class, ru.selnedor.cashadmin.domain.docs.ClientServerV22.class, 22, Boolean.TRUE },
		{ ru.selnedor.cashadmin.domain.docs.Client.class, ru.selnedor.cashadmin.domain.docs.ClientV172.class, 172, Boolean.FALSE }
	};

	/**
	 * Private constructor: the class holds only static constants.
	 */
	private DomainClasses() {
	}
}
