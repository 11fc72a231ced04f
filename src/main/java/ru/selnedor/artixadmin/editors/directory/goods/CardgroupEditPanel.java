/*
 * Builds the form for editing a card group, with one widget field for each editable attribute of
 * the model. The constructor hands the model and its class to EditorComposite. The owning dialog
 * then calls initialize, which lays the widgets out in a three-column grid, and bindValues
 * delegates binding to the base class's default routine. Each labelled input shares its label's
 * SecurityKey id, and several fields carry BindingKey hints, such as PRICE for the discount and
 * DIRECTORY_LIST_INTEGER for the two combo viewers. Choosing a card type on a CardgroupV33 model
 * also resets two of its other values.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Cardgroup;
import ru.selnedor.cashadmin.domain.CardgroupV33;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.directory.MyKeyValue;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Группы карт")
public class CardgroupEditPanel extends EditorComposite<Cardgroup> {

    /**
     * Labels and inputs come in pairs under the same id: the label's annotation carries the title,
     * and the input's carries only the id.
     */
    @SecurityKey(title = "Код", id = "idcardgroup")
    private Label codeLabel;
    @SecurityKey(id = "idcardgroup")
    @BindingKey(autoChanged = true)
    private Spinner codeField;
    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;
    @SecurityKey(title = "Регулярное выражение", id = "regexpattern")
    private Label regexpatternLabel;
    @SecurityKey(id = "regexpattern")
    private Text regexpatternField;
    @SecurityKey(title = "Правило регулярного выражения", id = "regexrule")
    private Label regexruleLabel;
    @SecurityKey(id = "regexrule")
    private Text regexruleField;
    @SecurityKey(title = "Процент скидки", id = "discountvalue")
    private Label discountValueLabel;
    @SecurityKey(id = "discountvalue")
    @BindingKey(bindingType = BindingType.PRICE)
    private Spinner discountValueField;
    @SecurityKey(title = "Тип карты", id = "cardmode")
    private Label cardmodeTypeLabel;
    @SecurityKey(id = "cardmode")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer cardmodeTypeChoice;
    @SecurityKey(title = "Способ ввода (рамка)")
    private Group inputmaskGroup;
    @SecurityKey(title = "Способ ввода", id = "inputmask")
    private BitCheckGroup inputmaskField;
    @SecurityKey(title = "Показывать информацию по карте", id = "showinfo")
    private Button showinfo;
    @SecurityKey(title = "Печать квитанции с информацией по карте", id = "printinfo")
    private Button printinfo;
    @SecurityKey(title = "Блокировать добавление карты при отсутствии в БД", id = "notaddemptycard")
    private Button notaddemptycard;
    @SecurityKey(title = "Запрашивать дополнительную регистрацию карты", id = "additionalregistration")
    private Button additionalregistration;
    @SecurityKey(title = "Правило поиска карт", id = "searchrule")
    private Label searchruleLabel;
    @SecurityKey(id = "searchrule")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer searchruleChoice;
    @SecurityKey(title = "Использовать номер без преобразования при отправке на сервер", id = "userawdata")
    private Button userawdata;

    /**
     * Reports whether the selected combo entry has a given key. It calls enabled when the first
     * selected element is a MyKeyValue whose key equals blockOnValue, and calls disabled in every
     * other case. Both hooks have empty bodies here, so the listener has no effect unless a
     * subclass overrides them.
     */
    public class BlockSelectionListener implements ISelectionChangedListener {

        private int blockOnValue;

        BlockSelectionListener(int blockedValue) {
            this.blockOnValue = blockedValue;
        }

        @Override
        public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
            if (!selectionChangedEvent.getSelection().isEmpty()) {
                StructuredSelection selection = (StructuredSelection) selectionChangedEvent.getSelection();
                if (selection.getFirstElement() instanceof MyKeyValue) {
                    MyKeyValue keyValue = (MyKeyValue) selection.getFirstElement();
                    // blockOnValue is boxed to Integer, so only an Integer key with the same value
                    // matches. With blockOnValue 1, key 1 calls enabled and returns, while key 2
                    // falls through.
                    if (keyValue.getKey().equals(blockOnValue)) {
                        enabled();
                        return;
                    }
                }
            }
            // Reached for an empty selection, for a first element that is not a MyKeyValue, or for
            // a key that does not match.
            disabled();
        }

        public void enabled() {
        }

        public void disabled() {
        }
    }

    public CardgroupEditPanel(Composite parent, int style, Cardgroup model) {
        super(parent, style, Cardgroup.class, model);
    }

    /**
     * Sets card mode, input mask and the two length bounds on the model to zero before the base
     * class applies its own defaults.
     */
    @Override
    public void initDefault(Cardgroup model) {
        model.setCardmode(0);
        model.setInputmask(0);
        model.setLenbeg(0);
        model.setLenend(0);
        super.initDefault(model);
    }

    @Override
    public void initialize() {
        // Three columns: each label spans the first two and its input takes the third, grabbing
        // spare width. The input-mask group and the check boxes span all three.
        GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2,1).applyTo(codeLabel);
        codeField = new Spinner(this, SWT.BORDER);
        // An SWT spinner's maximum defaults to 100, so it is raised to let any non-negative int
        // code be entered.
        codeField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(codeField);
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(nameLabel);
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);
        regexpatternLabel = new Label(this, SWT.NONE);
        regexpatternLabel.setText("Маска номеров карт:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(regexpatternLabel);
        regexpatternField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(regexpatternField);
        regexruleLabel = new Label(this, SWT.NONE);
        regexruleLabel.setText("Правило преобразования номеров карт:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(regexruleLabel);
        regexruleField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(regexruleField);
        discountValueLabel = new Label(this, SWT.NONE);
        discountValueLabel.setText("Процент скидки:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(discountValueLabel);
        discountValueField = new Spinner(this, SWT.BORDER);
        discountValueField.setMinimum(0);
        discountValueField.setMaximum(Integer.MAX_VALUE);
        // With two digits the spinner shows its integer value divided by 100, so a stored value of
        // 1550 appears as 15.50.
        discountValueField.setDigits(2);
        // The steps are derived from the digit count. 10^2 = 100, so one arrow step changes the
        // shown value by 1.00, and the page step 10^3 = 1000 changes it by 10.00.
        discountValueField.setIncrement((int) Math.pow(10, discountValueField.getDigits()));
        discountValueField.setPageIncrement((int) Math.pow(10, (discountValueField.getDigits() + 1)));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(discountValueField);
        cardmodeTypeLabel = new Label(this, SWT.NONE);
        cardmodeTypeLabel.setText("Тип карты:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(cardmodeTypeLabel);
        // The combo is read-only, so only entries from Directory.disccardCardMode can be chosen,
        // and DirectoryLabelProvider supplies the text shown for each entry.
        cardmodeTypeChoice = new ComboViewer(this, SWT.READ_ONLY);
        cardmodeTypeChoice.setContentProvider(new ArrayContentProvider());
        cardmodeTypeChoice.setLabelProvider(new DirectoryLabelProvider());
        cardmodeTypeChoice.setInput(Directory.disccardCardMode);
        // Only a CardgroupV33 model reacts to a card type change; other Cardgroup models are left
        // untouched.
        cardmodeTypeChoice.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                if(getModel() instanceof CardgroupV33) {
                    MyKeyValue keyValue = (MyKeyValue) ((StructuredSelection) event.getSelection()).getFirstElement();
                    // An empty selection yields a null first element and is skipped. Otherwise the
                    // bonus use case becomes 0 when the chosen key is 1 and null for any other
                    // key, and valut is cleared on every change.
                    if(keyValue!=null) {
                        ((CardgroupV33) getModel()).setBonususecase(keyValue.getKey().equals(Integer.valueOf(1)) ? Integer.valueOf(0) : null);
                        ((CardgroupV33) getModel()).setValut(null);
                    }
                }
            }
        });
        GridDataFactory.fillDefaults().grab(true, false).applyTo(cardmodeTypeChoice.getControl());
        // The etched group frames the input-mask check boxes and spans the whole row.
        inputmaskGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
        inputmaskGroup.setText("Способ ввода");
        GridLayoutFactory.swtDefaults().applyTo(inputmaskGroup);
        GridDataFactory.fillDefaults().span(3, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(inputmaskGroup);
        // The BitCheckGroup is built from Directory.cardgroupInputMask and is given the panel's
        // background so it matches the rest of the form.
        inputmaskField = new BitCheckGroup(inputmaskGroup, SWT.NONE, Directory.cardgroupInputMask);
        inputmaskField.setBackground(this.getBackground());
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(inputmaskField);
        // Each check box takes a full row and carries its own caption instead of a separate label.
        showinfo = new Button(this, SWT.CHECK);
        showinfo.setText("Показывать информацию по карте");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(showinfo);
        printinfo = new Button(this, SWT.CHECK);
        printinfo.setText("Печатать квитанцию с информацией по карте");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(printinfo);
        notaddemptycard = new Button(this, SWT.CHECK);
        notaddemptycard.setText("Блокировать добавление карты при отсутствии в БД");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(notaddemptycard);
        additionalregistration = new Button(this, SWT.CHECK);
        additionalregistration.setText("Запрашивать дополнительную регистрацию карты");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(additionalregistration);
        searchruleLabel = new Label(this, SWT.NONE);
        searchruleLabel.setText("Правило поиска карт:");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).span(2, 1).applyTo(searchruleLabel);
        // Follows the same read-only pattern as the card type combo, fed from
        // Directory.searchruleMode, but has no selection listener.
        searchruleChoice = new ComboViewer(this, SWT.READ_ONLY);
        searchruleChoice.setContentProvider(new ArrayContentProvider());
        searchruleChoice.setLabelProvider(new DirectoryLabelProvider());
        searchruleChoice.setInput(Directory.searchruleMode);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(searchruleChoice.getControl());
        userawdata = new Button(this, SWT.CHECK);
        userawdata.setText("Использовать номер без преобразования при отправке на сервер");
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(userawdata);
    }

    @Override
    public void bindValues() {
        // All fields rely on the base class's default binding; in this class the BindingKey
        // annotations on the fields are the only per-field hints.
        initDefaulBinding();
    }
}
