package ru.selnedor.artixadmin.editors.commandoperation;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Actionparameter;

public class ShellConstructor extends WizardPage implements CommandConstructor{

	private static final Logger log = LoggerFactory
			.getLogger(ShellConstructor.class);

	

	public static final String PAGE_NAME = "ShellConstructor";
	
	private Label shiftLabel;
	private Label documentLabel;
	private Label titleLabel;
	private Label scryptLabel;
	private Label parametersLabel;
	
	private Text titleText;
	private Text scryptText;
	private Text parametersText;
	
	private Combo shiftCombo;
	private Combo documentCombo;
	
	/**
	 * When true, the stored value is not parsed and defaultSet fills the combos instead.
	 */
	private boolean create;
	
	private Actionparameter actionparameter;
	
	private Label interactiveLabel; 
	/**
	 * Stays null unless the command is COMMAND_OPERATION; getCommand checks for null before
	 * reading it.
	 */
	private Button interactiveBtn = null;
	
	public ShellConstructor(Actionparameter actionparameter, boolean create) {
		super( 
				PAGE_NAME,
				"Редактирование команды выполнения внешних программ ",
				null
			);
		this.actionparameter=actionparameter;
	    this.create=create;
	}

	@Override
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout(2, false));
		
		scryptLabel = new Label(topLevel, SWT.NONE);
		scryptLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		scryptLabel.setText("Путь к программе:");
		scryptLabel.setToolTipText("Полный путь к программе, которую необходимо выполнить. "
				+ "Может содержать макросы");
		
		
		scryptText = new Text(topLevel, SWT.SINGLE);
		scryptText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		parametersLabel = new Label(topLevel, SWT.NONE);
		parametersLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		parametersLabel.setText("Параметры выполнения программы:");
		parametersLabel.setToolTipText("Параметры выполнения внешних программ. Передаются в качестве параметров в командной строке. "
				+ "Могут содержать макросы");
		
		
		parametersText = new Text(topLevel, SWT.SINGLE);
		parametersText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		shiftLabel = new Label(topLevel, SWT.NONE);
		shiftLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		shiftLabel.setText("Смена:");
				
		shiftCombo = new Combo(topLevel, SWT.READ_ONLY | SWT.BORDER);
		shiftCombo.add("Выбранная смена. Пользователю будет предложено выбрать смену из списка" ,0);
		shiftCombo.add("Текущая смена",1);
		
		
		
		documentLabel = new Label(topLevel, SWT.NONE);
		documentLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		documentLabel.setText("Документ:");
		
		documentCombo = new Combo(topLevel, SWT.READ_ONLY | SWT.BORDER);
		documentCombo.add("Выбранный документ. Пользователю будет предложено выбрать документ для указанной смены из списка" ,0);
		documentCombo.add("Текущий документ",1);
		documentCombo.add("Выбор последнего документа в текущей смене",2);
		documentCombo.add("документ не доступен",3);
		
		titleLabel = new Label(topLevel, SWT.NONE);
		titleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleLabel.setText("Заголовок, отображаемый при выполнении операции:");
		titleLabel.setToolTipText("Заголовок, который отображается при выполнении операции. "
				+ "Может содержать символы '|', по которым выполняется перенос (многострочный текст)");
		
		titleText = new Text(topLevel, SWT.SINGLE);
		titleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Needs the cmaction, command and command name to be non-null, since this runs outside the
		// try block below.
		boolean isComandOperation=actionparameter.getCmaction().getCommand().getCommandname().equals("COMMAND_OPERATION");
		
		if ( isComandOperation ) {
			interactiveLabel=new Label(topLevel,SWT.NONE);
			interactiveLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			interactiveLabel.setText("Включить интерактивный режим:");
			interactiveLabel.setToolTipText("Позволяет включить/отключить интерактивный режим выполнения программы");
			interactiveBtn = new Button(topLevel,SWT.CHECK);
			interactiveBtn.setSelection(false);
		}
		
		
		if (!create){
					
			try {
			// With a null value nothing is filled and both combos stay unselected, so getShift and
			// getDocument fall back to their defaults.
			if (actionparameter.getParametervalue() != null){
				
				
				// Keeps the text after ":///"; if the separator is missing, index 1 throws and the
				// catch below applies defaults.
				String scryptCommandParameters = actionparameter.getParametervalue().split(":///")[1];
				String scryptCommand = scryptCommandParameters.split("#")[0];
				if ( scryptCommandParameters.split("#").length >1 ) {
					String parameters = scryptCommandParameters.split("#")[1];
					parametersText.setText(parameters);
				}
				// The program path is everything before the first '?'.
				String scrypt = scryptCommand.split("\\?")[0];
				scryptText.setText(scrypt);
				if ( scryptCommand.split("\\?").length >1 ) {
					
					String command = scryptCommand.split("\\?", 2)[1];
					// The lookahead splits only on '&' followed by a key and '=', so
					// "shift=current&title=A&B" gives "shift=current" and "title=A&B", keeping the
					// '&' inside the title.
					String commands[] = command.split("&(?=\\w+=)");
					for ( String unit : commands) {
						
						String attribute = unit.split("=")[0];
						// The limit of 2 keeps any further '=' in the value; a unit without '='
						// throws and ends parsing.
						String value = unit.split("=", 2)[1];
						
						
						if ( attribute.equals("shift")) {
							// valueOf throws on a name that is not a constant, which is caught
							// below.
							shiftCombo.select(Shift.valueOf(value).ordinal());
						}
						if ( attribute.equals("document")) {
							documentCombo.select(Document.valueOf(value).ordinal());
						}
						if ( attribute.equals("title")) {
							titleText.setText(value);
						}
						if ( isComandOperation && attribute.equals("interactive")) {
							interactiveBtn.setSelection(value.equals("true"));
						}
						
					}
				} else {
					defaultSet();
				}
				
								
			}
			} catch ( Exception e) {
				// Widgets filled before the failure keep their text; defaultSet resets only the
				// two combos.
				log.error("Parsing error",e);
				defaultSet();
			}		
					
		} else {
			defaultSet();
		}
						
		setControl(topLevel);
		// The page is marked complete at once, with no check of the entered values.
		setPageComplete(true);
	}
	
	/**
	 * Picks the current shift and the fourth document entry, index 3; it is used for new commands,
	 * for values without a query part and after parse errors.
	 */
	public void defaultSet(){
		
		shiftCombo.select(Shift.current.ordinal());
		documentCombo.select(3);
		
	}
	

	private String getDocumentTitle() {
		return titleText.getText();
	}
	
	private String getScrypt() {
		return scryptText.getText();
	
	}
	
	private String getParameters() {
		return parametersText.getText();
	
	}
	
	private Shift getShift() {
		// An index of -1 means nothing is selected, which happens when the stored value was null.
		if ( shiftCombo.getSelectionIndex() == -1 ) return Shift.current;
		
		return Shift.values()[shiftCombo.getSelectionIndex()];
	}

	private Document getDocument() {
		if ( documentCombo.getSelectionIndex() == -1 ) return Document.none;
		
		return Document.values()[documentCombo.getSelectionIndex()];
	}
	
	public String getCommand(){
		String title="";
		String parameters="";
		String interactive="";
		// Written as true or false whenever the checkbox exists, so it round-trips through the
		// parser's "interactive" branch.
		if ( interactiveBtn != null ) {
			interactive=("&interactive="+interactiveBtn.getSelection() );
		}
		// An empty title is left out of the string entirely rather than written as "title=".
		if ( !getDocumentTitle().equals("") ) {
			 title = "&title="+getDocumentTitle();
		}
		if ( !getParameters().equals("") ) {
			parameters = "#"+getParameters();
		}
		
		// The order here must match the parser: scheme and ":///", program, "?", shift, document,
		// optional interactive and title, then "#" and the arguments last, because parsing cuts at
		// the first '#' before reading the query.
		String command = CommandSheme.shell.toString()+":///"+getScrypt()+"?"+"shift="+getShift()+"&"
						+"document="+getDocument().toString()
						+interactive
						+title
						+parameters;
						
		
		return command;
	
	}

}
