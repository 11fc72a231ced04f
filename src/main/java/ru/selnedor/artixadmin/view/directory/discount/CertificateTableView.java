/*
 * A workbench view that lists certificates in a lazily loaded table sorted by name.
 * createPartControl builds the panel and the viewer providers in the same order as the other
 * directory views. It also gathers custom actions, adding a certificate creation action only when
 * the activator reports a cash server, and passes them to the export action group before the
 * superclass setup and restoreState run.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.domain.Certificate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Карты и группы. Сертификаты. Сертификаты")
public class CertificateTableView extends DirectoryTableView<Certificate> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CertificateTableView"; //$NON-NLS-1$

	/**
	 * The field carries its own SecurityKey title and stays null when the create action is not
	 * built.
	 */
	@SecurityKey(title = "Завести сертификаты")
	private IAction createCertificateAction;
	
	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		setPojoClass(Certificate.class);
		setViewPanel(new CertificateViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Certificate> lazyContentProvider = new LazyContentProvider<Certificate>(
				Certificate.class, (TableViewer) getViewer());
		// Certificates are loaded ordered by the name property.
		lazyContentProvider.setSortProperty("name");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));
		
		getViewPanel().setInput(null);
		
		// This list starts empty and is still passed to the action group when no custom action is
		// added.
		List<IAction> customActions = new ArrayList<IAction>();
		
		// The create action exists only when isCashServer() returns true. Otherwise the toolbar
		// gets no create entry.
		if (ObvazaAdminActivator.getDefault().isCashServer()) {
			createCertificateAction = new CreateCertificateAction();
			customActions.add(createCertificateAction);
		}
		
		// This overload of the export group receives the custom action list along with the pojo
		// class.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Certificate.class, customActions);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);

		// Applied after the actions and viewer are built.
		restoreState();
	}

	protected String getID() {
		return ID;
	}
}
