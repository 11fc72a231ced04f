/*
 * Edits a Note by turning its stored JSON template into editable objects and turning them back
 * into JSON on save. getEditPanel parses the template into a DialogTemlate and a
 * DialogParamContainer, or builds a default pair if there is no template. It gives each of the
 * three trigger sections an object and attaches looked-up records for display. It maps triggertype
 * bits 0 to 2 onto those sections' activation flags, then builds a NotesEditPanel. customValidate
 * reverses these steps: it clears the display-only data, rebuilds triggertype from the flags, sets
 * the note type and writes the template string back.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.dict.notes.DialogActivateOnAction;
import ru.selnedor.cashadmin.domain.dict.notes.DialogActivateOnCatalog;
import ru.selnedor.cashadmin.domain.dict.notes.DialogActivateOnPosition;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;
import ru.selnedor.cashadmin.domain.dict.notes.DialogTemlate;
import ru.selnedor.cashadmin.domain.utils.GsonUtil;

import su.obvaza.widgets.BitsManipulator;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.MyKeyValue;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class NotesEditDialog extends DirectoryEditDialog<Note> {

    private static final Logger log = LoggerFactory.getLogger(NotesEditDialog.class);

    private Map<Note, String> map = new HashMap<>();

    EditorComposite<Note> panel;

    public NotesEditDialog(Shell parentShell, Note model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);

    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование примечания", "Добавление примечания");
        super.setMessage("Редактировать примечание", "Добавить примечание",
                IMessageProvider.INFORMATION);

        return contents;
    }

    @Override
    protected EditorComposite<Note> getEditPanel(Composite parent, Note model) {

        // Only a non-empty template is parsed; a null model or empty template falls through to the
        // default branch below.
        if (model != null && StringUtils.isNotEmpty(model.getTemplate())) {
            // Вычленим параметры
            DialogTemlate dialogTemlate = (DialogTemlate) GsonUtil.INSTANCE
                    .getObjectFromJson(model.getTemplate(), DialogTemlate.class);

            model.setDialogTemlate(dialogTemlate);

            // Executable parameters take priority: if the parsed template has them, the container
            // is built from them and any dialogParams in the same template are ignored.
            if (dialogTemlate.getExecutableParams() != null) {
                model.setDialogParams(new DialogParamContainer(dialogTemlate.getExecutableParams()));

            } else {
                model.setDialogParams(new DialogParamContainer(dialogTemlate.getDialogParams()));
            }
        }

        // With no stored template, the container is seeded with the key of the first entry of
        // Directory.notesDialogType, and the template's dialogParams are filled from that
        // container so both start in agreement.
        if (model.getDialogTemlate() == null) {
            // Шаблон по умолчанию с первым типом диалога из справочника
            DialogTemlate dialogTemlate = new DialogTemlate();

            DialogParamContainer dialogParams = new DialogParamContainer(
                    (String) ((MyKeyValue) Directory.notesDialogType.get(0)).getKey());

            dialogTemlate.setDialogParams(dialogParams.toJsonDialogParams());

            model.setDialogTemlate(dialogTemlate);

            model.setDialogParams(dialogParams);

        }

        // Подгрузим данные по команде для вывода в таблице
        if (model.getDialogTemlate().getOnAction() == null) {

            // A missing trigger section gets an empty object so the activation tab always has
            // something to bind to; the same pattern repeats for the two sections below.
            model.getDialogTemlate().setOnAction(new DialogActivateOnAction());

        } else if (StringUtils.isNotEmpty(model.getDialogTemlate().getOnAction().getActionType())) {
            // No directory lookup happens for the command: a fresh Command carrying only the
            // stored action name is attached for the table.
            Command commandFilter = new Command();
            commandFilter.setCommandname(model.getDialogTemlate().getOnAction().getActionType());
            model.getDialogTemlate().getOnAction().setCommand(commandFilter);
        }

        if (model.getDialogTemlate().getOnPositionAdd() == null) {

            model.getDialogTemlate().setOnPositionAdd(new DialogActivateOnPosition());

        } else if (StringUtils
                .isNotEmpty(model.getDialogTemlate().getOnPositionAdd().getPositionBcode())) {
            Barcodes barcodeFilter = new Barcodes();
            barcodeFilter.setBarcode(model.getDialogTemlate().getOnPositionAdd().getPositionBcode());

            // The barcode record is fetched from the Barcodes directory by the stored code; if
            // none is found, no barcode is attached and only the code string remains.
            Barcodes barcode =
                    (Barcodes) ModelActivator.getDefault().getModelProvider()
                            .getDirectoryModel(Barcodes.class)
                            .getById(barcodeFilter.getBarcode());

            if (barcode != null) {
                model.getDialogTemlate().getOnPositionAdd().setBarcode(barcode);
            }

        }

        if (model.getDialogTemlate().getOnPositionFromCatalog() == null) {
            model.getDialogTemlate().setOnPositionFromCatalog(new DialogActivateOnCatalog());
        } else if (StringUtils

                .isNotEmpty(model.getDialogTemlate().getOnPositionFromCatalog().getCatalogCode())) {
            Catalog catalogFilter = new Catalog();

            catalogFilter.setCatalogid(
                    model.getDialogTemlate().getOnPositionFromCatalog().getCatalogCode());

            // Same lookup as for barcodes, against the Catalog directory by the stored catalog
            // code.
            Catalog catalog = (Catalog) ModelActivator.getDefault().getModelProvider()
                    .getDirectoryModel(Catalog.class)
                    .getById(catalogFilter.getCatalogid());

            if (catalog != null) {
                model.getDialogTemlate().getOnPositionFromCatalog().setCatalog(catalog);
            }
        }

        // Если на то пошло всегда выставить их независимо от значения
        model.getDialogTemlate().getOnAction()
                .setIsActivate(BitsManipulator.testBit(model.getTriggertype(), 0));
        // Together with the line above, bits 0, 1 and 2 of triggertype set the action,
        // position-add and catalog flags, whatever the sections held before; e.g. triggertype 5
        // (binary 101) activates the action and catalog triggers only.
        model.getDialogTemlate().getOnPositionAdd()
                .setIsActivate(BitsManipulator.testBit(model.getTriggertype(), 1));
        model.getDialogTemlate().getOnPositionFromCatalog()
                .setIsActivate(BitsManipulator.testBit(model.getTriggertype(), 2));

        panel = new NotesEditPanel(parent, SWT.NONE, model);

        // The parent dialog must be set before initialize, because NotesEditPanel.initialize hands
        // getParentDialog() on to its tab panels.
        panel.setParentDialog(this);
        panel.initialize();

        return panel;
    }

    @Override
    protected boolean customValidate(Note domain, DirectoryEditModel<Note> directoryModel) {
        // Перенесём данные из таблиц и введём параметры
        if (domain.getDialogTemlate() != null) {
            // Reset first so a flag turned off in the editor clears its bit instead of keeping the
            // old one.
            domain.setTriggertype(0);

            if (domain.getDialogTemlate().getOnAction() != null) {
                // The looked-up command, barcode and catalog objects exist only for display and
                // are dropped before serialization. Each isActivate flag is folded into
                // triggertype and then nulled, so it lives only in the bits. Gson leaves null
                // fields out of its JSON by default.
                domain.getDialogTemlate().getOnAction().setCommand(null);
                domain.setTriggertype(BitsManipulator.setBit(domain.getTriggertype(), 0, domain.getDialogTemlate().getOnAction().getIsActivate()));
                domain.getDialogTemlate().getOnAction().setIsActivate(null);
            }

            if (domain.getDialogTemlate().getOnPositionAdd() != null) {
                domain.getDialogTemlate().getOnPositionAdd().setBarcode(null);
                domain.setTriggertype(BitsManipulator.setBit(domain.getTriggertype(), 1, domain.getDialogTemlate().getOnPositionAdd().getIsActivate()));
                domain.getDialogTemlate().getOnPositionAdd().setIsActivate(null);
            }

            if (domain.getDialogTemlate().getOnPositionFromCatalog() != null) {
                domain.getDialogTemlate().getOnPositionFromCatalog().setCatalog(null);
                domain.setTriggertype(BitsManipulator.setBit(domain.getTriggertype(), 2, domain.getDialogTemlate().getOnPositionFromCatalog().getIsActivate()));
                domain.getDialogTemlate().getOnPositionFromCatalog().setIsActivate(null);
            }

            // Types executable and commandLine give note type 2 and keep only executableParams;
            // any other type gives 1 and keeps only dialogParams. On the next load, the executable
            // branch in getEditPanel picks the right set.
            if ("executable".equals(domain.getDialogParams().getDialogType())
                    || "commandLine".equals(domain.getDialogParams().getDialogType())) {
                // Это тип исполняемый
                domain.setType(2);
                domain.getDialogTemlate().setExecutableParams(domain.getDialogParams().toJsonExecutableParams());
                domain.getDialogTemlate().setDialogParams(null);

            } else {
                domain.setType(1);

                domain.getDialogTemlate().setDialogParams(domain.getDialogParams().toJsonDialogParams());
                domain.getDialogTemlate().setExecutableParams(null);
            }

            // The rebuilt template replaces the note's stored JSON string.
            String template = GsonUtil.INSTANCE.getGson(domain.getDialogTemlate());
            domain.setTemplate(template);
        }

        // This method never rejects input; it returns true on every path.
        return true;
    }

    @Override
    protected void doAfterSave(Note domain, DialogMode dialogMode) {
    }

    public Map<Note, String> getMap() {
        return map;
    }

    public void setMap(Map<Note, String> map) {
        this.map = map;
    }

}
