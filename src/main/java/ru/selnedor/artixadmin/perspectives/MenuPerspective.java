/*
 * Builds the initial layout for a perspective that only hides the editor area.
 */
package ru.selnedor.artixadmin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class MenuPerspective implements IPerspectiveFactory {

	public static final String ID = "ru.selnedor.artixadmin.perspectives.MenuPerspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// The layout is never marked fixed, so views stay movable.
		layout.setEditorAreaVisible(false);
	}
}
