/*
 * Builds a two-column editor panel for a DialogTemlate: a caption label beside a read-only combo
 * listing the entries of Directory.notesActivateByCommandResult. The widgets are created only in
 * initialize, so setBackgroundColorLabel and getResultComboBox work only after it has run. The
 * combo carries the binding annotations, and bindValues leaves the value binding to the inherited
 * initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.dict.notes.DialogTemlate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.binding.ModelType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Вызов примечания на основе результата выполнения действия")
public class ActivateOnActionResultEditPanel extends EditorComposite<DialogTemlate> {
	
	/**
	 * The label and the combo below share this SecurityKey id, and only the label gives a title.
	 */
	@SecurityKey(title = "Вызвать примечание если результат команды", id = "onAction.result")
	private Label resultLabel;
	/**
	 * Carries the label's SecurityKey id plus a JAVA_BEAN binding key of the
	 * DIRECTORY_LIST_INTEGER kind.
	 */
	@SecurityKey(id = "onAction.result")
	@BindingKey(modelType = ModelType.JAVA_BEAN, bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer resultComboBox;
	
	public ActivateOnActionResultEditPanel(Composite parent, int style, DialogTemlate model) {
		super(parent, style, DialogTemlate.class, model);
	}

	@Override
	public void initialize() {		
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(this);
		
		resultLabel = new Label (this, SWT.NONE);
		resultLabel.setText("Вызвать примечание если:");
		resultComboBox = new ComboViewer(this, SWT.READ_ONLY);
		// ArrayContentProvider turns the directory input into combo items, and
		// DirectoryLabelProvider supplies the text shown for each item.
		resultComboBox.setContentProvider(new ArrayContentProvider());
		resultComboBox.setLabelProvider(new DirectoryLabelProvider());
		resultComboBox.setInput(Directory.notesActivateByCommandResult);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(resultComboBox.getCombo());
	}
	
	public void setBackgroundColorLabel(Color color) {
		resultLabel.setBackground(color);
	}
	
	public ComboViewer getResultComboBox() {
		return resultComboBox;
	}

	@Override
	protected DialogTemlate getActualModel(DialogTemlate model) {
		return model;
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

}
