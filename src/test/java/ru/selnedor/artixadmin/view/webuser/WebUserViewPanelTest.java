/*
 * Checks that the web user table of WebUserViewPanel shows the login in its first column and masks
 * the password in the second. The test supplies its own content provider and a label provider
 * built from the panel's columns.
 */
package ru.selnedor.artixadmin.view.webuser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.yuki.provider.PojoTableLabelProvider;

/** SWT under DISPLAY=:99. */
class WebUserViewPanelTest {

	/** The list of web users shows each login, and no password in the clear. */
	@Test
	void listShowsLoginsAndHidesPasswords() {
		Shell shell = new Shell(Display.getDefault());
		WebUserViewPanel panel = new WebUserViewPanel(shell, SWT.NONE, false);
		TableViewer viewer = (TableViewer) panel.getViewer();
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new PojoTableLabelProvider(panel.getColumns()));
		// The password "s3cret" has six characters, yet the expected mask is eight asterisks, so
		// the mask does not follow the password's length.
		viewer.setInput(Arrays.asList(new WebUser("operator", "s3cret")));
		TableItem row = viewer.getTable().getItem(0);
		assertEquals("operator", row.getText(0));
		assertEquals("********", row.getText(1));
		shell.dispose();
	}
}
