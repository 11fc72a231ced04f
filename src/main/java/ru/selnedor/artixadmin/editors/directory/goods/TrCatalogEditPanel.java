/*
 * Provides a single-row panel that sets the catalog of a translation record (Tr) by choosing it
 * from the Catalog directory. initialize lays out the panel, then adds a label and a
 * TextWithClearButton. The field's select button is wired to a DirectoryChoiceSelectionAdapter for
 * the property "catalog" and the Catalog class. The BindingKey subField "catalogname" points the
 * field's binding at that sub-field, and bindValues leaves binding to initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель для редактирования каталога для перевода.
 */
@SecurityKey(title="Каталог для перевода")
public class TrCatalogEditPanel extends EditorComposite<Tr> {
	@SecurityKey(title="Каталог",id="catalog")
	private Label catalogLabel;
	
	@SecurityKey(id="catalog")
	@BindingKey(subField = "catalogname")
	private TextWithClearButton catalogField;
			
	/**
	 * Конструктор.
	 * 
	 * @param parent родительское окно
	 * @param style стиль окна
	 * @param model модель
	 */
	public TrCatalogEditPanel(Composite parent, int style ,Tr model) {
		super(parent, style,Tr.class, model);
	}

	/* (non-Javadoc)
	 * @see su.obvaza.yuki.editors.EditorComposite#initialize()
	 */
	public void initialize() {
        
        // Zero margins and zero horizontal gap keep this row aligned flush with whatever form
        // embeds the panel.
        GridLayoutFactory.swtDefaults()
        .spacing(0, 5)
        .margins(0, 0)
        .numColumns(3)
        .applyTo(this);
        
        // The panel gives itself grid data, which only has an effect when the parent uses
        // GridLayout; the row then fills the width and is centred vertically.
        GridDataFactory.fillDefaults()
        .align(SWT.FILL, SWT.CENTER)
        .grab(true, false)
        .applyTo(this);			
                
        catalogLabel = new Label(this, SWT.NONE);
        catalogLabel.setText("Каталог: ");

        catalogField = new TextWithClearButton(this, SWT.NONE);        
        // The model seen by the adapter is whatever getModel() returns when initialize runs, so
        // the model must be supplied through the constructor beforehand.
        catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
        		catalogField.getSelectButtonControl(), getModel(),"catalog",Catalog.class));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(catalogField);
        
	}
	
	@Override
	protected Tr getActualModel(Tr model) {
		// No copy or reload is made; edits go straight into the passed Tr.
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();		
	}
}
