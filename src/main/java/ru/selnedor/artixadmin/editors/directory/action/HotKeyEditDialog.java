/*
 * Puts the HotKey edit panel inside the shared directory edit dialog, which is opened in a given
 * DialogMode. getEditPanel creates the panel, links it to this dialog and initializes it.
 * createContents then passes both the edit wording and the add wording for the title and message
 * to the base class.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.HotKey;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Описание класса диалогового окна редактирования горячей клавиши.
 */
public class HotKeyEditDialog extends DirectoryEditDialog<HotKey> {

    /**
     * Конструктор окна.
     * 
     * @param parentShell
     *            Оболочка родительского окна.
     * @param model
     *            Объект описания горячей клавиши.
     * @param dialogMode
     *            Режим работы диалога.
     */
    public HotKeyEditDialog(Shell parentShell, HotKey model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);

        // Each call takes two texts, the edit wording first and the add wording second; the base
        // contents already exist here.
        super.setTitle("Редактирование горячей клавиши", "Добавление горячей клавиши");
        super.setMessage("Редактировать горячую клавишу", "Добавить горячую клавишу", IMessageProvider.INFORMATION);

        return contents;
    }

    @Override
    protected EditorComposite<HotKey> getEditPanel(Composite parent, HotKey model) {
        // setParentDialog comes before initialize, so the panel is linked to this dialog before
        // its controls are built.
        EditorComposite<HotKey> composite = new HotKeyEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

}
