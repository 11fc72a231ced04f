/*
 * Builds the basic goods edit form for an Invent record: a four-column SWT grid of labelled
 * fields, plus two optional lookup rows that call HTTP services to fill some of those fields. Two
 * preference flags decide whether the GS1 row and the package-code row are built, and two
 * preference URLs serve as prefixes to which the barcode or NTIN text is appended. The GS1 lookup
 * runs from its button through getMxikCodes and getMxikCodesForBarcode into a combo whose
 * selection writes ntinField and nameField. The package-code lookup reads ntinField and writes
 * packagecodeField. initialize must run before any lookup, because the listeners and getMxikCodes
 * read widgets that it creates.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Aspectscheme;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.widgets.ComboBoxWithEmptyBox;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.directory.DirectoryList;
import su.obvaza.yuki.directory.MyKeyValue;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;

/**
 * Registers the panel as a security node under InventEditPanel. Each SecurityKey id below pairs a
 * label with its input control, so both can be handled under one key.
 */
@SecurityKey(title="Товары (базовая)",parent=InventEditPanel.class)
public class InventBasicEditPanel extends EditorComposite<Invent>
{
    private final static Logger log = LoggerFactory.getLogger(InventBasicEditPanel.class);
    @SecurityKey(title="Код",id="code")
    private Label codeLabel;
    @SecurityKey(id="code")
    private Text codeField;
    @SecurityKey(title="Название",id="name")	
    private Label nameLabel;	
    @SecurityKey(id="name")
    private Text nameField;
    @SecurityKey(title="Артикул",id="articul")
    private Label articulLabel;	
    @SecurityKey(id="articul")	
    private Text articulField;
    @SecurityKey(title="Код алкогольной продукции",id="alctypecode")	
    private Label alctypecodeLabel;
    @SecurityKey(id="alctypecode")
    private Spinner alctypecodeField;
    @SecurityKey(title="Группа",id="group")	
    private Label groupLabel;
    @SecurityKey(id="group")
    @BindingKey(subField="groupname")		
    private TextWithClearButton groupField;
    @SecurityKey(title="Схема разрезов",id="aspectscheme")	
    private Label aspectschemeLabel;	
    @SecurityKey(id="aspectscheme")
    @BindingKey(subField="aspectschemename")
    private TextWithClearButton aspectschemeField;
    @SecurityKey(title="Процент алкоголя",id="alcoholpercent")	
    private Label alcoholpercentLabel;	
    @SecurityKey(id="alcoholpercent")
    @BindingKey(bindingType=BindingType.ALCOHOL)
    private Spinner alcoholpercentField;
    @SecurityKey(title="Минимальный возраст покупателя",id="age")	
    private Label ageLabel;	
    @SecurityKey(id="age")
    private Spinner ageField;	
    @SecurityKey(title="ИНН производителя",id="inn")	
    private Label innLabel;	
    @SecurityKey(id="inn")
    private Text innField;	
    @SecurityKey(title="КПП производителя",id="kpp")	
    private Label kppLabel;	
    @SecurityKey(id="kpp")
    private Text kppField;	
    @SecurityKey(title="Национальный классификатор",id="ntin")	
    private Label ntinLabel;	
    @SecurityKey(id="ntin")
    private Text ntinField;
    @SecurityKey(title="Код упаковки",id="packagecode")	
    private Label packagecodeLabel;	
    @SecurityKey(id="packagecode")
    private Text packagecodeField;	
    
    @SecurityKey(title="Ввод штрих-код",id="bcodeMode")	
    private BitCheckGroup bcodeModeField;	
    
    @SecurityKey(id="gtin")
    @BindingKey(ignore=true)
    private Button gtinField;

    @SecurityKey(id="gtinCombo")
    @BindingKey(ignore=true)
    private ComboViewer gtinCombo;
    
    @SecurityKey(id="packageCodeBtn")
    @BindingKey(ignore=true)
    private Button packageCodeBtn;
    @SecurityKey(id="packageCodeCombo")
    @BindingKey(ignore=true)
    private ComboViewer packageCodeCombo;
    
    @SecurityKey(title="Тип владельца продукта/услуги",id="ownertype")
    private Label ownertypeLabel;	
    @SecurityKey(id="ownertype")
    @BindingKey(bindingType=BindingType.DIRECTORY_LIST_INTEGER)
    private ComboBoxWithEmptyBox ownertypeComboBox;
    
    @SecurityKey(title="Код ТРУ",id="trucode")	
    private Label trucodeLabel;	
    @SecurityKey(id="trucode")
    private Text trucodeField;	
    /**
     * Number of decimal places shown by the alcohol-percent spinner; the spinner's maximum and
     * step sizes are derived from it in initialize.
     */
    private final int alcoholDigit = 2;
    /**
     * Read once in the constructor, so a preference changed later does not affect a panel that is
     * already open.
     */
    private final boolean enableGtinButton;
    private final boolean enablePackagecodeButton;
    /**
     * Used as a plain prefix: the barcode is concatenated directly onto it, so it must end where
     * the barcode should begin.
     */
    private final String gtinUrl;
    private final String mxikUrl;
    /**
     * A single client shared by the GS1 lookup, the package-code lookup and isValidNtin.
     */
    private final RestTemplate restTemplate;
    
    public InventBasicEditPanel(Composite parent,int style,Invent model)
    {
	super(parent,style,Invent.class,model);
	IPreferenceStore preferenceStore = su.obvaza.discountmanager.Activator.getDefault().getPreferenceStore();
	enableGtinButton = preferenceStore.getBoolean("ENABLE_GTIN_BUTTON");
	enablePackagecodeButton = preferenceStore.getBoolean("ENABLE_PACKAGE_CODE_BUTTON");
	gtinUrl = preferenceStore.getString("GTIN_URL");
	mxikUrl = preferenceStore.getString("PACKAGE_CODE_URL");
	restTemplate = new RestTemplate();
	List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
	MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
	// Accepting every media type lets Jackson parse the body into a Map even when the server
	// labels JSON with some other content type.
	converter.setSupportedMediaTypes(Collections.singletonList(MediaType.ALL));
	messageConverters.add(converter);
	// Replaces the default converter list, so Jackson is the only converter this client uses for
	// request and response bodies.
	restTemplate.setMessageConverters(messageConverters);

	// HTTPS connections use the platform's default host name verification
	restTemplate.setRequestFactory(new SimpleClientHttpRequestFactory());
    }
    @Override
    public void initialize()
    {
	// Four columns: an ordinary row is a label in one column and a field spanning the other three,
	// while each lookup row is a label, a button and a two-column combo.
	GridLayoutFactory.swtDefaults().numColumns(4).applyTo(this);
	codeLabel = new Label(this,SWT.NONE);
	codeLabel.setText("Код товара:");
	codeField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true,false).span(3,1).applyTo(codeField);
	// Each keystroke copies the text straight into the model's bcode property, so the model
	// already holds the current barcode before getMxikCodes is called.
	codeField.addModifyListener(new ModifyListener() {
		
		@Override
		public void modifyText(ModifyEvent e) {
		    getModel().setBcode(codeField.getText());
		}
	    });
	if(enableGtinButton) {
	    // This local shadows the nameLabel field; the field itself is assigned later, when the
	    // name row is built.
	    Label nameLabel = new Label(this,SWT.NONE);
	    nameLabel.setText("Товар из GS1:");
	    gtinField = new Button(this,SWT.PUSH);
	    gtinField.addSelectionListener(new SelectionAdapter(){

		    @Override
		    public void widgetSelected(SelectionEvent e) {
			super.widgetSelected(e);
			try {
			    // getMxikCodes already catches its own request failures, so this catch mainly
			    // covers errors from filling and selecting in the combo.
			    DirectoryList names = getMxikCodes();
			    if(!names.isEmpty()) {
				gtinCombo.setInput(names);
				// Selecting with reveal fires the combo's selection listener, so the first result
				// is written into the NTIN and name fields straight away.
				gtinCombo.setSelection(new StructuredSelection(names.get(0)), true);
			    }
			} catch (Exception ex) {
			    log.error(ex.getMessage(),ex);
			}
		    }
		
	    });
	    gtinField.setText("Получить данные из GS1");
	    GridDataFactory.fillDefaults().grab(false, false).span(1, 1).applyTo(gtinField);
	    gtinCombo = new ComboViewer(this, SWT.READ_ONLY);
	    gtinCombo.setContentProvider(new ArrayContentProvider());
	    gtinCombo.setLabelProvider(new DirectoryLabelProvider());
	    GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(gtinCombo.getControl());
	    gtinCombo.addSelectionChangedListener(new ISelectionChangedListener() {

		    @Override
		    public void selectionChanged(SelectionChangedEvent event) {
			// Each entry is a MyKeyValue whose key is the code and whose value is the product
			// name; an empty selection yields null and is ignored.
			MyKeyValue keyValue = (MyKeyValue)((StructuredSelection)event.getSelection()).getFirstElement();
			if (keyValue!=null) {
			    // Setting this text fires ntinField's modify listener, which passes the new value
			    // on to the parent dialog.
			    ntinField.setText(keyValue.getKey().toString());
			    nameField.setText(keyValue.getValue().toString());
			}
		    }
	    });
	}
	nameLabel = new Label(this, SWT.NONE);
	nameLabel.setText("Название товара:");
	nameField = new Text(this, SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(nameField);
	
	articulLabel = new Label(this,SWT.NONE);
	articulLabel.setText("Артикул:");
	articulField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true,false).span(3,1).applyTo(articulField);
	alctypecodeLabel = new Label(this, SWT.NONE);
	alctypecodeLabel.setText("Код алкогольной продукции:");
	alctypecodeField = new Spinner(this, SWT.BORDER);
	// Raises SWT's default spinner maximum of 100 so that larger alcohol type codes can be
	// entered.
	alctypecodeField.setMaximum(Integer.MAX_VALUE);
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(alctypecodeField);
	alcoholpercentLabel = new Label(this,SWT.NONE);
	alcoholpercentLabel.setText("Процент алкоголя:");
	alcoholpercentField = new Spinner(this,SWT.BORDER);
	// With alcoholDigit 2 the raw range is 0 to 10000, shown as 0.00 to 100.00. The arrow step is
	// 100, or 1.00, and the page step is 1000, or 10.00.
	alcoholpercentField.setMaximum(100*(int)Math.pow(10,alcoholDigit));
	alcoholpercentField.setDigits(alcoholDigit);
	alcoholpercentField.setIncrement((int)Math.pow(10,alcoholpercentField.getDigits()));
	alcoholpercentField.setPageIncrement((int)Math.pow(10,alcoholpercentField.getDigits()+1));
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(alcoholpercentField);
	ageLabel = new Label(this,SWT.NONE);
	ageLabel.setText("Мин. возраст покупателя:");
	ageField = new Spinner(this,SWT.BORDER);
	ageField.setMaximum(200);
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(ageField);
	innLabel = new Label(this,SWT.NONE);
	innLabel.setText("ИНН производителя:");
	innField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(innField);
	kppLabel = new Label(this,SWT.NONE);
	kppLabel.setText("КПП производителя:");
	kppField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true, false).span(3, 1).applyTo(kppField);
	groupLabel = new Label(this,SWT.NONE);
	groupLabel.setText("Группа:");
	groupField = new TextWithClearButton(this,SWT.NONE);
	// The adapter is given the shell, the select button, the model, the property name and the
	// InventGroup class, so that it can handle choosing a group for this model.
	groupField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),groupField.getSelectButtonControl(),getModel(),"group",InventGroup.class));
	GridDataFactory.fillDefaults().grab(true,false).span(3, 1).applyTo(groupField);
	aspectschemeLabel = new Label(this,SWT.NONE);
	aspectschemeLabel.setText("Схема разрезов:");
	aspectschemeField = new TextWithClearButton(this,SWT.NONE);
	aspectschemeField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),aspectschemeField.getSelectButtonControl(),getModel(),"aspectscheme",Aspectscheme.class));
	GridDataFactory.fillDefaults().grab(true,false).span(3, 1).applyTo(aspectschemeField);
	ntinLabel = new Label(this,SWT.NONE);
	ntinLabel.setText("Национальный классификатор:");
	ntinField = new Text(this,SWT.BORDER);
	ntinField.addModifyListener(new ModifyListener() {
		
		@Override
		public void modifyText(ModifyEvent e) {
		    // Only when the GS1 row is enabled; in that case the parent dialog must be an
		    // InventEditDialog, or the cast throws.
		    if(enableGtinButton) {
			((InventEditDialog)getParentDialog()).setNtin(ntinField.getText());
		    }
		}
	    });
	GridDataFactory.fillDefaults().grab(true,false).span(3,1).applyTo(ntinField);
	if(enablePackagecodeButton) {
	    Label nameLabel = new Label(this,SWT.NONE);
	    nameLabel.setText("Товар из MXIK:");
	    packageCodeBtn = new Button(this,SWT.PUSH);
	    packageCodeBtn.addSelectionListener(new SelectionAdapter(){

		    @Override
		    public void widgetSelected(SelectionEvent e) {
			super.widgetSelected(e);
			// The NTIN is read when the button is clicked, so it may come from a GS1 selection or
			// from typing.
			String ntin = ntinField.getText();
			log.info("get packageCode, for ntin: {}",ntin);
			try {
			    log.info("PACKAGE_CODE_URL: {}",mxikUrl+ntin);
			    // With no URL configured, no request is made and the combo keeps its previous
			    // contents.
			    if(StringUtils.isNotEmpty(mxikUrl)) {

				ResponseEntity<Map> result = restTemplate.getForEntity(mxikUrl+ntin, Map.class);
				if(result.getStatusCode()==HttpStatus.OK) {
				    // The response must contain recordTotal; when it is zero or below, the body is
				    // logged and nothing else changes.
				    Integer recordTotal = (Integer)result.getBody().get("recordTotal");
				    if (recordTotal>0) {
					DirectoryList packageCodes = new DirectoryList();
					packageCodes.clear();
					// Each data entry maps its integer code to its nameUz text. For example, an
					// entry with code 123 and nameUz "X" becomes the pair 123 → "X".
					for (Map<String,Object>d:(ArrayList<Map<String,Object>>)result.getBody().get("data")) {
					    packageCodes.add((Integer)d.get("code"), (String)d.get("nameUz"));
					}
					packageCodeCombo.setInput(packageCodes);
					// Selecting the first pair fires the listener below, which puts its code into
					// packagecodeField.
					packageCodeCombo.setSelection(new StructuredSelection(packageCodes.get(0)),true);
				    } else {
					log.error("{}",result.getBody());
				    }
				}  else {
				    log.error("{}",result.getBody());
				}
			    } else {
				log.info("PACKAGE_CODE_URL is empty");
			    }
			} catch (Exception e1) {
			    log.error(e1.getMessage(),e1);
			}
		    }

	    });
	    packageCodeBtn.setText("Получить код упаковки");
	    GridDataFactory.fillDefaults().span(1,1).grab(false,false).applyTo(packageCodeBtn);
	    packageCodeCombo = new ComboViewer(this,SWT.READ_ONLY);
	    packageCodeCombo.setContentProvider(new ArrayContentProvider());
	    packageCodeCombo.setLabelProvider(new DirectoryLabelProvider());
	    GridDataFactory.fillDefaults().span(2,1).grab(true, false).applyTo(packageCodeCombo.getControl());
	    packageCodeCombo.addSelectionChangedListener(new ISelectionChangedListener() {

		    @Override
		    public void selectionChanged(SelectionChangedEvent event) {
			MyKeyValue keyValue = (MyKeyValue)((StructuredSelection)event.getSelection()).getFirstElement();
			if (keyValue!=null) 
			{
			    // Only the key, the numeric code, is copied; the name part of the pair is not
			    // used.
			    packagecodeField.setText(keyValue.getKey().toString());
			}
		    }
	    });
	}
	packagecodeLabel = new Label(this,SWT.NONE);
	packagecodeLabel.setText("Код упаковки:");
	packagecodeField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true,false).span(3,1).applyTo(packagecodeField);
	ownertypeLabel = new Label(this,SWT.NONE);
	ownertypeLabel.setText("Тип владельца продукта/услуги:");	
	ownertypeComboBox = new ComboBoxWithEmptyBox(this,SWT.READ_ONLY);
	ownertypeComboBox.getComboBox().setContentProvider(new ArrayContentProvider());
	ownertypeComboBox.getComboBox().setLabelProvider(new DirectoryLabelProvider());
	// The choices come from a shared directory list; ComboBoxWithEmptyBox also lets the owner type
	// be left unset.
	ownertypeComboBox.getComboBox().setInput(su.obvaza.yuki.directory.Directory.tmcOwnerType);
	GridDataFactory.fillDefaults().grab(true,false).span(3, 1).applyTo(ownertypeComboBox);	
	trucodeLabel = new Label(this,SWT.NONE);
	trucodeLabel.setText("Код ТРУ:");
	trucodeField = new Text(this,SWT.BORDER);
	GridDataFactory.fillDefaults().grab(true,false).span(3, 1).applyTo(trucodeField);	
	// Each option of tmcBcodeModes becomes one checkbox, and together they make up a bit-flag
	// value; the group spans the full width of the grid.
	bcodeModeField = new BitCheckGroup(this,SWT.NONE,su.obvaza.yuki.directory.Directory.tmcBcodeModes);
	GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(bcodeModeField);
    }
    
    /**
     * Returns the GS1 codes and names for the barcode in codeField, or an empty list if nothing is
     * found or the lookup fails.
     */
    public DirectoryList getMxikCodes() {
	DirectoryList mxikCodesNames = new DirectoryList();;
	String bcode = codeField.getText();
	log.info("get gtin data, for:{}",bcode);
	try {
	    // The typed barcode is tried first, and a non-empty result is returned without looking up
	    // any other barcodes.
	    mxikCodesNames = getMxikCodesForBarcode(bcode);
	    if(mxikCodesNames.isEmpty()) {
		// A Barcodes instance with only its code set serves as the query filter to find the
		// product's other stored barcodes.
		Barcodes state = (Barcodes) LibActivator.getDefault().getActualClassResolver().getInstance(Barcodes.class);
		state.setCode(bcode);
		List<Barcodes> objects = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).getList(state);
		for(Barcodes b:objects) {
		    // Each of those barcodes is queried in turn, so one product can send several HTTP
		    // requests.
		    DirectoryList namesTmp = getMxikCodesForBarcode(b.getBarcode());
		    if(!namesTmp.isEmpty()) {
			for(MyKeyValue kv:namesTmp) {
			    // Duplicate pairs are skipped using MyKeyValue equality, so the same code returned
			    // for two barcodes appears only once.
			    if(!mxikCodesNames.contains(kv)) {
				mxikCodesNames.add(kv);
			    }
			}
		    }
		}
	    } else {
		return mxikCodesNames;
	    }
	} catch (Exception e1) {
	    log.error(e1.getMessage(),e1);
	}
	return mxikCodesNames;
    }
    
    /**
     * Makes one GET to gtinUrl plus the barcode. Exceptions from the request are not caught here;
     * getMxikCodes catches them.
     */
    private DirectoryList getMxikCodesForBarcode(String bcode) {
	DirectoryList names = new DirectoryList();
	if(StringUtils.isNotEmpty(gtinUrl)) {
	    log.info("gs1 url: {}",gtinUrl+bcode);
	    ResponseEntity<Map> result = restTemplate.getForEntity(gtinUrl+bcode, Map.class);
	    if(result.getStatusCode()==HttpStatus.OK) {
		// A missing success flag counts as false through BooleanUtils, and the body is then
		// logged.
		if(BooleanUtils.toBoolean((Boolean)((Map)result.getBody()).get("success"))) {
		    Integer recordTotal = (Integer)result.getBody().get("recordTotal");
		    // When success is true but recordTotal is 0, an empty list is returned without any log
		    // entry.
		    if (recordTotal>0) {
			for (Map<String,Object>d:(ArrayList<Map<String,Object>>)result.getBody().get("data")) {
			    // Each record maps its mxik code to its name; both are read as strings.
			    names.add((String)d.get("mxik"), (String)d.get("name"));
			}
			return names;
		    } 
		} else {
		    log.error("{}",result.getBody());
		}
	    }  else {
		log.error("{}",result.getBody());
	    }
	} else {
	    log.info("gs1 url is empty");
	}
	return names;
    }

    /**
     * A blocking check used from outside this panel. It returns true only when both the URL and
     * the NTIN are non-empty, the status is OK and recordTotal is above zero.
     */
    public boolean isValidNtin() {
	log.info("PACKAGE_CODE_URL: {}",mxikUrl+ntinField.getText());
	if(StringUtils.isNotEmpty(mxikUrl)&&StringUtils.isNotEmpty(ntinField.getText())) {
	    // Unlike the button handler, this method does not catch request failures, so they pass to
	    // the caller.
	    ResponseEntity<Map> result = restTemplate.getForEntity(mxikUrl+ntinField.getText(), Map.class);
	    if(result.getStatusCode()==HttpStatus.OK) {
		Integer recordTotal = (Integer)result.getBody().get("recordTotal");
		if (recordTotal>0) {
		    return true;
		    } 
	    }
	}
	return false;
    }
    @Override
    public void bindValues()
    {
	// Binding is left entirely to the inherited default; the BindingKey annotations on the fields
	// give it its per-field settings.
	initDefaulBinding();
    }
    @Override
    public Invent getActualModel(Invent model)
    {
	return model;
    }

}
