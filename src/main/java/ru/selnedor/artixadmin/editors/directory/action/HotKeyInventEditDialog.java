/*
 * Puts the HotKeyInvent edit panel inside the shared directory edit dialog, which is opened in a
 * given DialogMode. getEditPanel creates the panel, links it to this dialog and initializes it.
 * createContents then passes both the edit wording and the add wording for the title and message
 * to the base class.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.HotKeyInvent;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Описание класса диалогового окна редактирования позиции горячей клавиши.
 */
public class HotKeyInventEditDialog extends DirectoryEditDialog<HotKeyInvent> {

    /**
     * Конструктор окна.
     * 
     * @param parentShell
     *            Оболочка родительского окна.
     * @param model
     *            Объект описания позиции горячей клавиши.
     * @param dialogMode
     *            Режим работы диалога.
     */
    public HotKeyInventEditDialog(Shell parentShell, HotKeyInvent model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);

        // Each call takes two texts, the edit wording first and the add wording second; the base
        // contents are built before this point.
        super.setTitle("Редактирование позиции горячей клавиши", "Добавление позиции горячей клавиши");
        super.setMessage("Редактировать позицию горячей клавиши", "Добавить позицию горячей клавиши", IMessageProvider.INFORMATION);

        return contents;
    }

    @Override
    protected EditorComposite<HotKeyInvent> getEditPanel(Composite parent, HotKeyInvent model) {
        // setParentDialog comes before initialize, so the panel is linked to this dialog before
        // initialize reads the model's hot key.
        EditorComposite<HotKeyInvent> composite = new HotKeyInventEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

}
