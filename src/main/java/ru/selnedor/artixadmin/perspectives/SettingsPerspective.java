/*
 * Eclipse perspective factory that hides the editor area but leaves the layout unfixed, so its
 * views stay movable and closable.
 */
package ru.selnedor.artixadmin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class SettingsPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.setFixed(false);
	}

}
