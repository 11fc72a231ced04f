/*
 * Builds the properties tab of the currency editor in two columns. The left column has a group
 * with the hidden and cash drawer checkboxes above a check group for currency flags. The right
 * column holds a check group for features. The framework binds the annotated widgets to the Valut
 * model, and the model is handed back unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.BitCheckGroup;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(title = "Свойства", parent = ValutEditPanel.class)
public class ValutExtendEditPanel extends EditorComposite<Valut> {

	@SecurityKey(title = "Признаки валюты", id = "stat")
	private BitCheckGroup statField;
	
	@SecurityKey(title = "Особенности", id = "mode")
	private BitCheckGroup modeField;
	
	@SecurityKey(title = "Открывать ДЯ", id = "drawer")
	private Button drawerChoice;
	
	@SecurityKey(title = "Скрытая", id = "ishidden")
	private Button ishiddenChoice;
	
	public ValutExtendEditPanel(final Composite parent, final int style, final Valut model) {
		super(parent, style, Valut.class, model);
	}
	
	@Override
	public void initialize() {
		// Two columns hold the two side composites, each taking an equal share of the extra space.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		Composite composite1 = new Composite(this, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite1);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite1);
		
		Group otherGroup = new Group(composite1, SWT.NONE);
		otherGroup.setText("Дополнительные");
		GridLayoutFactory.swtDefaults().numColumns(1).margins(17, 13).applyTo(otherGroup);
		// The checkbox group takes only its natural height, which leaves the extra vertical space
		// to the flags group below it.
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(otherGroup);
		
		ishiddenChoice = new Button(otherGroup, SWT.CHECK);
		ishiddenChoice.setText("Скрытая");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(ishiddenChoice);
		
		drawerChoice = new Button(otherGroup, SWT.CHECK);
		drawerChoice.setText("Открывать ДЯ");
		GridDataFactory.fillDefaults().grab(true, false).applyTo(drawerChoice);
		
		Group statGroup = new Group(composite1, SWT.NONE);
		statGroup.setText("Признаки валюты");
		GridLayoutFactory.swtDefaults().applyTo(statGroup);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(statGroup);
		
		// The flags check group is built from Directory.valutStats. It grows to fill its group so
		// every entry has room.
		statField = new BitCheckGroup(statGroup, SWT.NONE, Directory.valutStats);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(statField);
		
		Composite composite2 = new Composite(this, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite2);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite2);
		
		Group modeGroup = new Group(composite2, SWT.NONE);
		modeGroup.setText("Особенности");
		GridLayoutFactory.swtDefaults().applyTo(modeGroup);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(modeGroup);
		
		// The features check group is built from Directory.valutModes and fills the right column.
		modeField = new BitCheckGroup(modeGroup, SWT.NONE, Directory.valutModes);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(modeField);
		
	}

	@Override
	public Valut getActualModel(final Valut model) {
		// The model is returned as it is, because the bound widgets write straight into it.
		return model;
	}

	@Override
	public void bindValues() {
		// Binds the stat, mode, drawer and ishidden widgets by their annotations.
		initDefaulBinding();
	}
	
}
