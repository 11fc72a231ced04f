/*
 * Builds the country directory view. It installs a country panel, a lazy content provider sorted
 * by code, a label provider driven by the panel's columns, and export actions on the action bars.
 * The base createPartControl runs after this setup, then restoreState.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Country;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Страны. Страны")
public class CountryTableView extends DirectoryTableView<Country> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.CountryTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Country.class);
        setViewPanel(new CountryViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Country> lazyContentProvider = new LazyContentProvider<Country>(Country.class, (TableViewer) getViewer());
        // Rows are loaded in order of the code property.
        lazyContentProvider.setSortProperty("code");
        ((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);

        commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Country.class);
        // Puts the group's actions on this view's action bars.
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        // Restores saved view state last, after the base part control has been built.
        restoreState();

    }

    @Override
    protected String getID() {
        return ID;
    }

}
