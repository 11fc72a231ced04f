/*
 * Edit dialog for an Additionalcard, which links either to a client or to a main card.
 * getEditPanel tells the panel which link is in use before building it, and keeps the panel in a
 * field. doWithDomain reads the panel's final choice and clears the other link, so only one of the
 * two is kept.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Additionalcard;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AdditionalcardEditDialog extends DirectoryEditDialog<Additionalcard>{

	/**
	 * Set only in getEditPanel, so doWithDomain depends on the panel having been created first.
	 */
	private AdditionalcardEditPanel composite;
	
	public AdditionalcardEditDialog(Shell parentShell, Additionalcard model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование дополнительной карты", "Добавление дополнительной карты");
		super.setMessage("Редактировать дополнительную карту", "Добавить дополнительную карту", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<Additionalcard> getEditPanel(Composite parent, Additionalcard model) {
		composite = new AdditionalcardEditPanel(parent, SWT.NONE, model);
		// Card mode applies only when the model has a card and no client. A record with neither
		// link, or with both, opens in client mode.
		composite.setSelection((model.getClient() == null && model.getCard() != null));
		composite.setParentDialog(this);
		composite.initialize();		
		return composite;
	}
	
	protected boolean isGlobal(){
		return false;
	}

	@Override
	protected void doWithDomain(Additionalcard domain, DialogMode dialogMode) {
		super.doWithDomain(domain, dialogMode);		
		// If true, the card is kept and the client is cleared. If false, the client is kept and
		// the card is cleared.
		boolean byCard = composite.isSelection();
		if(byCard){
			domain.setClient(null);
		}else{
			domain.setCard(null);
		}
	}
	

}
