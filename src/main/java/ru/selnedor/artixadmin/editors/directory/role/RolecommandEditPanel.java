/*
 * Form for a Rolecommand with three inputs. A command text field has a select button that opens a
 * Command chooser for the model's command property. A read-only combo lists
 * Directory.documentRoleAction for the document type, and an allow checkbox sits under them.
 * initDefault presets rule and the document type before the inherited defaults run, and bindValues
 * uses the inherited default binding.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Rolecommand;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Команды роли")
public class RolecommandEditPanel extends EditorComposite<Rolecommand> {
	@SecurityKey(title = "Документ", id = "documenttype")
	private Label documentLabel;
	
	@SecurityKey(id = "documenttype")
	@BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer documentViewer;
	
	@SecurityKey(title = "Команда", id = "command")
	private Label commandLabel;
	
	@SecurityKey(id = "command")
	@BindingKey(subField="commandname")
	private TextWithClearButton commandField;
	
	@SecurityKey(title="Разрешить",id="rule")
	private Button ruleButton;
	
	public RolecommandEditPanel(final Composite parent, final int style, final Rolecommand model) {
		super(parent, style, Rolecommand.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		commandLabel = new Label(this, SWT.NONE);
		commandLabel.setText("Команда:");
		commandField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(commandField);
		// The adapter gets the shell for its chooser, the field's select button, the model, the
		// property name command and the Command class to choose from.
		commandField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), commandField.getSelectButtonControl(), getModel(), "command", Command.class));
		documentLabel = new Label(this, SWT.NONE);
		documentLabel.setText("Документ:");
		// READ_ONLY limits the document type to the listed entries, with no free typing.
		documentViewer = new ComboViewer(this, SWT.READ_ONLY);
		documentViewer.setContentProvider(new ArrayContentProvider());
		// Each entry's text comes from DirectoryLabelProvider, and ArrayContentProvider turns the
		// documentRoleAction input into the list rows.
		documentViewer.setLabelProvider(new DirectoryLabelProvider());
		documentViewer.setInput(Directory.documentRoleAction);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true,false).applyTo(documentViewer.getCombo());
		// An empty label fills the left column so that the checkbox lines up under the inputs in
		// the right column.
		new Label(this, SWT.NONE);
		ruleButton = new Button(this, SWT.CHECK);
		ruleButton.setText("Разрешить");
		// The checkbox starts unchecked, while initDefault separately sets the model's rule to
		// true.
		ruleButton.setSelection(false);
	}

	@Override
	public void initDefault(Rolecommand model) {
		model.setRule(true);
		// Both presets are written before super.initDefault, so the inherited defaults run after
		// these values are in place.
		model.setDocumenttype(255);
		super.initDefault(model);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
