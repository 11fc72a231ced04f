/*
 * Workbench view part that creates no controls and does nothing on focus.
 */
package ru.selnedor.artixadmin;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class View extends ViewPart {

	@Override
	public void createPartControl(Composite parent) {
	}

	@Override
	public void setFocus() {
		
	}
}
