/*
 * An Invent editor tab holding a single multi-line bordered text field that spans the panel's two
 * grid columns and grows in both directions. Values move between the field and the model through
 * the base class's default binding, and getActualModel returns the model unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Дополнительные опции", parent = InventEditPanel.class)
public class InventExtendedoptionsEditPanel extends EditorComposite<Invent> {

	private static final Logger log = LoggerFactory.getLogger(InventBasicEditPanel.class);

	/**
	 * The id "extendedoptions" is what this field's security key carries; the default binding in
	 * bindValues handles moving its value to and from the model.
	 */
	@SecurityKey(title = "Текст", id="extendedoptions")
	private Text extendedoptionsText;

        
        
	public InventExtendedoptionsEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
	}
        
	@Override
	public void initialize() {
    	GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
        
        // SWT.MULTI lets the field hold several lines, unlike the single-line fields in the other
        // panels.
        extendedoptionsText = new Text(this,  SWT.BORDER | SWT.MULTI);
        
        // Spanning two columns makes the text the only item in its row, and grab(true, true) lets
        // it take the whole panel.
        GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(extendedoptionsText);

	}
        
    @Override
    public void bindValues() {
        initDefaulBinding();
    }
    
    @Override
    public Invent getActualModel(Invent model) {
        // Returns the same instance it receives, so this tab adds no extra change to the model.
        return model;
    }
}
