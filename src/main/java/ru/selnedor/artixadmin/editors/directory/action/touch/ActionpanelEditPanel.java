/*
 * Form for an Actionpanel. initialize() lays out three label and field rows in a two-column grid:
 * code, context and page. initDefault fills a new model with fixed values, and bindValues hands
 * binding to the base class's default binding. Each label shares a SecurityKey id with its field,
 * and BindingKey annotations add settings for the code and context fields.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

import ru.selnedor.cashadmin.domain.Actionpanel;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Редактирование панели
 * @see Actionpanel
 */   
@SecurityKey(title="Панели")
public class ActionpanelEditPanel extends EditorComposite<Actionpanel> {
	
	@SecurityKey(title="Код", id="actionpanelcode")
	private Label codeLabel;
	@SecurityKey(id="actionpanelcode")
	@BindingKey(autoChanged=true)
	private Spinner codeField;
	@SecurityKey(title="Контекст", id="context")
	private Label contextLabel;
	@SecurityKey(id="context")
	@BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer contextCombo;
	@SecurityKey(title="Порядковый номер страницы на панели", id="page")
	private Label pageLabel;
	@SecurityKey(id="page")
	private Spinner pageField;

	public ActionpanelEditPanel(Composite parent, int style, Actionpanel model) {
		super(parent, style, Actionpanel.class, model);
	}

	@Override
	public void initialize() {
		GridLayout gridLayout = new GridLayout();
		// Children fill the grid in creation order, so each label below lands left of its field.
		gridLayout.numColumns = 2;
		
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("Код:");
		
		codeField = new Spinner(this, SWT.BORDER);
		// Spinner's default maximum is 100, so raising it lets larger codes be entered; the
		// minimum stays at the default 0.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		contextLabel = new Label(this, SWT.NONE);
		contextLabel.setText("Контекст:");
		
		contextCombo = new ComboViewer(this, SWT.READ_ONLY);
		contextCombo.setContentProvider(new ArrayContentProvider());
		contextCombo.setLabelProvider(new DirectoryLabelProvider());
		// The combo lists the entries of Directory.actionpanelContext. READ_ONLY allows only a
		// choice from that list.
		contextCombo.setInput(Directory.actionpanelContext);
		GridDataFactory.fillDefaults().applyTo(contextCombo.getCombo());
		
		pageLabel = new Label(this, SWT.NONE);
		pageLabel.setText("Порядковый номер страницы на панели:");
		
		pageField = new Spinner(this, SWT.BORDER);
		pageField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(pageField);
		
		setLayout(gridLayout);
	}
	
	/**
	 * Инициализация модели значениями по умолчанию.
	 */
	@Override
	public void initDefault(Actionpanel model) 
	{
		super.initDefault(model);
        // New panels get page 1, a 6-column by 3-row grid and context 6. Columns and rows have no
        // field in this form, so they keep these values.
        model.setPage(1);
        model.setColumncount(6);
        model.setRowcount(3);
        model.setContext(6);
	}
	
	/**
	 * Привязка данных к элементам редактора.
	 */
	@Override
	public void bindValues() {
        initDefaulBinding();
	}
}
