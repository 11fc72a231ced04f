/*
 * Builds the first tab of the discount card editor, with card number, name, receipt text, card
 * kind code and a deny flag for a Disccard, laid out as label and input rows in two columns.
 * initialize creates the controls, bindValues leaves binding to the base class, and initDefault
 * presets two model fields for a new card. Each label and its input share a SecurityKey id, and
 * the class is keyed under DisccardEditPanel.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Disccard;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Скидки", parent = DisccardEditPanel.class)
public class DisccardBasicEditPanel extends EditorComposite<Disccard> {

	@SecurityKey(title = "Номер карты", id = "cardnumber")
	private Label cardnumberLabel;
	@SecurityKey(id = "cardnumber")
	private Text  cardnumberField;
	
	@SecurityKey(title = "Название", id = "name")
	private Label nameLabel;
	@SecurityKey(id = "name")
	private Text  nameField;
	
	@SecurityKey(title = "Текст для чека", id = "rtext")
	private Label rtextLabel;
	@SecurityKey(id = "rtext")
	private Text rtextField;
	
	@SecurityKey(title = "Вид карты", id = "groupcode")
	private Label groupcodeLabel;
	@SecurityKey(id = "groupcode")
	private Spinner groupcodeField;
	
	@SecurityKey(id = "denycard", title = "Дисконтная карта запрещена")
	private Button denycardField;
	
	public DisccardBasicEditPanel(Composite parent, int style, Disccard model) {
		super(parent, style, Disccard.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		
		cardnumberLabel = new Label(this, SWT.NONE);
		cardnumberLabel.setText("№ карты:");
		cardnumberField = new Text(this, SWT.BORDER);
		// The field fills and grabs the extra width but keeps its natural height, and the next two
		// text fields follow the same rule.
		cardnumberField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		rtextLabel = new Label(this, SWT.NONE);
		rtextLabel.setText("Текст для чека:");
		rtextField = new Text(this, SWT.BORDER);
		rtextField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		groupcodeLabel = new Label(this, SWT.NONE);
		groupcodeLabel.setText("Вид карты:");
		groupcodeField = new Spinner(this, SWT.BORDER);
		// Without this, the SWT default maximum of 100 would cap the card kind code.
		groupcodeField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(groupcodeField);
		
		// As in the advanced tab, a spanning one-column composite keeps the check box on its own
		// full-width row.
		Composite composite = new Composite(this, SWT.NULL);
	    GridLayoutFactory.swtDefaults().numColumns(1).applyTo(composite);
	    GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(composite);
	    
		denycardField = new Button(composite, SWT.CHECK);
		denycardField.setText("Дисконтная карта запрещена");
		GridDataFactory.fillDefaults().applyTo(denycardField);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
	
	/**
	 * Установка значений по умолчанию
	 */
	@Override
	public void initDefault(Disccard model) {
		// Unlike DisccardEditPanel.initDefault, this sets the two fields before the base-class
		// defaults run rather than after.
		model.setCardmode(0);
		model.setIspaycard(false);
		super.initDefault(model);
	}

	@Override
	public Disccard getActualModel(Disccard model) {
		// Returns the same instance it was given, unchanged.
		return model;
	}
}
