/*
 * Provides a single-row panel that sets the barcode of a translation record (Tr) by choosing it
 * from the Barcodes directory. initialize lays out the panel and creates a label and a
 * TextWithClearButton. A DirectoryChoiceSelectionAdapter, wired to the field's select button, is
 * told the model, the property "barcode" and the Barcodes class. The BindingKey subField "name"
 * points the field's binding at that sub-field, and bindValues leaves the rest to
 * initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель для редактирования штрих-кода для перевода.
 */
@SecurityKey(title="Штрих-код для перевода")
public class TrBarcodeEditPanel extends EditorComposite<Tr> {
	@SecurityKey(title="Штрих-код",id="barcode")
	private Label barcodeLabel;
	
	@SecurityKey(id="barcode")
	@BindingKey(subField = "name")
	private TextWithClearButton barcodeField;
			
	/**
	 * Конструктор.
	 * 
	 * @param parent родительское окно
	 * @param style стиль окна
	 * @param model модель
	 */
	public TrBarcodeEditPanel(Composite parent, int style ,Tr model) {
		super(parent, style,Tr.class, model);
	}

	/* (non-Javadoc)
	 * @see su.obvaza.yuki.editors.EditorComposite#initialize()
	 */
	public void initialize() {
        
        // Zero margins and zero horizontal spacing let the row sit flush when the panel is nested
        // in a larger form.
        GridLayoutFactory.swtDefaults()
        .spacing(0, 5)
        .margins(0, 0)
        .numColumns(3)
        .applyTo(this);
        
        // This layout data is set on the panel itself and takes effect only inside a GridLayout
        // parent; there it stretches across the width and centres vertically.
        GridDataFactory.fillDefaults()
        .align(SWT.FILL, SWT.CENTER)
        .grab(true, false)
        .applyTo(this);			
                
        barcodeLabel = new Label(this, SWT.NONE);
        barcodeLabel.setText("Штрих-код: ");

        barcodeField = new TextWithClearButton(this, SWT.NONE);        
        // The adapter captures getModel() at the time initialize runs, so the model must already
        // be passed to the constructor; replacing the model later does not reach this listener.
        barcodeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
        		barcodeField.getSelectButtonControl(), getModel(),"barcode",Barcodes.class));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(barcodeField);
        
	}
	
	@Override
	protected Tr getActualModel(Tr model) {
		// The model is returned exactly as passed, with no copy or lookup.
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();		
	}
}
