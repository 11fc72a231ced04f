/*
 * Eclipse workbench view that builds a SearchInventViewPanel in its parent composite, passes focus
 * to it and disposes it with the part.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import su.obvaza.cashserver.security.SecurityKey;

@SecurityKey(title="Поиск товаров")
public class SearchInventView extends ViewPart{
	public static final String ID = "ru.selnedor.artixadmin.view.directory.goods.SearchInventView";
	
	private SearchInventViewPanel viewPanel;

	public SearchInventView() {
		super();
	}

	@Override
	public void createPartControl(Composite parent) {
		// setFocus and dispose need this call to have run first, or viewPanel is still null.
		viewPanel = new SearchInventViewPanel(parent, SWT.NULL);
	}
	
	@Override
	public void setFocus() {
		viewPanel.setFocus();
	}

	@Override
	public void dispose() {
		// The panel is disposed before the part's own disposal.
		viewPanel.dispose();
		super.dispose();
	}

}
