/*
 * Form for a Cmaction record: a numeric code, a name, a command chosen from the Command directory
 * and two check boxes. initialize builds the widgets in a two-column grid, initDefault clears the
 * logging flag on a new model before the base defaults run, and bindValues hands binding to the
 * base class's default binding. Each label and its field carry the same SecurityKey id.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования действий
 */
@SecurityKey(title="Действия")
public class ActionEditPanel extends EditorComposite<Cmaction> {

    @SecurityKey(title = "Код", id = "cmactioncode")
    private Label codeLabel;

    @BindingKey(autoChanged = true)
    @SecurityKey(id = "cmactioncode")
    private Spinner codeField;

    @SecurityKey(title = "Название", id = "cmactionname")
    private Label nameLabel;

    @SecurityKey(id = "cmactionname")
    private Text nameField;

    @SecurityKey(title = "Команда", id = "command")
    private Label commandLabel;

    /**
     * Bound through the description sub-field of the command value rather than through the Command
     * object as a whole.
     */
    @SecurityKey(id = "command")
    @BindingKey(subField ="description")
    private TextWithClearButton commandField;

    @SecurityKey(title = "Логирование события", id = "logmode")
    private Button logmodeButton;

    @SecurityKey(title = "Не отображать действие в меню «Сервис»", id = "notshowinservicemenu")
    private Button notshowinservicemenuButton;

    /**
     * Builds the widgets at once without a model, unlike the public constructor, which leaves
     * initialize to the caller.
     */
    private ActionEditPanel(Composite parent, int style){
        super(parent,style);
        initialize();
    }

    /**
     * Creates no widgets; the owning dialog must call initialize after setParentDialog, as
     * ActionEditDialog does.
     */
    public ActionEditPanel(Composite parent, int style, Cmaction model) {
        super(parent,style,Cmaction.class,model);
    }

    @Override
    public void initialize() {
        GridLayout layout = new GridLayout();
        // Two columns put each label beside its field; the two check boxes below span both
        // columns.
        layout.numColumns = 2;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Spinner(this, SWT.BORDER);
        // Raising the maximum to Integer.MAX_VALUE lets the spinner take any non-negative int
        // code, since an SWT Spinner otherwise stops at 100.
        codeField.setMaximum(Integer.MAX_VALUE);
        codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The name field refuses input beyond 200 characters.
        nameField.setTextLimit(200);
        commandLabel = new Label(this, SWT.NONE);
        commandLabel.setText("Команда:");
        commandField = new TextWithClearButton(this, SWT.NONE);
        commandField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        // The adapter receives the shell, the select button, the model and the property name
        // "command", tying the Command picked through that button to the model's command property.
        commandField.addSelectionListener(new DirectoryChoiceSelectionAdapter<Command>(getShell(), commandField.getSelectButtonControl(),
            getModel(), "command", Command.class));
        logmodeButton = new Button(this, SWT.CHECK);
        logmodeButton.setText("Логирование события");
        
        // Check boxes span both columns so they sit on their own rows below the label-field pairs.
        GridDataFactory.fillDefaults().grab(true, false).span(2,1).applyTo(logmodeButton);
        notshowinservicemenuButton = new Button(this, SWT.CHECK);
        notshowinservicemenuButton.setText("Не отображать действие в меню «Сервис»");
        GridDataFactory.fillDefaults().grab(true, false).span(2,1).applyTo(notshowinservicemenuButton);
        // The layout is applied after every child exists; the grid places children in creation
        // order, so label and field alternate across the two columns.
        setLayout(layout);
    }
    
    @Override
    public void initDefault(Cmaction model) {
        // A new action starts with logging switched off, set before super.initDefault(model) is
        // called.
        model.setLogmode(false);
        super.initDefault(model);    
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
