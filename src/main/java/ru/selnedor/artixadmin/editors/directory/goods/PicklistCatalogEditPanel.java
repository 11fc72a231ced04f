/*
 * Builds the form for a Catalog: a code spinner, a name text field and an image chosen from a
 * file. Fields carry security and binding annotations, and bindValues leaves binding to the
 * superclass default. Picking a file Base64-encodes it into the model and shows a preview,
 * switchID fills the bound code with the next id, and initDefault gives new catalogs type 1.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.io.File;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.Base64ImageExtractor;

/**
 * Панель редактирования каталогов
 */
@SecurityKey(title = "\u041a\u0430\u0442\u0430\u043b\u043e\u0433\u0438")
public class PicklistCatalogEditPanel extends EditorComposite<Catalog> {
	private static final Logger log = LoggerFactory.getLogger(PicklistCatalogEditPanel.class);

	@SecurityKey(title = "\u041a\u043e\u0434", id = "catalogid")
	private Label codeLabel;

	@SecurityKey(id = "catalogid")
	@BindingKey(autoChanged = true, bindingType = BindingType.STRING)
	private Spinner codeField;

	@SecurityKey(title = "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435", id = "catalogname")
	private Label nameLabel;

	@SecurityKey( id = "catalogname")
	private Text nameField;
	
	@SecurityKey(title = "\u0418\u0437\u043e\u0431\u0430\u0440\u0436\u0435\u043d\u0438\u0435", id = "image")
	private Label imageLabel;
	
	@SecurityKey( id = "image")	
	@BindingKey( bindingType = BindingType.IMAGE)
	private Label imageField;

	/**
	 * This constructor builds the widgets itself; the one taking a model leaves initialize to the
	 * caller, as the catalog dialog does.
	 */
	public PicklistCatalogEditPanel(Composite parent, int style){
		super(parent, style);
		initialize();
	}	
	
	public PicklistCatalogEditPanel(Composite parent, int style, Catalog model){
		super(parent, style, Catalog.class, model );
	}

	/**
	 * Widgets fill the two-column grid in creation order, so each label must be created just
	 * before its field.
	 */
	public void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		
		codeLabel = new Label(this, SWT.NONE);
		codeLabel.setText("\u041a\u043e\u0434:");
		
		codeField = new Spinner(this, SWT.BORDER);
		// Raising the maximum lets the spinner hold any int code from its default minimum of 0.
		codeField.setMaximum(Integer.MAX_VALUE);
		codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435:");
		
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		imageLabel = new Label(this, SWT.NONE);
		imageLabel.setText("\u0418\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435:");
		
		Button img = new Button(this, SWT.PUSH);
		img.setText("\u0412\u044b\u0431\u0440\u0430\u0442\u044c  \u0444\u0430\u0439\u043b (\u043c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0430\u0437\u043c\u0435\u0440 48\u043a\u0431) ...");
		img.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				String path = openDialogsForSelectImage(getShell());
				if (path != null) {
					try {
						// The whole file is read into memory; a read failure is only logged and
						// leaves the model unchanged, while a failure in decoding the preview
						// comes after setImage, so the model already holds the new image.
						String data = DatatypeConverter.printBase64Binary(FileUtils.readFileToByteArray(new File(path))); 
						getModel().setImage(data);
						imageField.setImage(new Base64ImageExtractor().getImage(data));
						imageField.pack();
						imageField.redraw();
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
			}
		});
		// The empty label fills the first column, so the preview sits in the second column below
		// the button.
		new Label(this, SWT.NONE);
		imageField = new Label(this, SWT.NONE);
		imageField.setSize(new Point(500, 500));
		
		this.setLayout(gridLayout);
	}
	
	public void initDefault(Catalog model) {
		super.initDefault(model);
		model.setType(1);
	}
	
	@Override
	public void bindValues() {
		initDefaulBinding();		
	}

	@Override
	public void switchID() {
		// codeField is the field bound with autoChanged; getNextId must return a numeric String
		// here, since it is cast to String and parsed by Integer.valueOf.
		if(autoChangedValue != null) {
			autoChangedValue.setValue(Integer.valueOf((String) getDirectoryModel().getNextId()));
		}
	}

}
