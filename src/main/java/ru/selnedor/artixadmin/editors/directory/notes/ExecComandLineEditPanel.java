/*
 * An editor panel for running a command line, with a timeout in seconds and a multi-line command,
 * both tied to a DialogParamContainer through the inherited default binding. The timeout row comes
 * first, even though the command fields are declared first.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Вызов командной строки")
public class ExecComandLineEditPanel
	extends EditorComposite<DialogParamContainer>
{
	@SecurityKey(title = "Команда", id = "commandLine.commandLine")
	private Label commandLineLabel;
	@SecurityKey(id = "commandLine.commandLine")
	private Text commandLineField;

	@SecurityKey(title = "Таймаут", id = "commandLine.timeout")
	private Label timeoutLabel;
	@SecurityKey(id = "commandLine.timeout")
	private Spinner timeoutField;
	
	public ExecComandLineEditPanel(Composite parent, int style, DialogParamContainer model)
	{
		super(parent, style, DialogParamContainer.class, model);
	}

	public void initialize()
	{
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
			.applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(this);
		
		
		// 1 строка
		timeoutLabel = new Label(this, SWT.NONE);
		timeoutLabel.setText("Таймаут (в секундах):");
		timeoutField = new Spinner(this, SWT.BORDER);
		// The spinner accepts -1 and every non-negative int up to Integer.MAX_VALUE.
		timeoutField.setMinimum(-1);
		timeoutField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(timeoutField);
		
		
		// 2 строка
		commandLineLabel = new Label(this, SWT.NONE);
		commandLineLabel.setText("Команда:");
		// Multi-line with wrapping, so long commands stay readable. This field takes all remaining
		// vertical space.
		commandLineField = new Text(this, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true)
			.applyTo(commandLineField);
		
	}
	/**
	 * The container is used as given, with no nested object taken from it.
	 */
	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model)
	{
		return model;
	}

	public void bindValues()
	{
		// binding utilities
		initDefaulBinding();
	}
}
