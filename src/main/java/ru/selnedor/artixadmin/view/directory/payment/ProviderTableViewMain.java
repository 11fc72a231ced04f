/*
 * Shows the full provider directory, without a parent view. createPartControl sets a null input
 * and turns refresh and add on right away. selectionChanged first runs the inherited handling.
 * Edit actions are then enabled when this view itself reports exactly one Provider.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;

/**
 * Поставщики
 */
@SecurityKey(title="Платежи. Поставщики. Поставщики")
public class ProviderTableViewMain extends ProviderTableViewBase
{
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewMain";

	@Override
	public void createPartControl(final Composite parent)
	{
		super.createPartControl(parent);

		// This runs after the base setup, which leaves every action off, so the enables below win.
		getViewPanel().setInput(null);
		commonActionGroup.setEnabledRefreshAction(true);
		commonActionGroup.setEnabledAddAction(true);
	}

	@Override
	public void selectionChanged(final IWorkbenchPart part, ISelection selectionIn)
	{
		super.selectionChanged(part, selectionIn);
		// Reads the original argument, since the super call cannot reassign this local.
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		// A selection coming from another part, or one with two providers, does not enable editing
		// here.
		if(part instanceof ProviderTableViewMain &&
		   selection.size() == 1 &&
		   selection.getFirstElement() instanceof Provider)
		{
			commonActionGroup.setEnabledEditGroupActions(true);		// редактируем/удаляем только поставщика
		}

	}
	
	@Override
	protected String getID()
	{
		return ID;
	}

}
