/*
 * Form for a Terminal with code and address fields and, optionally, an agent picker. hasParent
 * decides whether the agent row is built; when it is true, only code and address appear. The agent
 * field is a text box with select and clear buttons, and its select button opens a directory
 * choice of Agent records tied to the model's agent property. bindValues uses the base class's
 * default binding.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Терминалы")
public class TerminalEditPanel extends EditorComposite<Terminal>
{
    /**
     * Must be set before initialize runs; only the four-argument constructor sets it.
     */
    private boolean hasParent = false;
    @SecurityKey(title = "Код", id = "terminalcode")
    private Label labelCode;

    @SecurityKey(id = "terminalcode")
    private Text textCode;

    @SecurityKey(title = "Адрес", id = "address")
    private Label labelAddress;

    @SecurityKey(id = "address")
    private Text textAddress;

    @SecurityKey(title = "Агент", id = "agent")
    private Label labelAgent;

    @SecurityKey(id = "agent")
    @BindingKey(subField = "name")
    private TextWithClearButton agent;

    /**
     * This constructor builds the widgets itself while hasParent is still false, so the agent row
     * is always included.
     */
    public TerminalEditPanel(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * Unlike the two-argument form, this constructor does not call initialize; the caller does it
     * after setup, as TerminalEditDialog does.
     */
    public TerminalEditPanel(boolean hasParent, Composite parent, int style, Terminal modelTerm)
    {
        super(parent, style, Terminal.class, modelTerm);
        this.hasParent = hasParent;
    }

    @Override
    public void initialize()
    {

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        setLayout(gridLayout);

        // When this row is skipped, labelAgent and agent stay null and the grid starts with the
        // code row.
        if (!hasParent) {
            labelAgent = new Label(this, SWT.NONE);
            labelAgent.setText("Агент:");
            agent = new TextWithClearButton(this, SWT.NONE);
            // The field fills its cell horizontally, is centred vertically, grabs extra width only
            // and spans one column. The code and address fields use the same data.
            agent.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
                    1, 1));
            // The adapter ties the select button to a choice of Agent records for the model's
            // agent property.
            agent.addSelectionListener(new DirectoryChoiceSelectionAdapter(
                    getShell(), agent.getSelectButtonControl(), getModel(),
                    "agent", Agent.class));
        }

        labelCode = new Label(this, SWT.NONE);
        labelCode.setText("Код:");
        textCode = new Text(this, SWT.BORDER);
        textCode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
                1, 1));

        labelAddress = new Label(this, SWT.NONE);
        labelAddress.setText("Адрес:");
        textAddress = new Text(this, SWT.BORDER);
        textAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
                1, 1));
    }

    @Override
    public void bindValues()
    {
        initDefaulBinding();
    }

}
