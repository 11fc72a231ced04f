/*
 * Builds the form for the abnormal-quantity limits of an item, namely the minimum and maximum
 * allowed quantity or weight. Both limits are SWT Spinners storing scaled integers with three
 * decimal places. Their arrow and page steps are set to whole units, so the user does not step by
 * thousandths. getActualModel hands back the model it is given, unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Abnormalquantity;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Контроль аномального количества",parent=InventEditPanel.class)
public class AbnormalquantityEditPanel extends EditorComposite<Abnormalquantity>
{
        @SecurityKey(title="Минимально допустимое количество/вес товара",id="minquant")         
        private Label  minquantLabel;

        @SecurityKey(id="minquant")
        @BindingKey(bindingType=BindingType.QUANTITY)
        private Spinner minquantField;        

        @SecurityKey(title="Максимально допустимое количество/вес товара",id="maxquant")         
        private Label  maxquantLabel;

        @SecurityKey(id="maxquant")
        @BindingKey(bindingType=BindingType.QUANTITY)
        private Spinner maxquantField;        
                        
        /**
         * Decimal places used by both spinners. The increments below are derived from this value
         * through getDigits().
         */
        private final int quantDigit = 3;
        
        public AbnormalquantityEditPanel(Composite parent,int style,Abnormalquantity model)
        {
            super(parent,style,Abnormalquantity.class,model);
        }
        
        public void initialize()
        {
            GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);           
            
            minquantLabel = new Label(this,SWT.NONE);
            minquantLabel.setText("Минимально допустимое количество/вес товара:");
            minquantField = new Spinner(this,SWT.BORDER);
            minquantField.setMaximum(Integer.MAX_VALUE);
            minquantField.setDigits(quantDigit);
            // With 3 digits the arrow step is (int) 10^3 = 1000, which moves the shown value by
            // 1.000. A page step is (int) 10^4 = 10000, which moves it by 10.000.
            minquantField.setIncrement((int)Math.pow(10.0, minquantField.getDigits()));
            minquantField.setPageIncrement((int)Math.pow(10.0,minquantField.getDigits()+1));
            GridDataFactory.fillDefaults()
                .align(SWT.FILL,SWT.CENTER)
                .applyTo(minquantField);
            
            maxquantLabel = new Label(this,SWT.NONE);
            maxquantLabel.setText("Максимально допустимое количество/вес товара:");            
            maxquantField = new Spinner(this,SWT.BORDER);
            // Same limits as the minimum spinner: from 0 up to Integer.MAX_VALUE, shown as at most
            // 2147483.647.
            maxquantField.setMaximum(Integer.MAX_VALUE);
            maxquantField.setDigits(quantDigit);
            maxquantField.setIncrement((int)Math.pow(10.0, maxquantField.getDigits()));
            maxquantField.setPageIncrement((int)Math.pow(10.0,maxquantField.getDigits()+1));
            // Only horizontal fill and vertical centring are set, with no grab, so the field keeps
            // its preferred width in the second column.
            GridDataFactory.fillDefaults()
                .align(SWT.FILL,SWT.CENTER)
                .applyTo(maxquantField);
        }
        
        public void bindValues()
        {
            initDefaulBinding();                         
        }

        /**
         * Returns the argument itself; no copy is made and no field is changed.
         */
        @Override
        public Abnormalquantity getActualModel(Abnormalquantity model)
        {
            return model;
        }                
}
