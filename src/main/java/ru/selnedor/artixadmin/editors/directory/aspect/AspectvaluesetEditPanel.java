/*
 * Builds the form for editing an Aspectvalueset: a two-column grid with one row per property, each
 * row a caption label and its input widget. The constructor only passes the parent, style, model
 * class and model to EditorComposite; initialize() creates the widgets, and bindValues() delegates
 * binding to the inherited initDefaulBinding(). Each label and its field carry the same
 * SecurityKey id, so the pair is tied to one key. Quantities are held in SWT Spinners as scaled
 * integers.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Aspectvalueset;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.widgets.factory.NumberFormatterFactory;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Значения разрезов")
public class AspectvaluesetEditPanel extends EditorComposite<Aspectvalueset>
{
        @SecurityKey(title="Код",id="aspectvaluesetcode")         
        private Label  codeLabel;

        /**
         * Code is a whole-number spinner. No digits are set on it, so it ranges from the default
         * minimum of 0 up to Integer.MAX_VALUE.
         */
        @SecurityKey(id="aspectvaluesetcode")
        @BindingKey(autoChanged=true)
        private Spinner codeField;

        @SecurityKey(title="Название",id="name")         
        private Label  nameLabel;

        @SecurityKey(id="name")
        private Text   nameField;

        @SecurityKey(title = "Цена", id = "price")
        private Label priceLabel;

        @SecurityKey(id = "price")
        private FormattedText priceField;
        
        @SecurityKey(title = "Цена для расфасовки", id = "packingprice")
        private Label packingpriceLabel;

        @SecurityKey(id = "packingprice")
        private FormattedText packingpriceField;
        
        @SecurityKey(title="Остаток",id="remain")         
        private Label  remainLabel;

        /**
         * Remain is read as a scaled integer. With 3 digits, a selection of 12500 is shown as
         * 12.500.
         */
        @SecurityKey(id="remain")
        @BindingKey(bindingType=BindingType.QUANTITY)
        private Spinner remainField;
        
        @SecurityKey(title="Дата/время расчета остатка",id="remaindate")         
        private Label  remaindateLabel;

        @SecurityKey(id="remaindate")
        private DateTimeAndTimeWithEmpyBox remaindateField;
        
        /**
         * Number of decimal places shown by remainField. It is applied through Spinner.setDigits
         * in initialize().
         */
        private final int quantity = 3; 
        
        public AspectvaluesetEditPanel(Composite parent,int style,Aspectvalueset model)
        {
            super(parent,style,Aspectvalueset.class,model);
        }
        
        public void initialize()
        {
            // There are two columns, and each label is created just before its field, so every
            // pair shares one row. Reordering the creation steps would shift fields into the wrong
            // column.
            GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);           
            
            codeLabel = new Label(this,SWT.NONE);
            codeLabel.setText("Код:");
            codeField = new Spinner(this,SWT.BORDER);
            codeField.setMaximum(Integer.MAX_VALUE);
            GridDataFactory
                .fillDefaults()
                .grab(true,false)
                .applyTo(codeField);
            
            nameLabel = new Label(this,SWT.NONE);
            nameLabel.setText("Название:");            
            nameField = new Text(this,SWT.BORDER);
            // The name field accepts at most 200 characters.
            nameField.setTextLimit(200);
            GridDataFactory
                .fillDefaults()
                .grab(true,false)
                .applyTo(nameField);
            
            priceLabel = new Label(this, SWT.NONE);
            priceLabel.setText("Цена:");
            priceField = new FormattedText(this, SWT.BORDER);
            priceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
            // FormattedText is a wrapper and not itself a Control, so layout data goes on its
            // inner control from getControl().
            GridDataFactory
                .fillDefaults()
                .grab(true, false)
                .applyTo(priceField.getControl());
        
            packingpriceLabel = new Label(this, SWT.NONE);
            packingpriceLabel.setText("Цена для расфасовки:");
            packingpriceField = new FormattedText(this, SWT.BORDER);
            packingpriceField.setFormatter(NumberFormatterFactory.createNumberFormatter());
            GridDataFactory
                .fillDefaults()
                .grab(true, false)
                .applyTo(packingpriceField.getControl());                     
            
            remainLabel = new Label(this,SWT.NONE);
            remainLabel.setText("Остаток:");

            remainField = new Spinner(this,SWT.BORDER);
            // SWT Spinner values are ints. With 3 digits, the largest value that can be shown is
            // 2147483.647, and one arrow step changes it by 0.001.
            remainField.setMaximum(Integer.MAX_VALUE);
            remainField.setDigits(quantity);
            GridDataFactory
                .fillDefaults()
                .grab(true,false)
                .applyTo(remainField);

            remaindateLabel = new Label(this,SWT.NONE);
            remaindateLabel.setText("Дата/время расчета остатка:");

            // SWT.NULL is style 0, so no extra style bits are set. The checkbox is labelled as a
            // "not specified" option for the remain date.
            remaindateField = new DateTimeAndTimeWithEmpyBox(this, SWT.NULL);
            remaindateField.getCheckBox().setText("не указано");

            GridDataFactory
                .fillDefaults()
                .grab(true,false)
                .applyTo(remaindateField);
        }
        
        /**
         * Uses only the inherited default binding. The widget fields are null until initialize()
         * has run.
         */
        public void bindValues()
        {
            initDefaulBinding();                         
        }
}
