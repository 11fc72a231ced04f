/*
 * Builds an SWT editor for a DialogTemlate model with three ways to activate a note: by a command,
 * when a position is added, and when a position is added from a catalog. initialize lays out each
 * way as a checkbox followed by a framed group of fields, and each checkbox's listener repaints
 * and enables or disables its own group. The command group also holds a stacked area that shows a
 * nested ActivateOnActionResultEditPanel only when the trigger means "after the command". That
 * nested panel gets the same model, and setModel, bindValues, updateBind and applyRights all pass
 * through to it. bindValues and the three repaint methods use the widgets, so they need initialize
 * to have run first.
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.dict.notes.DialogTemlate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Labels and their controls share a security id, for example "onAction.context" on both
 * contextLabel and contextCombo, so each label and its control are covered by the same right.
 */
@SecurityKey(title = "Активация примечаний", parent = NotesEditPanel.class)
public class NotesActivateEditPanel extends EditorComposite<DialogTemlate> {

	@SecurityKey(title = "Контекст", id = "onAction.context")
	private Label contextLabel;
	@SecurityKey(id = "onAction.context")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer contextCombo;

	@SecurityKey(title = "Действие", id = "onAction.command")
	private Label actionLabel;
	@SecurityKey(id = "onAction.command")
	@BindingKey(subField = "commandname")
	private TextWithClearButton actionField;

	@SecurityKey(title = "Выполнять примечание", id = "onAction.trigger")
	private Label triggerLabel;
	@SecurityKey(id = "onAction.trigger")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_STRING)
	private ComboViewer triggerCombo;
	
	/**
	 * Stack layout of optionPanel; its topControl is either activateOnActionResultPanel or null,
	 * and null leaves the option area empty.
	 */
	private StackLayout optionLayout;
	@SecurityKey(title = "Опциональная")
	private Composite optionPanel;
	@SecurityKey(title = "Вызов примечания на основе результата выполнения действия")
	private ActivateOnActionResultEditPanel activateOnActionResultPanel;
	
	private Group commandGroup;
	private Composite commandGroupComposite;
	@SecurityKey(id = "onAction.isActivate")
	private Button activateByCommand;

	@SecurityKey(title = "Тип документа", id = "onPositionFromCatalog.docType")
	private Label catalogDocTypeLabel;
	@SecurityKey(id = "onPositionFromCatalog.docType")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer catalogDocTypeCombo;

	@SecurityKey(title = "Каталог", id = "onPositionFromCatalog.catalog")
	private Label catalogLabel;
	@SecurityKey(id = "onPositionFromCatalog.catalog")
	@BindingKey(subField = "catalogname")
	private TextWithClearButton catalogField;
	
	private Group catalogGroup;
	private Composite catalogGroupComposite;
	@SecurityKey(id = "onPositionFromCatalog.isActivate")
	private Button activateByCatalog;
	
	@SecurityKey(title = "Тип документа", id = "onPositionAdd.docType")
	private Label positionDocTypeLabel;
	@SecurityKey(id = "onPositionAdd.docType")
	@BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
	private ComboViewer positionDocTypeCombo;
	
	@SecurityKey(title = "Товар", id = "onPositionAdd.barcode")
	private Label positionLabel;
	@SecurityKey(id = "onPositionAdd.barcode")
	@BindingKey(subField = "name")
	private TextWithClearButton positionField;
	
	private Group positionGroup;
	private Composite positionGroupComposite;
	@SecurityKey(id = "onPositionAdd.isActivate")
	private Button activateByPosition;
	
	/**
	 * Only hands the model class and model to the base; no widgets exist until initialize runs.
	 */
	public NotesActivateEditPanel(Composite parent, int style, DialogTemlate model) {
		super(parent, style, DialogTemlate.class, model);
	}
	
	@Override
	public void initialize() {
		// Two columns hold label/control pairs; each checkbox and group spans both columns, so it
		// takes a whole row.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		
		activateByCommand = new Button(this, SWT.CHECK);
		activateByCommand.setText("Активировать по команде");
		activateByCommand.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The listener is registered before commandGroup is created, so the null check
				// skips repainting if a selection arrives that early.
				if (commandGroup != null) {
					setBackgroundColorNadEnabledForCommand();
				}
			}
		});
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(activateByCommand);
		
		commandGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
		commandGroup.setText("Активация по команде");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(commandGroup);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(commandGroup);
		// The background is painted on this inner composite and its labels, not on the Group
		// itself.
		commandGroupComposite = new Composite(commandGroup, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		commandGroupComposite.setLayout(gridLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(commandGroupComposite);
		
		contextLabel = new Label(commandGroupComposite, SWT.NONE);
		contextLabel.setText("Контекст:");
		contextCombo = new ComboViewer(commandGroupComposite, SWT.READ_ONLY);
		contextCombo.setContentProvider(new ArrayContentProvider());
		contextCombo.setLabelProvider(new DirectoryLabelProvider());
		// Items come from Directory.notesActivateContext, and DirectoryLabelProvider turns each
		// into the text shown.
		contextCombo.setInput(Directory.notesActivateContext);
		GridDataFactory.fillDefaults().applyTo(contextCombo.getCombo());
		
		actionLabel = new Label(commandGroupComposite, SWT.NONE);
		actionLabel.setText("Команда:");
		actionField = new TextWithClearButton(commandGroupComposite, SWT.NONE);
		
		// The select button is handled by an adapter keyed to the model path "onAction.command"
		// and the Command type; the same path is used as this field's security id.
		actionField.addSelectionListener(
				new DirectoryChoiceSelectionAdapter(getShell(), actionField.getSelectButtonControl(), 
													getModel(), "onAction.command", Command.class));
		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(actionField);
		
		triggerLabel = new Label(commandGroupComposite, SWT.NONE);
		triggerLabel.setText("Выполнять примечание:");
		
		triggerCombo = new ComboViewer(commandGroupComposite, SWT.READ_ONLY);
		triggerCombo.setContentProvider(new ArrayContentProvider());
		triggerCombo.setLabelProvider(new DirectoryLabelProvider());
		triggerCombo.setInput(Directory.notesActivateTrigger);		
		// The choice is made by the displayed text: only "После выполнения команды" shows the
		// result panel. Any other item clears the result combo selection and hides the option
		// area. The later layout() call is needed for the StackLayout to show the new topControl.
		triggerCombo.getCombo().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				String text = triggerCombo.getCombo().getText();
				switch (text) {
				case "После выполнения команды":
					optionLayout.topControl = activateOnActionResultPanel;
					break;
				default:
					// Both the panel and its combo are checked, so a selection arriving before the
					// nested panel is built still hides the area without a null dereference.
					if (activateOnActionResultPanel != null && activateOnActionResultPanel.getResultComboBox() != null) {
						activateOnActionResultPanel.getResultComboBox().setSelection(null);
					}
					optionLayout.topControl = null;
					break;
				}
				optionPanel.layout();
			}
		});
		
		GridDataFactory.fillDefaults().applyTo(triggerCombo.getCombo());
		
		// The trigger listener above uses optionLayout and optionPanel, which are assigned here;
		// they are set before initialize returns.
		optionLayout = new StackLayout();
		optionPanel = new Composite(commandGroupComposite, SWT.NONE);
		optionPanel.setLayout(optionLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(optionPanel);
		
		// The parent dialog is set before initialize, so the nested panel has it while it builds
		// its widgets.
		activateOnActionResultPanel = new ActivateOnActionResultEditPanel(optionPanel, SWT.NONE, getModel());
		activateOnActionResultPanel.setParentDialog(getParentDialog());
		activateOnActionResultPanel.initialize();
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(activateOnActionResultPanel);
		// The starting state is read from the stored trigger value rather than from the combo
		// text. Trigger "after" shows the result panel; a null onAction or any other trigger
		// leaves topControl null, so the area starts empty.
		if (getModel().getOnAction() != null && "after".equals(getModel().getOnAction().getTrigger())) { 
			optionLayout.topControl = activateOnActionResultPanel;
		}
		
		// The position section repeats the command section's pattern: a checkbox whose listener
		// repaints and enables positionGroup.
		activateByPosition = new Button(this, SWT.CHECK);
		activateByPosition.setText("Активировать при добавлении позиции");
		activateByPosition.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (positionGroup != null) {
					setBackgroundColorNadEnabledForPosition();
				}
			}

		});
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(activateByPosition);

		positionGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
		positionGroup.setText("Активация при добавлении позиции");
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(positionGroup);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(positionGroup);
		
		positionGroupComposite = new Composite(positionGroup, SWT.NONE);
		final GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 2;
		positionGroupComposite.setLayout(gridLayout2);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(positionGroupComposite);

		positionDocTypeLabel = new Label(positionGroupComposite, SWT.NONE);
		positionDocTypeLabel.setText("Тип открытого документа:");
		
		positionDocTypeCombo = new ComboViewer(positionGroupComposite, SWT.READ_ONLY);
		positionDocTypeCombo.setContentProvider(new ArrayContentProvider());
		positionDocTypeCombo.setLabelProvider(new DirectoryLabelProvider());
		// Both document-type combos, here and in the catalog section, list the same
		// Directory.documentRoleAction items.
		positionDocTypeCombo.setInput(Directory.documentRoleAction);
		GridDataFactory.fillDefaults().applyTo(positionDocTypeCombo.getCombo());		
		positionLabel = new Label(positionGroupComposite, SWT.NONE);
		positionLabel.setText("Товар:");		
		positionField = new TextWithClearButton(positionGroupComposite, SWT.NONE);
		// The product field's select button is keyed to "onPositionAdd.barcode" with the Barcodes
		// type; its bound text comes from the "name" sub-field.
		positionField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
						positionField.getSelectButtonControl(), getModel(), "onPositionAdd.barcode", Barcodes.class));		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(positionField);
		
		// The catalog section follows the same checkbox-and-group pattern as the command and
		// position sections.
		activateByCatalog = new Button(this, SWT.CHECK);
		activateByCatalog.setText("Активировать при добавлении позиции из каталога");
		activateByCatalog.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (catalogGroup != null) {
					setBackgroundColorNadEnabledForCatalog();
				}
			}
		});
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(activateByCatalog);

		catalogGroup = new Group(this, SWT.SHADOW_ETCHED_IN);
		catalogGroup.setText("Активация при добавлении позиции из каталога");		
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(catalogGroup);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(catalogGroup);

		catalogGroupComposite = new Composite(catalogGroup, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
		catalogGroupComposite.setLayout(gLayout);
		GridDataFactory.fillDefaults().span(2, 1).align(SWT.FILL, SWT.CENTER).grab(true, true).applyTo(catalogGroupComposite);

		catalogDocTypeLabel = new Label(catalogGroupComposite, SWT.NONE);
		catalogDocTypeLabel.setText("Тип открытого документа:");
		
		catalogDocTypeCombo = new ComboViewer(catalogGroupComposite, SWT.READ_ONLY);
		catalogDocTypeCombo.setContentProvider(new ArrayContentProvider());
		catalogDocTypeCombo.setLabelProvider(new DirectoryLabelProvider());
		catalogDocTypeCombo.setInput(Directory.documentRoleAction);
		GridDataFactory.fillDefaults().applyTo(catalogDocTypeCombo.getCombo());
		
		catalogLabel= new Label(catalogGroupComposite, SWT.NONE);
		catalogLabel.setText("Каталог:");		
		catalogField = new TextWithClearButton(catalogGroupComposite, SWT.NONE);
		// The adapter is keyed to "onPositionFromCatalog.catalog" with the Catalog type, and the
		// field's binding shows the "catalogname" sub-field.
		catalogField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(), 
				catalogField.getSelectButtonControl(), getModel(), 
				"onPositionFromCatalog.catalog", Catalog.class));		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(catalogField);
		
	}
	
	/**
	 * Returns white (0xFF for each channel) for an active section and light gray (0xCE for each
	 * channel) for an inactive one. Each call creates a new Color on the default display.
	 */
	private Color getCustomBackgroundColor(boolean enabled){
		Color color;
		if (enabled) {
			color = new Color(Display.getDefault(), new RGB(0xFF, 0xFF, 0xFF));
		} else {
			color = new Color(Display.getDefault(), new RGB(0xCE, 0xCE, 0xCE));
		}
		return color;
	}
	
	@Override
	public DialogTemlate getActualModel(DialogTemlate model) {
		return model;
	}
	
	@Override
	public void setModel(DialogTemlate model) {
		super.setModel(model);
		if (activateOnActionResultPanel != null) {
			activateOnActionResultPanel.setModel(model);
		}
	}
	
	@Override
	public void bindValues() {
		initDefaulBinding();
		
		if (activateOnActionResultPanel != null) {
			activateOnActionResultPanel.bindValues();
		}
		
		setBackgroundColorNadEnabledForCommand();
		setBackgroundColorNadEnabledForCatalog();
		setBackgroundColorNadEnabledForPosition();
		
	}

	private void setBackgroundColorNadEnabledForCommand() {
	
		// The color follows the checkbox: an unchecked box gives the 0xCE gray and, on the last
		// line, a disabled commandGroup. A checked box gives white and an enabled group.
		final Color color = getCustomBackgroundColor(activateByCommand.getSelection());
		
		commandGroupComposite.setBackground(color);
		activateOnActionResultPanel.setBackground(color);
		optionPanel.setBackground(color);
		contextLabel.setBackground(color);
		actionLabel.setBackground(color);
		triggerLabel.setBackground(color);
		if (activateOnActionResultPanel != null) {
			// Labels inside the nested panel are painted through this method so they match the
			// rest of the command group.
			activateOnActionResultPanel.setBackgroundColorLabel(color);
		}
		commandGroup.setEnabled(activateByCommand.getSelection());
	}

	private void setBackgroundColorNadEnabledForCatalog() {
		
		// Catalog widgets are enabled or disabled with their group, and their labels are painted
		// to match the checkbox.
		catalogGroup.setEnabled(activateByCatalog.getSelection());

		final Color color = getCustomBackgroundColor(activateByCatalog.getSelection());

		catalogGroupComposite.setBackground(color);
		catalogDocTypeLabel.setBackground(color);
		catalogLabel.setBackground(color);
	}

	private void setBackgroundColorNadEnabledForPosition() {
		
		// Same as the catalog method, but for the position group, its composite and its two
		// labels.
		positionGroup.setEnabled(activateByPosition.getSelection());

		final Color color = getCustomBackgroundColor(activateByPosition.getSelection());

		positionGroupComposite.setBackground(color);
		positionDocTypeLabel.setBackground(color);
		positionLabel.setBackground(color);
	}
	
	@Override
	public void updateBind() {
		// The base update runs before the nested panel's, so both share one model update pass in
		// that order.
		super.updateBind();
		
		if (activateOnActionResultPanel != null) {
			activateOnActionResultPanel.updateBind();
		}
	}
	
	@Override
	public void applyRights() {
		// Rights are applied to the nested panel before this panel's base rights.
		if (activateOnActionResultPanel != null) {
			activateOnActionResultPanel.applyRights();
		}
		super.applyRights();
	}

}
