/*
 * First wizard page: a read-only combo picks the command scheme, and getCommandSheme maps the
 * selected index to a CommandSheme constant by ordinal. When editing, the scheme is preselected
 * from the stored value's prefix before '://'. When creating, the first entry is selected.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.Actionparameter;

/**
 * Визард выбора схемы формирования команды.
 * 
 */
public class ChooseShemePage extends WizardPage {

  public final static String PAGE_NAME = "ChooseSheme";

  private Label shemeLabel;

  private Combo shemeCombo;

  /**
   * True for a new parameter, in which case nothing is read from actionparameter.
   */
  private boolean create;
  private Actionparameter actionparameter;

  public ChooseShemePage(Actionparameter actionparameter, boolean create) {
    super(PAGE_NAME, "Выбор схемы", null);
    this.actionparameter = actionparameter;
    this.create = create;
  }

  @Override
  public void createControl(Composite parent) {
    Composite topLevel = new Composite(parent, SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    topLevel.setLayout(gridLayout);

    shemeLabel = new Label(topLevel, SWT.NONE);
    shemeLabel.setText("Схема:");

    shemeCombo = new Combo(topLevel, SWT.BORDER | SWT.READ_ONLY);
    //Сначала добавляем кассовые команды
    shemeCombo.add("Печать документов ККМ", 0 );
    shemeCombo.add("Выполнение внешних программ", 1);
    //Потом остальные
    shemeCombo.add("Генерация документов на основании данных о продажах", 2 );
    shemeCombo.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true,false));
    setControl(topLevel);

    setPageComplete(true);

    if (!create) {
      if (actionparameter.getParametervalue() != null) {
        String sheme = actionparameter.getParametervalue().split("://")[0];
        shemeCombo.select(CommandSheme.valueOf(sheme).ordinal());
      }
    } else {
    	shemeCombo.select(0);
    }
  }

  public CommandSheme getCommandSheme() {
	  // With no selection (index -1) the first constant, frdoc, is returned.
	  if(shemeCombo.getSelectionIndex()==-1)
		  return CommandSheme.values()[0];
  	return CommandSheme.values()[shemeCombo.getSelectionIndex()];
  }
}
