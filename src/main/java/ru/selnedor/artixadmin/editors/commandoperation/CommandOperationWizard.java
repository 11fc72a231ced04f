/*
 * Creates or edits the command string of one Actionparameter and saves it through the directory
 * model. getNextPage routes from the scheme page to that scheme's constructor page, then to the
 * summary page, which is handed the string built by setCommand. The field command carries that
 * string from navigation to performFinish, which stores the summary page's getCommand result.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.yuki.model.DuplicateValueException;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Визард для создания и редактирования команды параметра действия.
 * 
 */
public class CommandOperationWizard extends Wizard {

  private static final Logger log = LoggerFactory.getLogger(CommandOperationWizard.class);

  private String command = "";
  /**
   * Set true the first time getNextPage runs for the scheme page and never reset; canFinish
   * returns it.
   */
  boolean canFinish = false;

  private Actionparameter actionparameter;

  private boolean create;
  /**
   * Scheme read from the stored value. It stays null when there is no value, so addPages then
   * leaves every constructor on defaults.
   */
  private CommandSheme commandSheme;

  public CommandOperationWizard(Actionparameter actionparameter, boolean create) {
    super();
    this.actionparameter = actionparameter;
    this.create = create;


    if (create) {
      // A new parameter takes its code from the model's next id.
      this.actionparameter.setActionparametercode((Integer)ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionparameter.class).getNextId());
    }


    if (actionparameter.getParametervalue() != null) {
      String sheme = actionparameter.getParametervalue().split("://")[0];
      commandSheme = CommandSheme.valueOf(sheme);
    }
  }

  @Override
  public void addPages() {

    // Each flag becomes the constructor page's second argument. For FRdocConstructor, false parses
    // the stored value and true keeps defaults, so only the saved scheme's page is filled.
    boolean hideF = true;
    boolean hideS = true;
    boolean hideR = true;
    addPage(new ChooseShemePage(actionparameter, create));

    //Заполнять из параметра, если схема - report
    if(commandSheme == CommandSheme.report) hideR = false;
    addPage(new ReportConstructor(actionparameter, hideR));

    //Заполнять из параметра, если схема - shell
    if(commandSheme == CommandSheme.shell) hideS = false;
    addPage(new ShellConstructor(actionparameter, hideS));

    //Заполнять из параметра, если схема - frdoc
    if(commandSheme == CommandSheme.frdoc) hideF = false;
    addPage(new FRdocConstructor(actionparameter, hideF));
    // Page order is scheme, report, shell, frdoc, summary, so a constructor's default next page is
    // another constructor; getNextPage overrides that.
    addPage(new SummaryCommandPage());
  }

  @Override
  public boolean performFinish() {

    try {
      setCommand();
      // setCommand fills the field first, but the saved value is what the summary page returns.
      command = ((CommandConstructor)getPage("SummaryCommand")).getCommand();
      saveAction();
    } catch (ExecuteQueryException e) {
      // A query failure is only logged; true is still returned, so the wizard closes either way.
      log.error("SQL Query error", e);
    }

    return true;
  }

  private void saveAction() throws ExecuteQueryException {
    actionparameter.setParametervalue(command);

    DirectoryEditModel<Actionparameter> _model = 
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionparameter.class);
    //Если создаем помещаем в конец
    if (create) {
      // A probe entity carrying only the same cmaction lets getNext compute the next
      // parameterorder within that action, placing the new parameter last.
      Actionparameter state = LibActivator.getDefault().getActualClassResolver().getInstance(Actionparameter.class);
      state.setCmaction(actionparameter.getCmaction());
      Integer max = (Integer) _model.getNext("parameterorder", state);
      actionparameter.setParameterorder(max);
      try {
        _model.doAdd(actionparameter);
      } catch (DuplicateValueException e) {
        log.error("Duplicate value error",e);
      }
    } else {
      _model.doUpdate(actionparameter);
    }
  }

  @Override
  public boolean canFinish() {
    return canFinish;
  }

  private ChooseShemePage getChooseShemePage() {
    return (ChooseShemePage) getPage(ChooseShemePage.PAGE_NAME);
  }

  private FRdocConstructor getFRdocConstructor() {
    return (FRdocConstructor) getPage(FRdocConstructor.PAGE_NAME);
  }

  private ShellConstructor getShellConstructor() {
    return (ShellConstructor) getPage("ShellConstructor");
  }

  private ReportConstructor getReportConstructor() {
    return (ReportConstructor) getPage("ReportConstructor");
  }

  @Override
  public boolean performCancel() {
    return true;
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page) {

    // Leaving the scheme page enables Finish and jumps straight to the chosen scheme's
    // constructor.
    if (page instanceof ChooseShemePage) {
      canFinish = true;
      ChooseShemePage cspage = (ChooseShemePage) page;
      if (cspage.getCommandSheme() == CommandSheme.shell) {
        return getShellConstructor();
      } else if (cspage.getCommandSheme() == CommandSheme.report) {
        return getReportConstructor();
      } else if (cspage.getCommandSheme() == CommandSheme.frdoc) {
        return getFRdocConstructor();
      }

    }

    // For constructor pages the branches below replace this default; each refreshes command and
    // hands it to the summary page.
    IWizardPage nextP = super.getNextPage(page);
    if (nextP instanceof SummaryCommandPage) {
      SummaryCommandPage scpage = (SummaryCommandPage) nextP;

      setCommand();

      scpage.setCommand(command);

    }

    if (page instanceof ShellConstructor) {
      SummaryCommandPage scpage = (SummaryCommandPage) getPage("SummaryCommand");

      setCommand();

      scpage.setCommand(command);
      return scpage;
    }
    if (page instanceof FRdocConstructor) {
      SummaryCommandPage scpage = (SummaryCommandPage) getPage("SummaryCommand");

      setCommand();

      scpage.setCommand(command);
      return scpage;
    }
    if (page instanceof ReportConstructor) {
      SummaryCommandPage scpage = (SummaryCommandPage) getPage("SummaryCommand");

      setCommand();

      scpage.setCommand(command);
      return scpage;
    }
    return nextP;
  }

  private void setCommand() {
    // Only the constructor of the chosen scheme is asked; for any other scheme command keeps its
    // previous value.
    CommandSheme cs = getChooseShemePage().getCommandSheme();

    if (cs == CommandSheme.frdoc) {
      command = getFRdocConstructor().getCommand();
    }
    if (cs == CommandSheme.shell) {
      command = getShellConstructor().getCommand();
    }
    if (cs == CommandSheme.report) {
    	 command = getReportConstructor().getCommand();
	}

  }
}
