/*
 * Form panel for an Additionalcard: an active checkbox, the additional number, a card group
 * picker, and two radio buttons that choose whether the record links through a client or through a
 * main card. The boolean selection holds that choice, with true meaning card. It must be set
 * before initialize, which reads it to pick the checked radio and the enabled widgets. The radio
 * listeners then keep selection, the enabled widgets and the other picker's button data in step.
 * The owning dialog reads isSelection when saving.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Additionalcard;
import ru.selnedor.cashadmin.domain.Card;
import ru.selnedor.cashadmin.domain.Cardgroup;
import ru.selnedor.cashadmin.domain.Client;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title="Дополнительные карты")
public class AdditionalcardEditPanel extends EditorComposite<Additionalcard>{

	@SecurityKey(title="Номер дополнительной карты", id="additionalnumber")
	private Label additionalnumberLabel;
	@SecurityKey(id="additionalnumber")
	private Text additionalnumberField;
	@SecurityKey(title="Группа", id="cardgroup")
	private Label groupLabel;
	@SecurityKey(id="cardgroup")
	@BindingKey(subField="name")
	private TextWithClearButton groupField;
	@SecurityKey(title="Клиент", id="client")
	private Label clientLabel; 
	@SecurityKey(id="client")
	@BindingKey(subField="name")
	private TextWithClearButton clientField;	
	@SecurityKey(title="Основная карта", id="card")
	private Label cardLabel;
	@SecurityKey(id="card")
	@BindingKey(subField="number")
	private TextWithClearButton cardField;	
	@SecurityKey(title="Активна", id="isactive")
	private Button isactiveCheckbox;
	
	/**
	 * True means the card link is active and the client widgets are disabled; false means the
	 * reverse. It defaults to false, which is client mode.
	 */
	private boolean selection;
	
	private AdditionalcardEditPanel(Composite parent, int style){
		super(parent, style);
		this.initialize();
	}
	
	public AdditionalcardEditPanel(Composite parent, int style, Additionalcard model) {
		super(parent, style, Additionalcard.class, model);
	}
	
	/**
	 * Switching to client mode disables the card widgets and clears the data stored on the card
	 * picker's select button.
	 */
	private final SelectionAdapter clientSelection = new SelectionAdapter(){
		@Override
		public void widgetSelected(SelectionEvent e) {
			setFieldsEnabled(false);
			cardField.getSelectButtonControl().setData(null);
		}
	};
	
	/**
	 * Switching to card mode enables the card widgets and clears the data stored on the client
	 * picker's select button.
	 */
	private final SelectionAdapter cardSelection = new SelectionAdapter(){
		@Override
		public void widgetSelected(SelectionEvent e) {
			setFieldsEnabled(true);
			clientField.getSelectButtonControl().setData(null);
		}
	};

	/**
	 * One flag drives both groups. Passing true enables the card label and field, disables the
	 * client label and field, and records card mode in selection; false does the opposite.
	 */
	private void setFieldsEnabled(boolean enabled){
		this.selection = enabled;
		cardLabel.setEnabled(enabled);
		cardField.setEnabled(enabled);
		clientLabel.setEnabled(!enabled);
		clientField.setEnabled(!enabled);
	}
	
	@Override
	public void initialize() {
		// The layout is created here but applied only at the end. The GridData set on the children
		// in the meantime is read when the layout runs.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		
		isactiveCheckbox = new Button(this, SWT.CHECK);
		isactiveCheckbox.setText("Активна");
				
		// Empty placeholder that fills the second column beside the checkbox, so the number label
		// starts a new row.
		new Label(this, SWT.NONE);
		
		additionalnumberLabel = new Label(this, SWT.NONE);
		additionalnumberLabel.setText("Номер дополнительной карты:");
		additionalnumberField = new Text(this, SWT.BORDER);
		additionalnumberField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		groupLabel = new Label(this, SWT.NONE);
		groupLabel.setText("Группа:");
		groupField = new TextWithClearButton(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(groupField);
		// Each picker gets a DirectoryChoiceSelectionAdapter with the model, the property name and
		// the domain class to choose from; here these are cardgroup and Cardgroup.
		groupField.addSelectionListener(new DirectoryChoiceSelectionAdapter(this.getShell(), groupField.getSelectButtonControl(), this.getModel(), "cardgroup", Cardgroup.class));

		Button clientButton = new Button(this, SWT.RADIO);
		clientButton.setText("Связь через клиента");
		clientButton.addSelectionListener(clientSelection);
		// Exactly one radio starts checked: client when selection is false, card when it is true.
		// The enabled states of the labels and fields follow the same flag.
		clientButton.setSelection(!this.selection);
		// The radio spans both columns, so it sits on its own row above its label and field.
		GridDataFactory.fillDefaults().span(2, 1).applyTo(clientButton);		
		
		clientLabel = new Label(this, SWT.NONE);
		clientLabel.setText("Клиент:");
		clientLabel.setEnabled(!this.selection);
		clientField = new TextWithClearButton(this, SWT.NONE);
		clientField.setEnabled(!this.selection);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(clientField);
		clientField.addSelectionListener(new DirectoryChoiceSelectionAdapter(this.getShell(), clientField.getSelectButtonControl(), this.getModel(), "client", Client.class));
		
		Button cardButton = new Button(this, SWT.RADIO);
		cardButton.setText("Связь через карту");
		cardButton.addSelectionListener(cardSelection);
		cardButton.setSelection(this.selection);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(cardButton);
		
		cardLabel = new Label(this, SWT.NONE);
		cardLabel.setText("Карта:");
		cardLabel.setEnabled(this.selection);
		cardField = new TextWithClearButton(this, SWT.NONE);
		cardField.setEnabled(this.selection);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(cardField);
		cardField.addSelectionListener(new DirectoryChoiceSelectionAdapter(this.getShell(), cardField.getSelectButtonControl(), this.getModel(), "card", Card.class));								
				
		this.setLayout(gridLayout);
		
	}
	
	@Override
	public void initDefault(Additionalcard model) {
		super.initDefault(model);

	}

	@Override
	public void bindValues() {
		this.initDefaulBinding();
	}
	
	/**
	 * Read by the owning dialog when saving, to decide which link to clear.
	 */
	public boolean isSelection() {
		return selection;
	}
	
	public void setSelection(boolean selection) {
		this.selection = selection;
	}

}
