/*
 * Builds the editing panel for a DialogParamContainer that describes a message dialog: a read-only
 * combo choosing the message type from Directory.notesDialogMessageType and a multi-line message
 * field. initialize creates both into a two-column grid, and bindValues hands over to the
 * inherited initDefaulBinding, with the combo's BindingKey annotation describing how that viewer
 * is bound.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.binding.ModelType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Диалог-сообщение")
public class DialogMessageEditPanel extends EditorComposite<DialogParamContainer> {
	@SecurityKey(title = "Тип сообщения", id = "dialogMessage.type")
	private Label typeLabel;
	/**
	 * This viewer is marked for binding as a directory list string against a Java-bean model,
	 * unlike the plain Text field below.
	 */
	@SecurityKey(id = "dialogMessage.type")
	@BindingKey(modelType = ModelType.JAVA_BEAN, bindingType = BindingType.DIRECTORY_LIST_STRING)
	private ComboViewer typeComboBox;

	@SecurityKey(title = "Сообщение", id = "dialogMessage.message")
	private Label messageLabel;
	@SecurityKey(id = "dialogMessage.message")
	private Text messageField;

	public DialogMessageEditPanel(Composite parent, int style, DialogParamContainer model) {
		super(parent, style, DialogParamContainer.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);

		typeLabel = new Label(this, SWT.NONE);
		typeLabel.setText("Тип сообщения:");
		// READ_ONLY limits the value to the listed entries; both providers must be set before
		// setInput, since JFace rejects an input while no content provider is set.
		typeComboBox = new ComboViewer(this, SWT.READ_ONLY);
		typeComboBox.setContentProvider(new ArrayContentProvider());
		typeComboBox.setLabelProvider(new DirectoryLabelProvider());
		typeComboBox.setInput(Directory.notesDialogMessageType);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(typeComboBox.getCombo());

		messageLabel = new Label(this, SWT.NONE);
		messageLabel.setText("Сообщение:");
		// Wrapping and a vertical scroll bar suit long text; FILL in both directions with vertical
		// grab lets this field take all the spare height of the panel.
		messageField = new Text(this, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(messageField);
	}

	/**
	 * Exposes the viewer itself, giving callers direct access to its combo and selection.
	 */
	public ComboViewer getTypeComboBox() {
		return typeComboBox;
	}

	@Override
	protected DialogParamContainer getActualModel(DialogParamContainer model) {
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
