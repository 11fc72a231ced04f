/*
 * Builds the initial layout for a perspective that only hides the editor area.
 */
package ru.selnedor.artixadmin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class MacrosPerspective implements IPerspectiveFactory {

	public static final String ID = "ru.selnedor.artixadmin.perspectives.MacrosPerspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// setFixed is never called, so the layout stays rearrangeable.
		layout.setEditorAreaVisible(false);
	}
}
