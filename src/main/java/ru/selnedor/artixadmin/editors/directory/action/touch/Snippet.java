/*
 * Runs the action panel editor in its own window for manual trying-out: an 8 by 4 panel with three
 * sample items, with its event loop running inside the default data-binding realm.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import com.google.common.collect.ImmutableList;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionpanel;
import ru.selnedor.cashadmin.domain.Actionpanelitem;

public class Snippet {

	public static void main(String[] args) throws Exception {
		final Display display = new Display ();

		final Shell shell = new Shell (display);
		GridLayout gridLayout=new GridLayout();
		gridLayout.numColumns=1;
		shell.setLayout(gridLayout);
		
		LibActivator libActivator = new LibActivator();
		// Started before any panel is built.
		libActivator.startSilent();


		// The data-binding code needs a default realm, so the whole build and event loop run
		// inside this call.
		Realm.runWithDefault(SWTObservables.getRealm(display), new Runnable() {
            @Override
			public void run() {


                shell.open ();
				ActionPanel panel = new ActionPanel(shell, SWT.BORDER);
				panel.setLayoutData( new GridData(SWT.FILL,SWT.FILL,true,true));
				Actionpanel actionpanel = new Actionpanel();
				actionpanel.setColumncount(8);
				actionpanel.setRowcount(4);
				Actionpanelitem item1 = new Actionpanelitem();
				item1.setColumn(1);
				item1.setRow(1);
				item1.setRowspan(1);
				item1.setName(" item 1");
				Actionpanelitem item2= new Actionpanelitem();
				item2.setColumn(2);
				item2.setRow(3);
				item2.setColumnspan(1);
				item2.setName(" item 2");
				Actionpanelitem item3= new Actionpanelitem();
				item3.setColumn(4);
				item3.setRow(2);
				item3.setColumnspan(1);
				item3.setName(" item 3");
				// The order matters: set the panel, build the widgets, place the items in the
				// grid, lay out the shell so sizes are known, then create the buttons.
				panel.setActionpanel(actionpanel);
				panel.initialize();
				panel.fillMatrix(actionpanel, ImmutableList.of(item1,item2, item3));
		        shell.layout(true,true);
				panel.fillButtons();
		        while (!shell.isDisposed ()) {
		            if (!display.readAndDispatch ()) display.sleep ();
		        }
			}});
		
		// Reached once the shell has been closed and the event loop exits.
		display.dispose ();
	}
}
