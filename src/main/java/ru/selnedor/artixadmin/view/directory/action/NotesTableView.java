/*
 * Sets up the notes directory view with a NotesViewPanel, a lazy content provider sorted by name,
 * a column-based label provider and export actions. It then lets the base class finish and
 * restores the saved view state.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Note;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Примечания. Примечания")
public class NotesTableView extends DirectoryTableView<Note> {
    public final static String ID = "ru.selnedor.artixadmin.view.directory.NotesTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Note.class);
        setViewPanel(new NotesViewPanel(parent, SWT.NONE, false));
        // Making the viewer the selection provider exposes the selected notes to other workbench
        // parts that listen for selections.
        getSite().setSelectionProvider(getViewer());

        final LazyContentProvider lazyContentProvider = new LazyContentProvider(Note.class, (TableViewer) getViewer());
        // Rows load in name order, the same property the panel's filter searches.
        lazyContentProvider.setSortProperty("name");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);

        commonActionGroup = new DirectoryExportActionGroup(Note.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);


        restoreState();


    }

    protected String getID() {
        return ID;
    }
}
