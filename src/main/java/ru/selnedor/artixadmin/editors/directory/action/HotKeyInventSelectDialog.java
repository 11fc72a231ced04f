/*
 * Reuses the goods selection dialog to add a new HotKeyInvent for the hot key held in the given
 * model. The base dialog works on a fresh Invent made by the class resolver, and createDialogArea
 * adds an extra criterion to its table filter. okPressed builds a HotKeyInvent from the model's
 * hot key and the selected goods item, adds it through the directory model, then runs the base OK
 * handling.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.goods.InventSelectDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.HotKeyInvent;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;

import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.model.DuplicateValueException;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Описание класса диалоговое окно выбора товара для позиции горячей клавиши.
 */
public class HotKeyInventSelectDialog extends InventSelectDialog {

    static private final Logger log = LoggerFactory.getLogger(HotKeyInventSelectDialog.class);
    /**
     * Supplies only the hot key and its code for the record built in okPressed; this object is not
     * itself passed to doAdd.
     */
    private final HotKeyInvent model;

    /**
     * Констуктор диалога.
     * 
     * @param parentShell
     *            Оболочка родительского окна;
     * @param model
     *            Объект описания позиции горячей клавиши.
     * @param selectDialogState
     *            Состояние окна(только выбор или множественный выбор).
     */
    public HotKeyInventSelectDialog(Shell parentShell, HotKeyInvent model, DirectorySelectDialogState selectDialogState) {
        // The Invent handed to the base dialog is created by the class resolver, so the base
        // dialog works on the class the resolver returns.
        super(parentShell, (Invent) LibActivator.getDefault().getActualClassResolver().getInstance(Invent.class), selectDialogState);
        this.model = model;
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        // The filter is reached through the view panel, so the base area is built before the
        // criterion on code and bcode is added.
        Control control = super.createDialogArea(parent);
        ((DirectoryTableViewPanel) getViewPanel()).getFilter().setAdditionalCriteria(
                new AdditionalCriteria(AdditionalCriteria.Type.EQ_PROPERTY, new Object[] { "code", "bcode" }));
        return control;
    }

    @Override
    protected void okPressed() {
        DirectoryEditModel<HotKeyInvent> directoryModel = ModelActivator.getDefault()
                .getModelProvider().getDirectoryModel(HotKeyInvent.class);
        try {
            // Each OK press builds a new instance from the resolver, so the model given to the
            // constructor is left unchanged.
            HotKeyInvent hotKeyInvent = (HotKeyInvent) LibActivator.getDefault().getActualClassResolver()
                    .getInstance(HotKeyInvent.class);
            hotKeyInvent.setHotkey(model.getHotkey());
            hotKeyInvent.setHotkeycode(model.getHotkeycode());
            // getModel here is the base dialog's Invent, which is cast and becomes the new
            // record's goods item and inventcode.
            hotKeyInvent.setInvent((Invent) getModel());
            hotKeyInvent.setInventcode(((Invent) getModel()).getCode());
            directoryModel.doAdd(hotKeyInvent);
        } catch (DuplicateValueException e) {
            log.error(e.getMessage(), e);
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);
        }
        super.okPressed();
    }
}
