/*
 * Builds an SWT form for editing a Note: an id spinner, a name field, a read-only combo for where
 * the result goes, a save-to-database checkbox, and a dialog-type combo that switches a stack of
 * ten sub-editors. All ten sub-editors edit the note's DialogParamContainer. initialize creates
 * the widgets in grid order and then the stacked sub-editors. initializePanel shows the sub-editor
 * whose key string equals the model's stored dialog type, and the combo listener switches
 * sub-editors by the text of the chosen entry. Model changes, binding, bind updates and rights
 * checks go to this panel and to every created sub-editor through getContainers.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Each label and its input field share one SecurityKey id, for example "id" on idLabel and
 * idField, while the stacked sub-editors carry only a title.
 */
@SecurityKey(title = "Примечания (базовая)", parent = NotesEditPanel.class)
public class NotesBasicEditPanel extends EditorComposite<Note> {

    @SecurityKey(title = "Идентификатор", id = "id")
    private Label idLabel;

    @SecurityKey(id = "id")
    @BindingKey(autoChanged = true)
    private Spinner idField;

    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;

    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "В какой объект сохранить результат примечания", id = "dialogTemlate.object")
    private Label objectResultLabel;

    /**
     * The two combos use different list binding types: integer for the result object and string
     * for the dialog type.
     */
    @SecurityKey(id = "dialogTemlate.object")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer objectResultField;

    @SecurityKey(title = "Сохранять результат в БД", id = "saveresult")
    private Button saveresult;

    @SecurityKey(title = "Тип диалога", id = "dialogParams.dialogType")
    private Label dialogTypeLabel;

    @SecurityKey(id = "dialogParams.dialogType")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_STRING)
    private ComboViewer dialogTypeField;

    /**
     * The stack shows only its topControl. initializePanel sets it at startup and setCurrentPanel
     * sets it on selection; a null topControl leaves the option area empty.
     */
    private StackLayout optionLayout;

    @SecurityKey(title = "Опциональная")
    private Composite optionPanel;

    @SecurityKey(title = "Диалог-сообщение")
    private DialogMessageEditPanel dialogMessagePanel;

    @SecurityKey(title = "Форма с выводом тескта")
    private DialogTextInfoEditPanel dialogTextInfoPanel;

    @SecurityKey(title = "Диалог с выбором да/нет")
    private DialogChoiceEditPanel dialogChoicePanel;

    @SecurityKey(title = "Диалог ввода данных")
    private DialogInputTextEditPanel dialogInputTextPanel;

    @SecurityKey(title = "Выбор из нескольких вариантов")
    private DialogMultiChoiceEditPanel dialogMultiChoicePanel;

    @SecurityKey(title = "Выбор из нескольких вариантов с пояснениями")
    private DialogSimpleChoiceEditPanel dialogSimpleChoicePanel;

    @SecurityKey(title = "Диалог выбора. Табличное представление")
    private DialogChoiceListEditPanel dialogChoiceListPanel;

    @SecurityKey(title = "Диалог с многострочным вводом данных")
    private DialogInputMultiTextEditPanel dialogInputMultiTextPanel;

    @SecurityKey(title = "Вызов скрипта")
    private ExecuteScriptEditPanel executablePanel;

    @SecurityKey(title = "Вызов командной строки")
    private ExecComandLineEditPanel execComandLinePanel;

    /**
     * Only the model and class are stored here; every widget field stays null until initialize
     * runs, which is why the forwarding methods below skip null sub-editors.
     */
    public NotesBasicEditPanel(Composite parent, int style, Note model) {
        super(parent, style, Note.class, model);
    }

    @Override
    public void initialize() {
        // The grid has three columns: each label takes the first and each input spans the other
        // two, while the checkbox spans all three.
        GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);

        idLabel = new Label(this, SWT.NONE);
        idLabel.setText("Идентификатор:");

        idField = new Spinner(this, SWT.BORDER);
        // An SWT Spinner caps at 100 by default, so the maximum is raised to let any non-negative
        // int id be entered.
        idField.setMaximum(Integer.MAX_VALUE);
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(idField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(nameField);

        objectResultLabel = new Label(this, SWT.NONE);
        objectResultLabel.setText("Сохранять результат примечания в:");

        objectResultField = new ComboViewer(this, SWT.READ_ONLY);
        objectResultField.setContentProvider(new ArrayContentProvider());
        objectResultField.setLabelProvider(new DirectoryLabelProvider());
        objectResultField.setInput(Directory.notesDialogTemplateSaveResultToObj);
        // Preselects the first directory entry so the combo does not start blank; the dialog type
        // combo below gets no such preselection.
        objectResultField.getCombo().select(0);
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(objectResultField.getCombo());

        saveresult = new Button(this, SWT.CHECK);
        saveresult.setText("Сохранять результат в БД");
        GridDataFactory.fillDefaults().span(3, 1).grab(true, false).applyTo(saveresult);

        dialogTypeLabel = new Label(this, SWT.NONE);
        dialogTypeLabel.setText("Тип примечания:");

        dialogTypeField = new ComboViewer(this, SWT.READ_ONLY);
        dialogTypeField.setContentProvider(new ArrayContentProvider());
        dialogTypeField.setLabelProvider(new DirectoryLabelProvider());
        dialogTypeField.setInput(Directory.notesDialogType);
        // Show the option panel matching the selected dialog type
        dialogTypeField.getCombo().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                // For a read-only combo, getText returns the label of the selected entry.
                switch (dialogTypeField.getCombo().getText()) {

                    case "Сообщение": {
                        setCurrentPanel(dialogMessagePanel);
                        return;
                    }

                    case "Форма с выводом текста": {
                        setCurrentPanel(dialogTextInfoPanel);
                        return;
                    }

                    case "Диалог с выбором 'Да/Нет'": {
                        setCurrentPanel(dialogChoicePanel);
                        return;
                    }

                    case "Диалог с вводом данных": {
                        setCurrentPanel(dialogInputTextPanel);
                        return;
                    }

                    case "Выбор из нескольких вариантов": {
                        setCurrentPanel(dialogMultiChoicePanel);
                        return;
                    }

                    case "Выбор из нескольких вариантов с пояснениями": {
                        setCurrentPanel(dialogSimpleChoicePanel);
                        return;
                    }

                    case "Диалог выбора. Табличное представление": {
                        setCurrentPanel(dialogChoiceListPanel);
                        return;
                    }

                    case "Диалог с многострочным вводом данных": {
                        setCurrentPanel(dialogInputMultiTextPanel);
                        return;
                    }

                    case "Вызов скрипта": {
                        setCurrentPanel(executablePanel);
                        return;
                    }

                    case "Вызов командной строки": {
                        setCurrentPanel(execComandLinePanel);
                        return;
                    }
                }
                // Unmatched text clears the selection in the message sub-editor's type combo
                // (guarded because that sub-editor or its combo may not exist) and then empties
                // the stack.
                if (dialogMessagePanel != null && dialogMessagePanel.getTypeComboBox() != null)
                    dialogMessagePanel.getTypeComboBox().setSelection(null);
                setCurrentPanel(null);
            }
        });
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(dialogTypeField.getCombo());

        optionLayout = new StackLayout();

        optionPanel = new Composite(this, SWT.NONE);
        optionPanel.setLayout(optionLayout);
        // Unlike the other rows, the option area also grabs vertical space, so it takes the extra
        // height when the form is taller than its content.
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(optionPanel);

        // Every sub-editor receives the same DialogParamContainer object from the model and is a
        // child of optionPanel, so the StackLayout manages it. optionLayout must already exist
        // here because initializePanel may set its topControl.
        dialogMessagePanel = new DialogMessageEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        // The second argument is the stored dialog type key, not the combo label; a model whose
        // dialog type is "executable" starts with executablePanel on top. If the params are null
        // or no key matches, topControl stays null.
        initializePanel(dialogMessagePanel, "dialogMessage");

        dialogTextInfoPanel = new DialogTextInfoEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogTextInfoPanel, "showTextInfo");

        dialogChoicePanel = new DialogChoiceEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogChoicePanel, "dialogChoice");

        dialogInputTextPanel = new DialogInputTextEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogInputTextPanel, "dialogInputText");

        dialogMultiChoicePanel = new DialogMultiChoiceEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogMultiChoicePanel, "dialogMultiChoice");

        dialogSimpleChoicePanel = new DialogSimpleChoiceEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogSimpleChoicePanel, "dialogSimpleChoice");

        dialogChoiceListPanel = new DialogChoiceListEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogChoiceListPanel, "dialogChoiceList");

        dialogInputMultiTextPanel = new DialogInputMultiTextEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(dialogInputMultiTextPanel, "dialogInputMultiText");

        executablePanel = new ExecuteScriptEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(executablePanel, "executable");

        execComandLinePanel = new ExecComandLineEditPanel(optionPanel, SWT.NONE, getModel().getDialogParams());
        initializePanel(execComandLinePanel, "commandLine");
    }

    /**
     * Calls layout() after changing topControl so the stack is laid out again and shows the new
     * panel; passing null hides all of them.
     */
    private void setCurrentPanel(EditorComposite<DialogParamContainer> panel) {
        optionLayout.topControl = panel;
        optionPanel.layout();
    }

    private void initializePanel(EditorComposite<DialogParamContainer> panel, String dialogTypePanel) {
        // The parent dialog is handed over before the sub-editor's initialize runs, and the grid
        // data is applied afterwards, to the finished composite.
        panel.setParentDialog(getParentDialog());
        panel.initialize();
        GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(panel);
        if (getModel().getDialogParams() != null &&
                dialogTypePanel.equals(getModel().getDialogParams().getDialogType()))
            optionLayout.topControl = panel;
    }

    /**
     * Returns the sub-editors in a fixed order; the entries are null until initialize creates
     * them, so callers must check each one.
     */
    private List<EditorComposite<DialogParamContainer>> getContainers() {
        return Arrays.asList(dialogMessagePanel, dialogTextInfoPanel, dialogChoicePanel, dialogInputTextPanel,
                dialogMultiChoicePanel, dialogSimpleChoicePanel, dialogChoiceListPanel,
                dialogInputMultiTextPanel, executablePanel, execComandLinePanel);
    }

    @Override
    public Note getActualModel(Note model) {
        // Returns the passed model unchanged, with no copy and no changes.
        return model;
    }

    @Override
    public void setModel(Note model) {
        // The base class gets the note first, then each created sub-editor gets the note's
        // DialogParamContainer. Once the sub-editors exist, model must be non-null because
        // getDialogParams is called on it.
        super.setModel(model);
        for (EditorComposite<DialogParamContainer> panel : getContainers())
            if (panel != null)
                panel.setModel(model.getDialogParams());
    }

    @Override
    public void bindValues() {
        // Runs the inherited initDefaulBinding for this panel's own fields, then bindValues on
        // each created sub-editor.
        initDefaulBinding();
        for (EditorComposite<DialogParamContainer> panel : getContainers())
            if (panel != null)
                panel.bindValues();
    }

    @Override
    public void updateBind() {
        // Refreshes this panel's bindings through the base class before those of each sub-editor.
        super.updateBind();
        for (EditorComposite<DialogParamContainer> panel : getContainers())
            if (panel != null)
                panel.updateBind();
    }

    @Override
    public void applyRights() {
        for (EditorComposite<DialogParamContainer> panel : getContainers())
            if (panel != null)
                panel.applyRights();

        super.applyRights();
    }
}
