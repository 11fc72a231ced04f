/*
 * Shows the Defcode ranges of the provider picked in ProviderTableViewMain. selectionChanged turns
 * a single selected Provider into a Defcode template carrying that provider's id. It hands that
 * template to the panel and to the add action, and enables refresh and add. Any other selection
 * from that view disables both. On the very first call only, an empty selection is replaced by the
 * provider view's current selection.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Defcode;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;

/**
 * Диапазоны номеров
 */
@SecurityKey(title="Платежи. Поставщики. Диапазоны номеров")
public class DefcodeTableViewProvider extends DefcodeTableViewBase
{
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.DefcodeTableViewProvider";
	private static final Logger log = LoggerFactory.getLogger(DefcodeTableViewProvider.class);
	/**
	 * Starts true and is cleared at the end of the first selectionChanged call; nothing sets it
	 * back.
	 */
	private boolean firstInitial = true;				// активация первого узла?

	@Override
	public void selectionChanged(final IWorkbenchPart part, ISelection selectionIn)
	{
		// This happens only on the first call with an empty selection. The page is asked for
		// ProviderTableViewMain's selection, and the incoming one is kept if that returns null.
		if(selectionIn.isEmpty() &&						// запросили ?
		   firstInitial)									// первая инициализация ?
		{
			// восстанавливаем предыдущий фокус, если из основного вызов
			ISelection selectionTemp = part.getSite().getPage().getSelection(ProviderTableViewMain.ID);
			// если фокуса нет, то и не влазим
			selectionIn = selectionTemp != null ? selectionTemp : selectionIn;
		}
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		// Every selection that reaches this line is assumed to be structured; any other kind
		// throws ClassCastException.
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		Defcode defcode = LibActivator.getDefault().getActualClassResolver().getInstance(Defcode.class);
		// After the first call, selections from parts other than ProviderTableViewMain leave the
		// panel and actions unchanged.
		if(part instanceof ProviderTableViewMain ||
		  (!selectionIn.isEmpty() && firstInitial))
		{
			if(selection.size() == 1 &&
			   selection.getFirstElement() instanceof Provider)
			{
				Provider provider = (Provider)selection.getFirstElement();
				defcode.setProviderid(provider.getProviderid());
				getViewPanel().setInput(defcode);
				commonActionGroup.getAddAction().setModel(defcode);
				commonActionGroup.setEnabledRefreshAction(true);
				commonActionGroup.setEnabledAddAction(true);
			}
			else
			{
				commonActionGroup.setEnabledRefreshAction(false);
				commonActionGroup.setEnabledAddAction(false);
			}
		}
		// Cleared even when nothing matched, so the restore above runs at most once.
		firstInitial = false;
	}
	
	@Override
	protected String getID()
	{
		return ID;
	}

}
