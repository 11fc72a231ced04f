package ru.selnedor.artixadmin;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class StatusHelper {
	private static String status;
	
	public enum StatusTypes{
		CONNECTED,
		NON_CONNECTED;
		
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
		if (window != null) {
			IStatusLineManager slm = ((IViewSite) window.getActivePage().getActivePart().getSite()).getActionBars()
					.getStatusLineManager();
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
		final String obvazaAdminStatus = status + ": " + typeOfObject +" " + id+":"+name;
		setObvazaAdminStatus(null, obvazaAdminStatus);
	}
}
