/*
 * Lists the parameters of one action and offers two ways to add one: the standard add action and a
 * wizard. It listens for selections in ActionTableView. When exactly one Cmaction is picked there,
 * each add action gets its own new Actionparameter bound to that action, and the wizard is enabled
 * only for actions whose command name is COMMAND_OPERATION. Any other selection in that view
 * disables both, and selections in other parts are ignored.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.commandoperation.CommandOperationWizard;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.IModel;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Сервис. Действия. Параметры действий")
public class ActionParametrTableView extends DirectoryTableView<Actionparameter> {
	final public static String ID="ru.selnedor.artixadmin.view.directory.ActionParametrTableView";
	final private static Logger log = LoggerFactory.getLogger(ActionParametrTableView.class);
	
	@SecurityKey(title="Открыть мастер")
	private IAction openWisardAction;
	
	/**
	 * Add action whose run opens CommandOperationWizard in a dialog, working on the model that
	 * selectionChanged set.
	 */
	private class OpenWisardAction extends DirectoryAddAction<Actionparameter> {

		public OpenWisardAction() {
			super(Actionparameter.class);
			ISharedImages images = ObvazaAdminImages.getDefault();
			setImageDescriptor(images.getImageDescriptor("plane/16x16/master_add"));
			setToolTipText("Добавить с помощью мастера");
			setText("Добавить с помощью мастера");
		}

		@Override
		public void run() {
			// getModel has a value only after selectionChanged has set one, and the action stays
			// disabled until then.
			WizardDialog wd = new WizardDialog(window.getShell(),
					new CommandOperationWizard((Actionparameter) getModel(), true));
			wd.open();

		}
	}
	
	public ActionParametrTableView() {
		super();
	}
	
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Actionparameter.class);
		setViewPanel(new ActionParametrViewPanel(parent, SWT.NONE, false));

		getSite().setSelectionProvider(getViewer());

		// Rows are loaded through a lazy provider and sorted by parameter code.
		LazyContentProvider<Actionparameter> lazyContentProvider = 
			new LazyContentProvider<Actionparameter>(Actionparameter.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("actionparametercode");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		List<IAction> customActions = new ArrayList<IAction>();
		
		openWisardAction = new OpenWisardAction() ;
		customActions.add(openWisardAction);
		
		commonActionGroup = new DirectoryEditActionGroup(Actionparameter.class,customActions);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Both add actions start disabled, because no action has been chosen yet to attach a new
		// parameter to.
		commonActionGroup.getAddAction().setEnabled(false);
		openWisardAction.setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection=(IStructuredSelection) selectionIn;
		
		if (part instanceof ActionTableView) {
			if (selection.size()==1 && selection.getFirstElement() instanceof Cmaction) {
				Cmaction cmaction=(Cmaction) selection.getFirstElement();
				
				// Two separate instances are built, so the plain add action and the wizard never
				// share one model object.
				Actionparameter actionparameter = (Actionparameter) LibActivator.getDefault()
						.getActualClassResolver().getInstance(Actionparameter.class);
				actionparameter.setCmaction(cmaction);
				
				Actionparameter actionparameterForWizard = (Actionparameter) LibActivator.getDefault()
						.getActualClassResolver().getInstance(Actionparameter.class);
				actionparameterForWizard.setCmaction(cmaction);
				
				commonActionGroup.getAddAction().setModel(actionparameter);
				((IModel)openWisardAction).setModel(actionparameterForWizard);
				
				commonActionGroup.getAddAction().setEnabled(true);
				// The wizard is switched off first and turned back on below only for a
				// COMMAND_OPERATION command; a null command or a null command name leaves it off.
				openWisardAction.setEnabled(false);
				// The new parameter, which carries the chosen action, becomes the panel's input.
				getViewPanel().setInput(actionparameter); 
				if (cmaction.getCommand()!=null && cmaction.getCommand().getCommandname()!=null 
						&& cmaction.getCommand().getCommandname().equals("COMMAND_OPERATION")) {
					openWisardAction.setEnabled(true);
				}
				
			} else {
				commonActionGroup.getAddAction().setEnabled(false);
				openWisardAction.setEnabled(false);
			}
		}
	}

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	protected boolean isMaster() {
		return false;
	}

}
