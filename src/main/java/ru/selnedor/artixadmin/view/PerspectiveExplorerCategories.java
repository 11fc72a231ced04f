/*
 * Builds the fixed catalogue of explorer perspectives, grouped into named categories, that other
 * code can read through public static fields. Each category is a static insertion-ordered set of
 * DisplayElementDBVersion entries. The sets start empty and are filled only when init runs, so
 * anything that reads them before init sees nothing. init fills the seven topical sets one after
 * another and then unions them into allCategories, so allCategories is complete only after init
 * returns. Most entries carry only an identifier string; the rest add a view mode, and some also a
 * DB type and an integer that DisplayElementDBVersion interprets.
 */
package ru.selnedor.artixadmin.view;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds no instance state: the class is final and every member is static, so it works only as a
 * shared registry that init populates.
 */
public final class PerspectiveExplorerCategories {
    /**
     * final fixes only the reference; the set itself stays mutable. LinkedHashSet is not
     * synchronized, so nothing here coordinates a call to init with threads iterating the sets.
     * Iteration order equals insertion order, which is the order of the add calls in init.
     */
    public static final Set<DisplayElementDBVersion> serviceCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> directoryCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> documentsCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> cardsCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> discountCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> auditCategory = new LinkedHashSet<>();
    public static final Set<DisplayElementDBVersion> administrationCategory = new LinkedHashSet<>();
    /**
     * Union of the seven category sets, built at the end of init. In a LinkedHashSet, an element
     * equal to one already present keeps the position of its first insertion. Equality is whatever
     * DisplayElementDBVersion defines.
     */
    public static final Set<DisplayElementDBVersion> allCategories = new LinkedHashSet<>();

    /**
     * Appends every entry without clearing the sets first, so a repeated call adds again, and the
     * resulting membership depends on DisplayElementDBVersion equality. isCashserver affects only
     * the two discount identifiers that can take the suffix below. Every other entry is the same
     * whatever its value.
     */
    public static void init(boolean isCashserver) {
        // The one-argument form passes no view mode, DB type or number, so whatever
        // DisplayElementDBVersion assigns in that case applies to these plain entries.
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.MenuPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ActionPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.KeyPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.MacrosPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.EventPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.HotKeyPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.UsersPerspective"));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.Role2Perspective"));
        // ConsultantPerspective is registered twice, once with ViewMode.CASH and once with
        // ViewMode.SERVER, each with its own integer. This CASH/SERVER pairing with different
        // numbers repeats for most perspectives below, so when changing a perspective's number,
        // check both of its lines.
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ConsultantPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 78));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ConsultantPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 23));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ActionpanelPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 101));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ActionpanelPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 57));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CashconfigPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 94));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CashconfigPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 41));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.NotesPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 165));
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.NotesPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 200));
        // ShopPerspective gets only a CASH entry, with no SERVER counterpart, unlike the pairs
        // above it.
        serviceCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ShopPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 76));


        // Directory entries start here. The order of these calls is the order in which the
        // directory set, and its share of allCategories, iterates.
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CatalogPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CatalogAttributePerspective",DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY,63));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CatalogAttributePerspective",DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY,16));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TmcAndGroupsPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ValutPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.VatPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.UnitPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.DeptPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AspectSchemePerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.RestrictSales", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 42));
        // RestrictSales has a SERVER entry whose integer is 0, as do PropertiesGoodsPerspective
        // and BarcodesPerspective next. The value is passed through unchanged like any other.
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.RestrictSales", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 0));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.PropertiesGoodsPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 44));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.PropertiesGoodsPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 0));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.BarcodesPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 34));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.BarcodesPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 0));
        // TmcScalePerspective is the reverse of ShopPerspective: it has a SERVER entry only.
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TmcScalePerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 31));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.SearchInventPerspective"));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.PicklistPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 95));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.PicklistPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 47));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.HierarchicalPicklistPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 132));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.HierarchicalPicklistPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 114));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CountryPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 102));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CountryPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 63));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.MedicinePerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 139));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.MedicinePerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 137));

        // AgentsPerspective and SupplierPerspective get identical number pairs, 141 for CASH and
        // 140 for SERVER. Nothing here requires the numbers to be unique across perspectives.
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AgentsPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 141));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AgentsPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 140));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.SupplierPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 141));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.SupplierPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 140));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TmcKitPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 159));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TmcKitPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 183));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.RemainDarftBeerPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 162));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.RemainDarftBeerPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 188));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TrPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 167));
        directoryCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TrPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 203));

        // The documents category, like administration further down, holds two plain entries with
        // no mode restriction.
        documentsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.DocumentsPerspective"));
        documentsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CrightsPerspective"));

        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CardgroupPerspective"));
        // These two identifiers use a different package prefix from the rest and do not end in
        // Perspective. The strings are stored as given; nothing here checks that they resolve to
        // anything.
        cardsCategory.add(new DisplayElementDBVersion("su.obvaza.discountmanager.perspectives.card"));
        cardsCategory.add(new DisplayElementDBVersion("su.obvaza.discountmanager.perspectives.client"));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CertificatePerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 66));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CertificatePerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 17));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.VerificationPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 93));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.VerificationPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 39));
        // AdditionalcardPerspective and TransactionReasonPerspective have SERVER entries only.
        // AdditionalcardPerspective reuses 39, the same number as VerificationPerspective's SERVER
        // entry.
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AdditionalcardPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 39));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.OrganizationPerspective", DisplayElementDBVersion.ViewMode.CASH,
                DisplayElementDBVersion.DBType.DICTIONARY, 100));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.OrganizationPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 58));
        cardsCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.TransactionReasonPerspective", DisplayElementDBVersion.ViewMode.SERVER,
                DisplayElementDBVersion.DBType.DICTIONARY, 103));

        // Boolean.getBoolean reads a JVM system property, not an environment variable. It yields
        // true only when the property exists and equals "true", ignoring case; an absent property
        // or any other text gives false.
        boolean multiDiscountStore = Boolean.getBoolean("yuki.multi_discount_store");

        //подмена перспектив скидок для кассового сервера
        String multi = multiDiscountStore && isCashserver ? "multi" : "";

        // When both flags are true, this identifier ends in perspectivemulti instead of
        // perspective, and the next one in bonusmulti, with the suffix joined without a dot. If
        // either flag is false, multi is empty and both identifiers stay unchanged.
        discountCategory.add(new DisplayElementDBVersion("su.obvaza.discountmanager.perspective" + multi));
        discountCategory.add(new DisplayElementDBVersion("su.obvaza.discountmanager.perspectives.bonus" + multi));
        // The remaining discount entries never vary with isCashserver or the system property.
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.DiscountCampaignPerspective"));
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.DiscountCardsPerspective"));
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AccumulateDiscountsPerspective"));
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.AutoDiscountsPerspective"));
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.DiscountsFixedPerspective"));
        discountCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ButtonPerspective"));

        // The two-argument form sets a view mode without a DB type or number. Both audit entries
        // are SERVER only.
        auditCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.CardAuditPerspective", DisplayElementDBVersion.ViewMode.SERVER));
        auditCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.ClientAuditPerspective", DisplayElementDBVersion.ViewMode.SERVER));

        administrationCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.WebUserPerspective"));
        administrationCategory.add(new DisplayElementDBVersion("ru.selnedor.artixadmin.perspectives.SecurityRolePerspective"));

        // The union runs in category order, service first and administration last, which fixes the
        // iteration order of allCategories. It must come after every category fill above, because
        // addAll copies only what each set holds at this moment.
        allCategories.addAll(serviceCategory);
        allCategories.addAll(directoryCategory);
        allCategories.addAll(documentsCategory);
        allCategories.addAll(cardsCategory);
        allCategories.addAll(discountCategory);
        allCategories.addAll(auditCategory);
        // This is the last step; after it, every set including allCategories is complete, and
        // nothing later in init touches them.
        allCategories.addAll(administrationCategory);
    }
}
