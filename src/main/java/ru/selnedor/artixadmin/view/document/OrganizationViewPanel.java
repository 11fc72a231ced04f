/*
 * Defines the table panel for Organization records. It declares identifier, code, name and INN
 * columns and then runs the base createColumns.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Organization;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class OrganizationViewPanel extends DirectoryTableViewPanel<Organization> {

	private static final Logger log = LoggerFactory.getLogger(OrganizationViewPanel.class);

	public OrganizationViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Organization.class, selectMode, true, false);
	}

	@Override
	protected void createColumns (Composite parent, TableViewer viewer) {
		// Each call pairs a caption with an Organization property name; the identifier column
		// passes 0 as the numeric argument, while the others pass 100 or 150.
		addColumn("Идентификатор", "organizationId", 0);
		addColumn("Код", "code", 100);
		addColumn("Название", "name", 150);
		addColumn("ИНН", "inn", 150);

		super.createColumns(parent, viewer);
	}
}
