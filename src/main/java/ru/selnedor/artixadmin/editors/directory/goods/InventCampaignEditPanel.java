/*
 * Tab of the goods editor that lists the Kitgoods tied to one goods item, with no add, edit or
 * remove actions. initialize lays out a TmcKitgoodsViewPanel and gives its table a
 * TmcKitgoodsContentProvider built on the goods plus a label provider from the panel's columns. It
 * then sets a null input and lets the base class finish.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.artixadmin.provider.goods.TmcKitgoodsContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.TmcKitgoodsViewPanel;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Акции", parent=InventEditPanel.class)
public class InventCampaignEditPanel extends EditorComposite<Invent>
{
    /**
     * The goods handed to the content provider, fixed at construction.
     */
    private final Invent model;

    @SecurityKey(title="Таблица")
    private DirectoryTableViewPanel<Kitgoods> viewPanel;

    /**
     * @param parent
     * @param style
     * @param model
     */
    public InventCampaignEditPanel(Composite parent, int style, Invent model)
    {
        super(parent, style, Invent.class, model);
        this.model = model;
    }

    /**
     * @see su.obvaza.yuki.editors.EditorComposite#initialize()
     */
    @Override
    public void initialize()
    {
        GridLayoutFactory.swtDefaults().applyTo(this);

        // addEditByDoubleClick is overridden with an empty handler, so a double-click on a row
        // does nothing here.
        viewPanel = new TmcKitgoodsViewPanel(this, SWT.NONE, false) {
            public void addEditByDoubleClick() {
                ((TableViewer)getViewer()).addDoubleClickListener(new IDoubleClickListener()
                {
                    public void doubleClick(DoubleClickEvent event)
                    {
                    }
                });
            }
        };
        ((TableViewer) viewPanel.getViewer()).setContentProvider(new TmcKitgoodsContentProvider(model, (TableViewer) viewPanel.getViewer()));
        ((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));
        // The input is null because the content provider already holds the goods; super.initialize
        // runs after the table is set up.
        viewPanel.setInput(null);
        super.initialize();
    }

}
