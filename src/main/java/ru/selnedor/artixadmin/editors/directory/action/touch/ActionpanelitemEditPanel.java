/*
 * Form for one Actionpanelitem key, laid out in a three-column grid. The rows are a read-only code
 * spinner, a name text, an action chosen from the Cmaction directory, and a color swatch with a
 * "..." button. A picked color is written to the model at once as a six-digit hex string, and
 * ColorUtils.fromOur turns the stored string back into the swatch background. initDefault sets
 * both spans to 1, and bindValues uses the base default binding.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.Actionpanelitem;
import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Редактирование клавиши
 * @see Actionpanelitem
 */   
@SecurityKey(title="Клавиши touch-интерфейса")
public class ActionpanelitemEditPanel extends EditorComposite<Actionpanelitem> {
	
	/**
	 * Код клавиши
	 */
	@SecurityKey(title="Код клавиши", id="actionpanelitemcode")
	private Label  actionpanelitemcodeLabel;
	@SecurityKey(id="actionpanelitemcode")
	private Spinner actionpanelitemcodeField;
	/**
	 * Название клавиши
	 */
	@SecurityKey(title="Название", id="name")
	private Label  nameLabel;
	@SecurityKey(id="name")
	private Text   nameField;
	/**
	 * Действие, назначенное клавише
	 */
	@SecurityKey(title="Дествие", id="action")
	private Label  macrosLabel;
	@SecurityKey(id="action")
	@BindingKey(subField="cmactionname")
	private TextWithClearButton macroField;
	
	public ActionpanelitemEditPanel(Composite parent, int style, Actionpanelitem model) {
		super(parent, style, Actionpanelitem.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
		actionpanelitemcodeLabel = new Label(this, SWT.NONE);
		actionpanelitemcodeLabel.setText("Код:");
		actionpanelitemcodeField = new Spinner(this, SWT.BORDER);
		// Disabled, so the code is shown but cannot be edited in this form.
		actionpanelitemcodeField.setEnabled(false);
		actionpanelitemcodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		// Empty filler for the third column, so the next label starts a new row.
		new Label(this, SWT.NONE);
		nameLabel = new Label(this, SWT.NONE);
		nameLabel.setText("Название:");
		nameField = new Text(this, SWT.BORDER);
		nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		new Label(this, SWT.NONE);
		macrosLabel = new Label(this, SWT.NONE);
		macrosLabel.setText("Действие:");
		macroField = new TextWithClearButton(this, SWT.NONE);
		macroField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		// The chooser is tied to the field's select button, the model, the property name "action"
		// and the Cmaction class.
		macroField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
				this.macroField.getSelectButtonControl(), getModel(), "action", Cmaction.class));
		new Label(this, SWT.NONE);
		final Label colorLabel = new Label(this, SWT.NONE);
		colorLabel.setText("Цвет:");
		final Composite t = new Composite(this, SWT.BORDER);
		// The swatch is filled only when a color is stored. A stored string that does not parse
		// falls back to the widget background color.
		if (getActualModel().getColor()!=null) t.setBackground(ColorUtils.fromOur(getActualModel().getColor()));
		t.setLayoutData(new GridData(SWT.FILL, SWT.NONE, false, false));
		// Third cell of the color row, which opens the color dialog.
		Button b = new Button(this, SWT.PUSH);
		b.setText("...");
		b.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				ColorDialog cd = new ColorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
				cd.setText("Цвет");
				// The dialog opens on white, not on the swatch's current color.
				cd.setRGB(new RGB(255,255,255));
				RGB newColor = cd.open();
				// open() returns null on cancel, which leaves both swatch and model unchanged.
				if (newColor == null) {
					return;
				}
				t.setBackground(new Color(getDisplay(), newColor));
				// Each channel becomes two lowercase hex digits, so RGB(255, 128, 0) gives
				// "ff8000", the form ColorUtils parses back.
				String hex = String.format("%02x%02x%02x", newColor.red, newColor.green, newColor.blue);
				getModel().setColor(hex);
			}
			
		});
		
	}

	/**
	 * Инициализация модели значениями по умолчанию.
	 */
	@Override
	public void initDefault(Actionpanelitem model) 
	{
		super.initDefault(model);
		// New keys default to one cell wide and one cell high. Neither span has a field in this
		// form.
		model.setRowspan(1);
		model.setColumnspan(1);
	}
	
	/**
	 * Привязка данных к элементам редактора.
	 */
	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
