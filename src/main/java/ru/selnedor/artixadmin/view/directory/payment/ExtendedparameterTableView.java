/*
 * Lists the extended parameters of the provider picked in ProviderTableViewMain. createPartControl
 * wires the panel, the lazy content and label providers, and an edit action group without copy,
 * with every action disabled. selectionChanged reacts when exactly one Provider is selected. It
 * then builds an Extendedparameter template with that provider's id, uses it as the panel input
 * and the add action's model, and enables refresh and add. Any other selection from the provider
 * view disables both.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Extendedparameter;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

/**
 * Дополнительные параметры
 */
@SecurityKey(title="Платежи. Поставщики. Дополнительные параметры")
public class ExtendedparameterTableView extends DirectoryTableView<Extendedparameter>
{
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.ExtendedparameterTableView";
	private static final Logger log = LoggerFactory.getLogger(ExtendedparameterTableView.class);
	/**
	 * Starts true and becomes false after the first selectionChanged call, whatever that call did.
	 */
	private boolean firstInitial = true;				// активация первого узла?

	@Override
	public void createPartControl(final Composite parent)
	{
		setPojoClass(Extendedparameter.class);

		setViewPanel(new ExtendedparameterViewPanel(parent, SWT.NONE, false));

		// The viewer becomes the site's selection provider before its content and label providers
		// are set.
		getSite().setSelectionProvider(getViewer());
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Extendedparameter.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// панель действий
		commonActionGroup = new DirectoryEditActionGroup(Extendedparameter.class)
								.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Everything starts off; only a single selected Provider turns refresh and add back on.
		commonActionGroup.setEnabledAllGroupActions(false);

		super.createPartControl(parent);

		// State is restored only after the parent's createPartControl has run.
		restoreState();

	}
	

	@Override
	public void selectionChanged(final IWorkbenchPart part, ISelection selectionIn)
	{
		// This runs on the first call only, when the selection is empty. The provider view's
		// current selection is used instead, unless the page returns null.
		if(selectionIn.isEmpty() &&						// запросили ?
		   firstInitial)									// первая инициализация ?
		{
			// восстанавливаем предыдущий фокус, если из основного вызов
			ISelection selectionTemp = part.getSite().getPage().getSelection(ProviderTableViewMain.ID);
			// если фокуса нет, то и не влазим
			selectionIn = selectionTemp != null ? selectionTemp : selectionIn;
		}
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		// Assumes a structured selection; any other kind throws ClassCastException.
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		Extendedparameter extendedparameter = LibActivator.getDefault().getActualClassResolver().getInstance(Extendedparameter.class);
		// Later calls from parts other than ProviderTableViewMain change nothing here.
		if(part instanceof ProviderTableViewMain ||
		  (!selectionIn.isEmpty() && firstInitial))
		{
			// Two selected providers, or a non-Provider element, fall to the else branch. That
			// branch disables refresh and add but leaves the panel input as it was.
			if(selection.size() == 1 &&
			   selection.getFirstElement() instanceof Provider)
			{
				Provider provider = (Provider)selection.getFirstElement();
				extendedparameter.setProviderid(provider.getProviderid());
				getViewPanel().setInput(extendedparameter);
				commonActionGroup.getAddAction().setModel(extendedparameter);
				commonActionGroup.setEnabledRefreshAction(true);
				commonActionGroup.setEnabledAddAction(true);
			}
			else
			{
				commonActionGroup.setEnabledRefreshAction(false);
				commonActionGroup.setEnabledAddAction(false);
			}
		}
		// Cleared unconditionally, so the restore from the provider view can happen at most once.
		firstInitial = false;
	}
	
	/**
	 * Returns the ID constant above.
	 */
	protected String getID()
	{
		return ID;
	}

}
