/*
 * An editor panel for a dialog that shows text, with a single-line title and a multi-line text
 * area laid out in two label-field rows. The fields are tied to the DialogParamContainer through
 * the inherited default binding that bindValues triggers.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Форма с выводом текста")
public class DialogTextInfoEditPanel
	extends EditorComposite<DialogParamContainer>
{
	@SecurityKey(title = "Заголовок", id = "showTextInfo.title")
	private Label titleLabel;
	@SecurityKey(id = "showTextInfo.title")
	private Text titleField;

	@SecurityKey(title = "Текст", id = "showTextInfo.text")
	private Label textLabel;
	@SecurityKey(id = "showTextInfo.text")
	private Text textField;
	
	public DialogTextInfoEditPanel(Composite parent, int style, DialogParamContainer model)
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
		titleLabel = new Label(this, SWT.NONE);
		titleLabel.setText("Заголовок:");
		titleField = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
			.applyTo(titleField);
		
		// 2 строка
		textLabel = new Label(this, SWT.NONE);
		textLabel.setText("Текст:");
		// Has no border, unlike the title field. It wraps and scrolls vertically and is the only
		// widget that grabs extra height.
		textField = new Text(this, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true)
			.applyTo(textField);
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
