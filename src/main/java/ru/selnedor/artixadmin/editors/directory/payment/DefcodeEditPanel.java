/*
 * Builds a two-column form for a number range, with start and end text fields plus provider and
 * region fields that have directory choice buttons. Which of the last two appear depends on the
 * workbench part given to the dialog constructor. A provider table view omits the provider row,
 * and a region table view omits the region row, so the range is tied to that owner. Omitted rows
 * leave their label and field null. The main-window constructor has no part, so it gets both rows.
 * The dialog constructor needs a later initialize call.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewMain;
import ru.selnedor.artixadmin.view.directory.payment.RegionTableViewMain;
import ru.selnedor.cashadmin.domain.payment.Defcode;
import ru.selnedor.cashadmin.domain.payment.Provider;
import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Панель редактирования диапазонов номеров
 * 
 */
@SecurityKey(title = "Диапазоны номеров в поставщиках")
public class DefcodeEditPanel extends EditorComposite<Defcode> {
	
	/**
	 * Создает редактор для основного окна
	 * @param parent
	 * @param style
	 */
	public DefcodeEditPanel(Composite parent, int style) {
		super(parent,style);
		// parentPart is still null here, and null matches neither instanceof test, so both
		// reference rows are built.
		initialize();
	}
	private IWorkbenchPart parentPart;
	/**
	 * Создает редактор для диалогового окна
	 * @param parentPart
	 * @param parent
	 * @param style
	 * @param model
	 */
	public DefcodeEditPanel(IWorkbenchPart parentPart,Composite parent, int style, Defcode model) {
		super(parent,style,Defcode.class,model);
		// Stored before initialize runs, because the owning dialog calls initialize after
		// construction and the row choice reads this field.
		this.parentPart=parentPart;
	}
	
	public void initialize(){
		// Set layout of form
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		// Начало диапазона
		labelRangemin = new Label(this, SWT.NONE);
		labelRangemin.setText("Начало диапазона:");
		textRangemin = new Text(this, SWT.BORDER);
		// fillDefaults with horizontal grab lets the field stretch over the rest of the second
		// column. The same setting is used for every field.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textRangemin);
		// Конец диапазона
		labelRangemax = new Label(this, SWT.NONE);
		labelRangemax.setText("Конец диапазона:");
		textRangemax = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textRangemax);
		// При отображении из провайдера, поле не отображается
		if (!(parentPart instanceof ProviderTableViewMain)){
			// Поставщик ссылка
			labelProvider = new Label(this, SWT.NONE);
			labelProvider.setText("Поставщик:");
			provider = new TextWithClearButton(this,SWT.NONE);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(provider);			
			// The adapter binds its button to the model's provider property and offers Provider
			// records. The region adapter below does the same for region and Region.
			provider.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), provider.getSelectButtonControl(), 
					getModel(), "provider", Provider.class));
		}
		
		// При отображении из региона, поле не отображается
		if (!(parentPart instanceof RegionTableViewMain)){	
			// Регион ссылка
			labelRegion = new Label(this, SWT.NONE);
			labelRegion.setText("Регион:");
			region = new TextWithClearButton(this,SWT.NONE);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(region);
			region.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), region.getSelectButtonControl(), 
					getModel(), "region", Region.class));
		} 
	}
	
	@SecurityKey(title = "Начало диапазона",id = "rangemin")
	private Label labelRangemin;
	@SecurityKey(id = "rangemin")
	private Text textRangemin;
	
	@SecurityKey(title = "Конец диапазона",id = "rangemax")
	private Label labelRangemax;
	@SecurityKey(id = "rangemax")
	private Text textRangemax;
	
	@SecurityKey(title = "Поставщик",id = "provider")
	private Label labelProvider;
	/**
	 * subField name makes the binding show and edit the referenced provider's name instead of the
	 * object. The region field below uses the same setting.
	 */
	@SecurityKey(id = "provider")
	@BindingKey(subField="name")
	private TextWithClearButton provider;

	@SecurityKey(title = "Регион",id = "region")
	private Label labelRegion;
	@SecurityKey(id = "region")
	@BindingKey(subField="name")
	private TextWithClearButton region;
	
	public void bindValues() {
		initDefaulBinding();
	}
}
