/*
 * Dialog for adding or editing a Catalogrestrict that checks the entry against a map of
 * restrictions held by the caller. setMap must be called before the edit panel is built and before
 * validation, because both read the map. Each map value is an action name. Entries marked with the
 * REMOVE action are ignored. In update mode the record being edited is dropped from the map so
 * that it does not clash with itself.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Catalogrestrict;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class CatalogrestrictEditDialog extends DirectoryEditDialog<Catalogrestrict> {

    private Map<Catalogrestrict, String> map;

    public CatalogrestrictEditDialog(Shell parentShell,
            Catalogrestrict model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode, new String[] {"id"} );
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование ограничений на каталог и/или отдел", "Добавление ограничения на каталог и/или отдел");
        super.setMessage("Редактировать ограничение на каталог и/или отдел",
                "Добавить ограничение на каталог и/или отдел",
                IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Catalogrestrict> getEditPanel(Composite parent, Catalogrestrict model) {
        EditorComposite<Catalogrestrict> composite = new CatalogrestrictEditPanel(
                parent, SWT.NONE, model);

        // setMap stores the map as given, so this removal also changes the caller's map. Finding
        // the record relies on Catalogrestrict.equals.
        if (getDialogMode().equals(DialogMode.UPDATE)) {
            map.remove(model);
        }
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }

    @Override
    protected boolean customValidate(Catalogrestrict domain, DirectoryEditModel<Catalogrestrict> directoryModel) {
        // A restriction needs at least one of catalog and department. If both are missing, the
        // error is shown and the duplicate check never runs.
        if (domain.getCatalogid() == null && domain.getDeptcode() == null) {
            setErrorMessage("Нужно указать каталог и/или отдел");
            return false;
        } else {
            for(Map.Entry<Catalogrestrict, String> entry : map.entrySet()) {

                if (entry.getValue().equals(DirectoryAction.REMOVE.toString())) {
                    continue;
                }
                // A match with any entry that is not being removed is reported as a duplicate.
                if (domain.equals(entry.getKey())) {
                    setErrorMessage("Такое ограничение на каталог и/или отдел уже добавлено");
                    return false;
                }
            }
            return true;
        }
    }

    public Map<Catalogrestrict, String> getMap() {
        return map;
    }

    public void setMap(Map<Catalogrestrict, String> map) {
        this.map = map;
    }

}
