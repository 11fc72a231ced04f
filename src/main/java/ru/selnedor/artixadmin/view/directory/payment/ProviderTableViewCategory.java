/*
 * Shows the providers of the category picked in CategoryTableViewMain. A single selected Category
 * is set on a new Provider template. That template becomes the panel input and the add action's
 * model, and refresh and add are enabled. Any other selection from the category view disables both
 * and still replaces the input, with a template whose category id is -1. On the first call only,
 * an empty selection is swapped for CategoryTableViewMain's current selection.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Category;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;

/**
 * Поставщики
 */
@SecurityKey(title="Платежи. Категории. Поставщики")
public class ProviderTableViewCategory extends ProviderTableViewBase
{
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewCategory";
	private static final Logger log = LoggerFactory.getLogger(ProviderTableViewCategory.class);
	/**
	 * True until the first selectionChanged call finishes.
	 */
	private boolean firstInitial = true;				// активация первого узла?

	@Override
	public void selectionChanged(final IWorkbenchPart part, ISelection selectionIn)
	{
		// This swap happens on the first call with an empty selection only; a null from the page
		// keeps the original.
		if(selectionIn.isEmpty() &&						// запросили ?
		   firstInitial)									// первая инициализация ?
		{
			// восстанавливаем предыдущий фокус, если из основного вызов
			ISelection selectionTemp = part.getSite().getPage().getSelection(CategoryTableViewMain.ID);
			// если фокуса нет, то и не влазим
			selectionIn = selectionTemp != null ? selectionTemp : selectionIn;
		}
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		// A fresh Provider template is built on every call and filled by whichever branch below
		// runs.
		Provider provider = LibActivator.getDefault().getActualClassResolver().getInstance(Provider.class);
		// After the first call, only CategoryTableViewMain can change this view.
		if(part instanceof CategoryTableViewMain ||
		  (!selectionIn.isEmpty() && firstInitial))
		{
			if(selection.size() == 1 &&
			   selection.getFirstElement() instanceof Category)
			{
				Category category = (Category)selection.getFirstElement();
				provider.setCategory(category);
				getViewPanel().setInput(provider);
				commonActionGroup.getAddAction().setModel(provider);
				commonActionGroup.setEnabledRefreshAction(true);
				commonActionGroup.setEnabledAddAction(true);
			}
			else
			{
				commonActionGroup.setEnabledRefreshAction(false);
				commonActionGroup.setEnabledAddAction(false);
				// Unlike the Defcode views, the input is replaced here rather than kept. For
				// example, two selected categories give a template with category id -1.
				provider.setCategoryid(-1);
				getViewPanel().setInput(provider);
			}
		}
		// Cleared whatever happened, so the restore runs at most once.
		firstInitial = false;
	}
	
	@Override
	protected String getID()
	{
		return ID;
	}

}
