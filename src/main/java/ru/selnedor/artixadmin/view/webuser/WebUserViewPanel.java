/*
 * Shows WebUser records in a directory table with login and masked-password columns, passing the
 * constructor arguments to DirectoryTableViewPanel along with WebUser.class.
 */
package ru.selnedor.artixadmin.view.webuser;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class WebUserViewPanel extends DirectoryTableViewPanel<WebUser> 
{	
	public WebUserViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent,style,WebUser.class,selectMode);
	}
	
	public WebUserViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect, boolean withFilterElement) {
		super(parent,style,WebUser.class,selectMode, multiSelect, withFilterElement);
	}
	
	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Логин","name", 150);		
		// A null password shows as empty; any other value, even an empty string, shows as eight
		// asterisks, so the real length is never displayed.
		addColumn("Пароль","password", 150, new Converter(String.class, String.class) {
			public Object convert(Object password) {
				return password == null ? "" : "********";
			}
		});
		// The base class's own columns are created after login and password.
		super.createColumns(parent, viewer);
	}
}
