/*
 * Editor panel for an inventory item's operation modes, shown as a group of bit checkboxes whose
 * choices come from Directory.tmcOpModes. initialize builds the single-column layout and the
 * group, and bindValues relies on the base default binding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Товары (свойства)", parent = InventEditPanel.class)
public class InventOpmodeEditPanel extends EditorComposite<Invent>
{
    @SecurityKey(title = "Операции", id = "opMode")
    private BitCheckGroup opModeField;

    public InventOpmodeEditPanel(Composite parent, int style, Invent model)
    {
        super(parent, style, Invent.class, model);
    }

    @Override
    public void initialize()
    {
        GridLayoutFactory.swtDefaults().numColumns(1).applyTo(this);
        opModeField = new BitCheckGroup(this, SWT.NONE, Directory.tmcOpModes);
        // The group fills the one-column grid in both directions.
        GridDataFactory.fillDefaults().span(1, 1).grab(true, true).applyTo(opModeField);
    }

    @Override
    public void bindValues()
    {
        InventOpmodeEditPanel.this.initDefaulBinding();
    }


    @Override
    public Invent getActualModel(Invent model)
    {
        // No conversion is done: the model passed in is the one returned.
        return model;
    }
}
