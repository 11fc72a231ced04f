/*
 * Second tab of the Medicine editor: a two-column grid of label and input pairs for extra
 * attributes, followed by a full-width group of option check boxes. Each label and its field share
 * one SecurityKey id, and only the label carries the title. initialize() creates every control and
 * attaches the grid layout last. bindValues relies on the base class's default binding, and the
 * model is used as given.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Лекарственные препараты. Дополнительная вкладка", parent = MedicineEditPanel.class)
public class MedicineExtendedEditPanel extends EditorComposite<Medicine> {

	@SecurityKey(title = "МНН", id = "inn")
	private Label innLabel;
	@SecurityKey(id = "inn")
	private Text innField;	

	@SecurityKey(title = "Рейтинг товара", id = "rating")
	private Label ratingLabel;
	@SecurityKey(id = "rating")
	private Spinner ratingField;

	@SecurityKey(title = "Бонус при продаже", id = "bonusonsale")
	private Label bonusonsaleLabel;
	@SecurityKey(id = "bonusonsale")
	private Spinner bonusonsaleField;

	@SecurityKey(title = "Ряд", id = "row")
	private Label rowLabel;
	@SecurityKey(id = "row")
	private Text rowField;

	@SecurityKey(title = "Полка", id = "shelf")
	private Label shelfLabel;
	@SecurityKey(id = "shelf")
	private Text shelfField;
	
	@SecurityKey(title = "Код справочника АИС ЭР", id = "dictcode")
	private Label dictcodeLabel;
	@SecurityKey(id = "dictcode")
	private Text dictcodeField;

	@SecurityKey(title = "Наименование справочника АИС ЭР", id = "dictname")
	private Label dictnameLabel;
	@SecurityKey(id = "dictname")
	private Text dictnameField;
	
	@SecurityKey(title = "Дополнительные опции", id = "options")
	private BitCheckGroup optionsField;	

	/*------------------- Public methods ----------------------------------------*/
	public MedicineExtendedEditPanel(Composite parent, int style, Medicine model) {
		super(parent, style, Medicine.class, model);
	}

	@Override
	public void initialize() {

		// The layout is built first but attached by setLayout only at the end. The GridData given
		// to each child in between takes effect only under this GridLayout.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		/* ====== МНН ===== */
		innLabel = new Label(this, SWT.NONE);
		innLabel.setText("МНН:");
		innField = new Text(this, SWT.BORDER | SWT.MULTI);
		// The field spans one column and three rows and grabs extra space in both directions, so
		// it stretches with the panel.
		GridDataFactory.fillDefaults().span(1, 3).grab(true, true).applyTo(innField);

		// заполнители левой колонки под многострочным полем МНН
		new Label(this, SWT.NONE);
		// Trace: row 1 holds the label and the field, and in rows 2 and 3 the field still takes
		// column 2, so these two labels fill column 1. Without them the rating label would drop
		// into row 2 and every pair below would shift out of line.
		new Label(this, SWT.NONE);
		
		/* ====== Рейтинг ===== */
		ratingLabel = new Label(this, SWT.NONE);
		ratingLabel.setText("Рейтинг товара:");
		ratingField = new Spinner(this, SWT.BORDER);
		// An SWT Spinner defaults to a maximum of 100. Raising it to Integer.MAX_VALUE allows any
		// non-negative int, since the minimum stays at its default of 0.
		ratingField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(ratingField);

		/* ====== Бонус при продаже ===== */
		bonusonsaleLabel = new Label(this, SWT.NONE);
		bonusonsaleLabel.setText("Бонус при продаже:");
		bonusonsaleField = new Spinner(this, SWT.BORDER);
		// Same range as the rating spinner: 0 to Integer.MAX_VALUE.
		bonusonsaleField.setMaximum(Integer.MAX_VALUE);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(bonusonsaleField);

		/* ====== Ряд ===== */
		rowLabel = new Label(this, SWT.NONE);
		rowLabel.setText("Ряд:");
		rowField = new Text(this, SWT.BORDER);
		rowField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		/* ====== Полка ===== */
		shelfLabel = new Label(this, SWT.NONE);
		shelfLabel.setText("Полка:");
		shelfField = new Text(this, SWT.BORDER);
		shelfField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		/* ====== Код в справочнике АИС ЭР ===== */
		dictcodeLabel = new Label(this, SWT.NONE);
		dictcodeLabel.setText("Код справочника АИС ЭР:");
		dictcodeField = new Text(this, SWT.BORDER);
		dictcodeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		/* ====== Наименование в справочнике АИС ЭР ===== */
		dictnameLabel = new Label(this, SWT.NONE);
		dictnameLabel.setText("Наименование справочника АИС ЭР:");
		dictnameField = new Text(this, SWT.BORDER);
		dictnameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
		
		Group optionsGroup = new Group(this, SWT.NONE);
		optionsGroup.setText("Дополнительные опции");
		GridLayoutFactory.swtDefaults().applyTo(optionsGroup);
		// Spanning both columns gives the group a full row of its own below the last label and
		// field pair.
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(optionsGroup);
		optionsField = new BitCheckGroup(optionsGroup, SWT.NONE, Directory.medicineOptions);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(optionsField);

		setLayout(gridLayout);
	}

	@Override
	public void bindValues() {
		// No bindings are declared here; binding is left to the base class's default routine.
		initDefaulBinding();
	}

	@Override
	protected Medicine getActualModel(Medicine model) {
		// The model is returned unchanged, with no copy or reload.
		return model;
	}
}
