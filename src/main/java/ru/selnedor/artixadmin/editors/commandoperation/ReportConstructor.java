/*
 * Builds a wizard page that edits one report command string and parses an existing one back into
 * its fields. createControl lays out label/control pairs in a two-column grid. In edit mode it
 * splits the stored parameter value into template and attributes and selects the matching combo
 * entries; otherwise, or on a parse failure, it applies defaultSet. getCommand later reads the
 * controls back and joins them into the same string form. Combo item indices must stay equal to
 * the ordinals of the Shift, Document and Out enums, because both directions convert through
 * ordinal and values().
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

public class ReportConstructor extends WizardPage implements CommandConstructor {
	private static final Logger log = LoggerFactory.getLogger( ReportConstructor.class );
	public final static String PAGE_NAME = "ReportConstructor";
	private Label shiftLabel;
	private Label documentLabel;
	private Label templateLabel;
	private Label outLabel;
	private Label nameLabel;
	private Label appendLabel;
	private Label createifemptyLabel;
	private Label paginationLabel;
	private Label titleLabel;
	private Text templateText;
	private Text nameText;
	private Text titleText;
	private Combo shiftCombo;
	private Combo documentCombo;
	private Combo outCombo;
	private Combo appendCombo;
	private Combo createifemptyCombo;
	private Combo paginationCombo;
	/**
	 * When true the page starts from defaults and ignores the stored parameter value.
	 */
	private boolean create;
	/**
	 * Source of the existing command text in edit mode; the page only reads it and never writes to
	 * it.
	 */
	private Actionparameter actionparameter;

	public ReportConstructor(Actionparameter actionparameter, boolean create) {
		// Passes the page name, a fixed page title and no image descriptor to WizardPage.
		super(PAGE_NAME, "\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043a\u043e\u043c\u0430\u043d\u0434\u044b \u0433\u0435\u043d\u0435\u0440\u0430\u0446\u0438\u0438 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u043e\u0432 \u043d\u0430 \u043e\u0441\u043d\u043e\u0432\u0430\u043d\u0438\u0438 \u0434\u0430\u043d\u043d\u044b\u0445 \u043e \u043f\u0440\u043e\u0434\u0430\u0436\u0430\u0445", null);
		this.actionparameter = actionparameter;
		this.create = create;
	}
	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent,SWT.NONE);
		topLevel.setLayout(new GridLayout(2,false));
		templateLabel = new Label(topLevel, SWT.NONE);
		templateLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		templateLabel.setText("\u0428\u0430\u0431\u043b\u043e\u043d \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0430:");
		templateText = new Text(topLevel, SWT.SINGLE);
		templateText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		shiftLabel = new Label(topLevel, SWT.NONE);
		shiftLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		shiftLabel.setText("\u0421\u043c\u0435\u043d\u0430:");
		shiftCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		// Index 0 and 1 here must match Shift ordinals, since loading selects
		// Shift.valueOf(value).ordinal() and getShift reads Shift.values()[index].
		shiftCombo.add("\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u0430\u044f \u0441\u043c\u0435\u043d\u0430. \u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044e \u0431\u0443\u0434\u0435\u0442 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u043e \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u0441\u043c\u0435\u043d\u0443 \u0438\u0437 \u0441\u043f\u0438\u0441\u043a\u0430",0);
		shiftCombo.add("\u0422\u0435\u043a\u0443\u0449\u0430\u044f \u0441\u043c\u0435\u043d\u0430",1);
		
		documentLabel = new Label(topLevel, SWT.NONE);
		documentLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		documentLabel.setText("\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442:");
		documentCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		// Items 0 to 3 must line up with the Document constants by ordinal; defaultSet selects
		// index 3.
		documentCombo.add("\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442. \u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044e \u0431\u0443\u0434\u0435\u0442 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u043e \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u0434\u043b\u044f \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u043e\u0439 \u0441\u043c\u0435\u043d\u044b \u0438\u0437 \u0441\u043f\u0438\u0441\u043a\u0430",0);
		documentCombo.add("\u0422\u0435\u043a\u0443\u0449\u0438\u0439 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442",1);
		documentCombo.add("\u0412\u044b\u0431\u043e\u0440 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0430 \u0432 \u0442\u0435\u043a\u0443\u0449\u0435\u0439 \u0441\u043c\u0435\u043d\u0435",2);
		documentCombo.add("\u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d",3); 
		
		outLabel = new Label(topLevel, SWT.NONE);
		outLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		outLabel.setText("\u0421\u043f\u043e\u0441\u043e\u0431 \u0432\u044b\u0432\u043e\u0434\u0430:");
		outCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		// Index order must match Out.values(), as getOut maps the selection straight onto that
		// array.
		outCombo.add("\u0412\u044b\u0432\u043e\u0434 \u043d\u0430 \u043f\u0435\u0447\u0430\u0442\u044c",0);
		outCombo.add("\u0421\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u0432 \u0444\u0430\u0439\u043b",1);
		
		nameLabel = new Label(topLevel, SWT.NONE);
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameLabel.setText("\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u0444\u0430\u0439\u043b\u0430:");
		nameText = new Text(topLevel, SWT.SINGLE);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		appendLabel = new Label(topLevel, SWT.NONE);
		appendLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		appendLabel.setText("\u0421\u043f\u043e\u0441\u043e\u0431 \u043e\u0442\u043a\u0440\u044b\u0442\u0438\u044f \u0444\u0430\u0439\u043b\u0430:");
		appendCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		// For this combo and the next two boolean combos, index 0 stands for true and index 1 for
		// false, both when loading and in the getters.
		appendCombo.add("\u0414\u043e\u043f\u0438\u0441\u044b\u0432\u0430\u0442\u044c \u0444\u0430\u0439\u043b",0);
		appendCombo.add("\u041f\u0435\u0440\u0435\u043f\u0438\u0441\u044b\u0432\u0430\u0442\u044c \u0444\u0430\u0439\u043b",1);
		
		createifemptyLabel = new Label(topLevel, SWT.NONE);
		createifemptyLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createifemptyLabel.setText("\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u043f\u0443\u0441\u0442\u043e\u0433\u043e \u0444\u0430\u0439\u043b\u0430:");
		createifemptyCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		createifemptyCombo.add("\u0421\u043e\u0437\u0434\u0430\u0432\u0430\u0442\u044c \u043f\u0443\u0441\u0442\u043e\u0439 \u0444\u0430\u0439\u043b",0);
		createifemptyCombo.add("\u041d\u0435 \u0441\u043e\u0437\u0434\u0430\u0432\u0430\u0442\u044c \u043f\u0443\u0441\u0442\u043e\u0439 \u0444\u0430\u0439\u043b",1);
		
		paginationLabel = new Label(topLevel, SWT.NONE);
		paginationLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		paginationLabel.setText("\u0420\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435 \u0444\u0430\u0439\u043b\u0430 \u043f\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430\u043c:");
		paginationLabel.setToolTipText("\u0420\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435 \u0444\u0430\u0439\u043b\u0430 \u043f\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430\u043c. \u041a \u0438\u043c\u0435\u043d\u0438 \u0444\u0430\u0439\u043b\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u0441\u0443\u0444\u0444\u0438\u043a\u0441 '-<\u043d\u043e\u043c\u0435\u0440 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u044b>'. \u041d\u0443\u043c\u0435\u0440\u0430\u0446\u0438\u044f \u0441\u0442\u0440\u0430\u043d\u0438\u0446 \u043d\u0430\u0447\u0438\u043d\u0430\u0435\u0442\u0441\u044f \u0441 1. (\u0414\u043b\u044f \u0441\u043b\u0443\u0447\u0430\u044f out=file)");
		paginationCombo = new Combo(topLevel,SWT.READ_ONLY | SWT.BORDER);
		paginationCombo.add("\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c \u0440\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435 \u043f\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430\u043c",0);
		paginationCombo.add("\u0417\u0430\u043f\u0440\u0435\u0442\u0438\u0442\u044c \u0440\u0430\u0437\u0431\u0438\u0435\u043d\u0438\u0435 \u043f\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430\u043c",1);
		
		titleLabel = new Label(topLevel, SWT.NONE);
		titleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleLabel.setText("\u0417\u0430\u0433\u043e\u043b\u043e\u0432\u043e\u043a, \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0430\u0435\u043c\u044b\u0439 \u043f\u0440\u0438 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0438 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438:");
		titleLabel.setToolTipText("\u0417\u0430\u0433\u043e\u043b\u043e\u0432\u043e\u043a, \u043a\u043e\u0442\u043e\u0440\u044b\u0439 \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0430\u0435\u0442\u0441\u044f \u043f\u0440\u0438 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0438 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438. \u041c\u043e\u0436\u0435\u0442 \u0441\u043e\u0434\u0435\u0440\u0436\u0430\u0442\u044c \u0441\u0438\u043c\u0432\u043e\u043b\u044b '|', \u043f\u043e \u043a\u043e\u0442\u043e\u0440\u044b\u043c \u0432\u044b\u043f\u043e\u043b\u043d\u044f\u0435\u0442\u0441\u044f \u043f\u0435\u0440\u0435\u043d\u043e\u0441 (\u043c\u043d\u043e\u0433\u043e\u0441\u0442\u0440\u043e\u0447\u043d\u044b\u0439 \u0442\u0435\u043a\u0441\u0442)");
		titleText = new Text(topLevel, SWT.SINGLE);
		titleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// fill the controls from an existing command: scheme://template?attr=value&...
		if (!create) {
			try{
				if (actionparameter.getParametervalue()!=null) {
					// Takes the part after the first "://". A value with no "://" throws
					// ArrayIndexOutOfBoundsException, which the catch below turns into defaults.
					String templateCommand = actionparameter.getParametervalue().split("://")[1];
					String template = templateCommand.split("\\?")[0];
					templateText.setText(template);
					
					// A template with no query selects no combos, so defaults fill them in.
					if ((templateCommand.split("\\?")).length>1) { 
						// The limit of 2 keeps any later '?' inside the attribute text.
						String command = templateCommand.split("\\?", 2)[1];
						// Splits only on an '&' followed by a word and '=', so a title or file
						// name holding a bare '&' stays whole. For example
						// "out=file&name=a&b.txt&append=true" yields out=file, name=a&b.txt and
						// append=true.
						String commands[] = command.split("&(?=\\w+=)");
						for (String unit:commands) {
							String attribute = unit.split("=")[0];
							// The limit of 2 keeps any '=' inside the value. A unit with no '='
							// throws and falls into the catch.
							String value = unit.split("=", 2)[1];
							if (attribute.equals("shift")) {
								// Shift.valueOf throws IllegalArgumentException for an unknown
								// name, which also ends parsing. Attributes matching none of these
								// branches are ignored.
								shiftCombo.select(Shift.valueOf(value).ordinal());
							}
							if (attribute.equals("document")) {
								documentCombo.select(Document.valueOf(value).ordinal());
							}
							if (attribute.equals("out")) {
								outCombo.select(Out.valueOf(value).ordinal());
							}
							if (attribute.equals("append")) {
								// Any value other than "true" selects index 1, meaning false.
								if (value.equals("true")) appendCombo.select(0);
								else appendCombo.select(1);
							}
							if (attribute.equals("createifempty")) {
								if (value.equals("true")) createifemptyCombo.select(0);
								else createifemptyCombo.select(1);
							}
							if (attribute.equals("pagination")) {
								if (value.equals("true")) paginationCombo.select(0);
								else paginationCombo.select(1);
							}
							if (attribute.equals("name")) {
								nameText.setText(value);
							}
							if (attribute.equals("title")) {
								titleText.setText(value);
							}
						} 
			
					}else {
						defaultSet();
					}
				}
			}catch (Exception e) {
				log.error("Parsing error", e);
				defaultSet();
			}
		} else {
			defaultSet();
		}
		setControl(topLevel);
		// The page always counts as complete; no field is validated before the wizard can finish.
		setPageComplete(true);
	}
	
	
	@Override
	public void defaultSet () {
		shiftCombo.select(1);
		documentCombo.select(3);
		outCombo.select(0);
		appendCombo.select(0);
		createifemptyCombo.select(0);
		paginationCombo.select(0);
	}
	private String getTemplate() {
		return templateText.getText();
	}
	
	private String getFileName() {
		return nameText.getText();
	}
	
	private String getDocumentTitle() {
		return titleText.getText();
	}
	
	private Shift getShift() {
		// Index -1 (nothing selected) falls back to Shift.current, so getCommand still produces a
		// shift attribute.
		if (shiftCombo.getSelectionIndex()==-1) {
			return Shift.current;
		}
		return Shift.values()[shiftCombo.getSelectionIndex()];
	}
	
	private Document getDocument() {
		// With nothing selected, the document attribute is written as Document.none.
		if (documentCombo.getSelectionIndex()==-1) {
			return Document.none;
		}
		return Document.values()[documentCombo.getSelectionIndex()];
	}
	
	private Out getOut() {
		if (outCombo.getSelectionIndex()==-1) {
			// Uses the first Out constant, the same entry defaultSet selects by index 0.
			return Out.values()[0];
		}
		return Out.values()[outCombo.getSelectionIndex()];
	}
	
	private boolean getAppend() {
		// Nothing selected (-1) counts as false, the same as index 1; the two getters below behave
		// the same way.
		if (appendCombo.getSelectionIndex()==0) return true;
		else return false;
	}
	
	private boolean getCreateifempty() {
		if (createifemptyCombo.getSelectionIndex()==0) return true;
		else return false;
	}
	
	private boolean getPagination() {
		if (paginationCombo.getSelectionIndex()==0) return true;
		else return false;
	}

	@Override
	public String getCommand() {
		String title = "";
		// An empty title adds no title attribute at all, so loading leaves titleText empty again.
		if (!getDocumentTitle().equals("")) title = "&title="+getDocumentTitle();
		String forOut = "";
		// The name, append, createifempty and pagination attributes are written only for file
		// output. For example, with the Out.file entry selected, name a.txt, append and pagination
		// at index 0 and createifempty at index 1, the tail is
		// "&name=a.txt&append=true&createifempty=false&pagination=true".
		if (getOut()==Out.file) {
			forOut = "&name="+getFileName()+"&"+
					"append="+getAppend()+"&"+
					"createifempty="+getCreateifempty()+"&"+
					"pagination="+getPagination();
		}
		// The scheme text comes from CommandSheme.report. Loading skips it by splitting on "://",
		// so it is never checked on the way back in.
		String command = CommandSheme.report.toString()+"://"+getTemplate()+"?"+
							"out="+getOut()+"&"+
							"document="+getDocument().toString()+"&"+
							"shift="+getShift().toString()
							+forOut+title;
		return command;
	}

}
