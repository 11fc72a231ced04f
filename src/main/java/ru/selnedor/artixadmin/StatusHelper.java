/*
 * Writes text to the "mystatus" status-line contribution in the active view's or editor's action
 * bars. The first text written is kept and placed before every later one.
 * setConnectionInfoOnStatusLine formats connection details into such a call.
 */
package ru.selnedor.artixadmin;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class StatusHelper {
	/**
	 * Set from the first text that reaches the status line and never reset, so later messages read
	 * "first later".
	 */
	private static String status;
	
	public enum StatusTypes{
		CONNECTED,
		NON_CONNECTED;
		
		/**
		 * Gives the labels shown on the status line.
		 */
		public String toString(){
			if(this == CONNECTED){
				return "Подключено";
			}else if(this == NON_CONNECTED){
				return "Неудача!";
			}else{
				return "Неверное значение";
			}
		}
	}
	
	public static void setObvazaAdminStatus(Image image, String text) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// With no active window, part or site, or a site that is neither a view nor an editor,
		// nothing is shown and the text is not kept.
		IWorkbenchPart part = window != null ? window.getActivePage().getActivePart() : null;
		IWorkbenchPartSite site = part != null ? part.getSite() : null;
		IActionBars bars = null;
		if (site instanceof IViewSite) {
			bars = ((IViewSite) site).getActionBars();
		} else if (site instanceof IEditorSite) {
			bars = ((IEditorSite) site).getActionBars();
		}
		if (bars != null) {
			IStatusLineManager slm = bars.getStatusLineManager();
			final StatusLineContribution slc = ((StatusLineContribution) slm.find("mystatus"));
			if (image != null) {
				slc.setImage(image);
			}
			if(status == null){
				status = text;
				slc.setText(text);
			}else{
				slc.setText(status+" "+text);
			}
			
			slm.update(true);
		}
	}
	
	public static void setConnectionInfoOnStatusLine(final StatusTypes status, final String typeOfObject, final String id, final String name) {	
		// Example: CONNECTED, "Shop", "5", "Main" gives "Подключено: Shop 5:Main".
		final String obvazaAdminStatus = status + ": " + typeOfObject +" " + id+":"+name;
		setObvazaAdminStatus(null, obvazaAdminStatus);
	}
}
