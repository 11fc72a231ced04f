/*
 * Builds the initial layout for a perspective with no editor area and a fixed arrangement.
 */
package ru.selnedor.artixadmin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ProvidersPerspective implements IPerspectiveFactory {

	/**
	 * Identifier string by which this perspective can be referred to.
	 */
	public static final String ID = "ru.selnedor.artixadmin.perspectives.ProvidersPerspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
	}
}
