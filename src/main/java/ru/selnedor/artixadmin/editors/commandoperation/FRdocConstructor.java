/*
 * A wizard page that builds and edits a print command string from a document type, a run mode and
 * an optional title, and exposes it through getCommand. createControl creates the widgets. When
 * editing, it parses the stored Actionparameter value back into them, so it must run before
 * getCommand. Each combo index is used as the ordinal of DocumentType or DocumentMode, so combo
 * entries must stay in enum declaration order.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Actionparameter;

/**
 * Визард конструирования команды печати документов ККМ.
 * 
 */
public class FRdocConstructor extends WizardPage implements CommandConstructor{

	private static final Logger log = LoggerFactory.getLogger(FRdocConstructor.class);
	

	public final static String PAGE_NAME = "FRdocConstructor";

	private Label typeLabel;

	private Label modeLabel;

	private Label titleLabel;
	
	private Text titleText;

	private Combo typeCombo;

	private Combo modeCombo;

	/**
	 * When true, the page starts from defaults; when false, it parses the existing parameter
	 * value.
	 */
	private boolean create;
	private Actionparameter actionparameter;

	public FRdocConstructor(Actionparameter actionparameter, boolean create) {
		super(
				PAGE_NAME,
				"Редактирование команды печати документов ККМ",
				null);
		this.actionparameter = actionparameter;
		this.create = create;
	}

	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout(2, false));

		// Тип документа
		// Тип документа (классификатор)
		typeLabel = new Label(topLevel, SWT.NONE);
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeLabel.setText("Тип документа:");
		// Тип документа (Combo).
		typeCombo = new Combo(topLevel, SWT.BORDER | SWT.READ_ONLY);
		typeCombo.add("Суточный отчет без гашения (X-отчет)", 0);
		typeCombo.add("Суточный отчет с гашением (Z-отчет)", 1);
		typeCombo.add("Отчет по отделам", 2);
		typeCombo.add("Контрольная лента из ЭКЛЗ для последней закрытой смены", 3);

		// Режим документа (классификатор)
		modeLabel = new Label(topLevel, SWT.NONE);
		modeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		modeLabel.setText("Режим документа:");
		// Режим документа (Combo).
		modeCombo = new Combo(topLevel, SWT.BORDER | SWT.READ_ONLY);
		modeCombo.add("Выполнить однократно", 0);
		modeCombo.add("Повторять, пока операция не завершится успехом", 1);
		modeCombo
				.add("В случае ошибки спросить у пользователя вариант продолжения (повторить, отменить)", 2);
		// Заголовок (с кодами документов).
		titleLabel = new Label(topLevel, SWT.NONE);
		titleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleLabel.setText("Заголовок, отображаемый при выполнении операции:");
		titleLabel
				.setToolTipText("Заголовок, который отображается при выполнении операции. Может содержать символы '|', по которым выполняется перенос (многострочный текст)");
		
		titleText = new Text(topLevel, SWT.SINGLE);
        titleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// If the stored value is null, nothing is selected and the getters fall back to the first
		// enum constant.
		if (!create) {
			try {
				if (actionparameter.getParametervalue() != null) {
				
					String command = actionparameter.getParametervalue().split("://")[1];
					String type = command.split("\\?")[0];
					
					// An unknown type name makes valueOf throw, which also leads to the defaults.
					typeCombo.select(DocumentType.valueOf(type).ordinal());
					// Если строка содержит параметры, разбираем их, в противном
					// случае устанавливаем дефолтное значение
					if (command.split("\\?").length > 1) {
						
						command = command.split("\\?", 2)[1];
						// Splits only on an '&' that starts another name=value pair, so a title
						// such as "A&B" stays whole.
						for (String unit : command.split("&(?=\\w+=)")) {
							String attr = unit.split("=")[0];
							// The limit of 2 keeps any further '=' inside the value. A pair with
							// no '=' throws, which resets the combos to their defaults.
							String val = unit.split("=", 2)[1];
							if (attr.equals("mode")) {
								modeCombo.select(DocumentMode.valueOf(val).ordinal());
							}
							if (attr.equals("title")) {
								titleText.setText(val);
							}
						}
					} else
						defaultSet();

				}
			} catch (Exception e) {
				log.error("Parsing error", e);
				// Only the two combos are reset; any title already copied into the field stays.
				defaultSet();
			}
		} else {
			defaultSet();
		}
		setControl(topLevel);
		setPageComplete(true);
	}

	/**
	 * The defaults are the frxreport type run once.
	 */
	public void defaultSet() {
		typeCombo.select(DocumentType.frxreport.ordinal());
		modeCombo.select(DocumentMode.single.ordinal());
	}

	private String getDocumentTitle() {
		return titleText.getText();
	}

	private DocumentType getDocumentType() {
		// Index -1 means nothing is selected, so the first constant is used.
		if (typeCombo.getSelectionIndex() == -1)
			return DocumentType.values()[0];
		return DocumentType.values()[typeCombo.getSelectionIndex()];
	}

	private DocumentMode getDocumentMode() {
		if (modeCombo.getSelectionIndex() == -1)
			return DocumentMode.values()[0];
		return DocumentMode.values()[modeCombo.getSelectionIndex()];
	}

	public String getCommand() {
		
		String title = "";
		// The title pair is added only when the field is non-empty, and the text goes in exactly
		// as typed.
		if (!getDocumentTitle().equals("")) {
			title = "&title=" + getDocumentTitle();
		}
		
		// Mode is always written, so an edited command gets an explicit mode even if the stored
		// one had none.
		String command = CommandSheme.frdoc.toString() + "://"
				+ getDocumentType().toString()
				+ CommandConstructorConstants.urlDelimeter
				+ ("mode=" + getDocumentMode().toString()) + title;

		return command;
	}
}
