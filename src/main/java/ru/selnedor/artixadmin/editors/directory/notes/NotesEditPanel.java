/*
 * Lays out the note editor as two tabs. The first holds a basic panel bound to the whole Note. The
 * second holds an activation panel bound to the note's DialogTemlate. The parent dialog must be
 * set before initialize, because initialize passes it on to both tab panels. Later model changes
 * are forwarded to each tab.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.dict.notes.DialogTemlate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * SecurityKey titles name the editor and its two tabs; the tabs are marked ignore.
 */
@SecurityKey(title = "Примечания")
public class NotesEditPanel extends EditorComposite<Note> {

    @SecurityKey(title = "Вкладка базовая", ignore = true)
    private EditorComposite<Note> basicPanel;
    @SecurityKey(title = "Вкладка активация", ignore = true)
    private EditorComposite<DialogTemlate> activatePanel;

    public NotesEditPanel(Composite parent, int style, Note model) {
        super(parent, style, Note.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        GridDataFactory defualtDataFactory = GridDataFactory.fillDefaults()
                .align(SWT.FILL, SWT.FILL)
                .grab(true, true);

        TabFolder tabFolder = new TabFolder(this, SWT.NONE);
        defualtDataFactory.applyTo(tabFolder);

        TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
        basicItem.setText("Базовая");
        basicPanel = new NotesBasicEditPanel(tabFolder, SWT.NONE, getModel());

        basicPanel.setParentDialog(getParentDialog());
        basicPanel.initialize();
        basicItem.setControl(basicPanel);


        TabItem activateItem = new TabItem(tabFolder, SWT.NONE);
        activateItem.setText("Активация");


        // The activation tab gets the template object, not the note, so the template must already
        // be non-null, as NotesEditDialog.getEditPanel ensures.
        activatePanel = new NotesActivateEditPanel(tabFolder, SWT.NONE, getModel().getDialogTemlate());

        activatePanel.setParentDialog(getParentDialog());
        activatePanel.initialize();
        activateItem.setControl(activatePanel);

    }

    @Override
    public void switchID() {
        // Only the basic tab takes part in switchID; the activation tab is not notified.
        basicPanel.switchID();
    }

    public EditorComposite<DialogTemlate> getActivatePanel() {
        return activatePanel;
    }

    /**
     * Both tab fields stay null until initialize runs, so a call before then changes nothing. The
     * activation tab is handed the new note's template rather than the note itself.
     */
    @Override
    public void setModel(Note model) {
        // Выставим загружаемое сначала
        if (basicPanel != null) {
            basicPanel.setModel(model);
        }

        if (activatePanel != null) {
            activatePanel.setModel(model.getDialogTemlate());
        }
    }

    @Override
    public void initDefault(Note model) {
        super.initDefault(model);
    }

}
