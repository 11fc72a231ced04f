/*
 * Tara section of the product card, editing the product (Invent) itself. It shows a read-only
 * combo of tara modes, a spinner for tara capacity or weight with three decimal places, and a
 * picker that assigns a catalog to the product. All three are bound to the product by the default
 * binding, using the binding types given on the fields. getActualModel hands back the model it
 * receives unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Свойства тары в карточке товара
 * @see EditorComposite
 */
@SecurityKey(title="Тара",
 parent=InventEditPanel.class)
public class TmcTaraEditPanel extends EditorComposite<Invent>{
    // Тип тары
    @SecurityKey(title="Дополнительные свойства товара", id="tara_mode")
    private Label taraModeLabel;

    /**
     * The combo's items come from a fixed list, and its binding type maps the chosen entry to an
     * integer property.
     */
    @SecurityKey(id="tara_mode")
    @BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer taraModeCombo;

    // Вместимость/вес тары
    @SecurityKey(title="Вместимость/вес тары", id="unitWeight")
    private Label unitweightLabel;

    /**
     * The spinner holds a scaled integer (see quantDigit), while its binding type handles the
     * conversion to a quantity.
     */
    @SecurityKey(id="unitWeight")
    @BindingKey(bindingType=BindingType.QUANTITY)
    private Spinner unitweightSpinner;

    // Каталог товаров, являющихся упаковкой
    @SecurityKey(title="Каталог товаров, являющихся упаковкой", id="tara_flag")
    private Label taraFlagLabel;

    /**
     * Bound through the catalog's "catalogname" sub-field, so the text shows the catalog's name.
     */
    @SecurityKey(id="catalog")
    @BindingKey(subField="catalogname")
    private TextWithClearButton taraFlagField;

    /**
     * Number of decimal places in the tara spinner: a stored integer of 2500 is shown as 2.500.
     */
    private final int quantDigit = 3;

    public TmcTaraEditPanel(Composite parent, int style, Invent model){
        super(parent, style, Invent.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        // 	Тип тары
        taraModeLabel = new Label(this, SWT.NONE);
        taraModeLabel.setText("Дополнительные свойства товара:");

        //Combo
        taraModeCombo = new ComboViewer(this, SWT.READ_ONLY);
        taraModeCombo.setContentProvider(new ArrayContentProvider());
        taraModeCombo.setLabelProvider(new DirectoryLabelProvider());
        // READ_ONLY keeps the user to the listed tara modes; the label provider supplies each
        // entry's display text.
        taraModeCombo.setInput(Directory.tmcTaraMode);

        // Вместимость/вес тары
        unitweightLabel = new Label(this, SWT.NONE);
        unitweightLabel.setText("Вместимость/вес тары:");

        unitweightSpinner = new Spinner(this, SWT.BORDER);
        unitweightSpinner.setDigits(quantDigit);
        // With 3 digits the arrow step is 10^3 = 1000 raw units, i.e. 1.000 on screen, and the
        // page step is 10^4 = 10000, i.e. 10.000.
        unitweightSpinner.setIncrement((int) Math.pow(10, unitweightSpinner.getDigits()));
        unitweightSpinner.setPageIncrement((int) Math.pow(10, unitweightSpinner.getDigits() + 1));
        // Both bounds are opened to the full int range, so negative values are accepted; the
        // largest shown value is 2147483.647.
        unitweightSpinner.setMaximum(Integer.MAX_VALUE);
        unitweightSpinner.setMinimum(Integer.MIN_VALUE);

        // Каталог товаров, являющихся упаковкой
        taraFlagLabel = new Label(this, SWT.NONE);
        taraFlagLabel.setText("Каталог товаров, являющихся упаковкой:");

        taraFlagField = new TextWithClearButton(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(taraFlagField);
        // Choosing a catalog writes it into the product's "catalog" property; the clear button of
        // the field is separate from this select button.
        taraFlagField.addSelectionListener(new DirectoryChoiceSelectionAdapter<Catalog>(getShell(),
                                                                     taraFlagField.getSelectButtonControl(),
                                                                     getModel(),
                                                                     "catalog",
                                                                     Catalog.class));
    }

    @Override
    public void bindValues()  {
        // Биндинг плоских полей
        initDefaulBinding();
    }

   /**
    * The product passed in is returned as is, so this panel works on the same instance as the rest
    * of the product card.
    */
   @Override
   public Invent getActualModel(Invent model){
       // Не надо менять модель проверка не нужна
       return (Invent) model;
   }

}
