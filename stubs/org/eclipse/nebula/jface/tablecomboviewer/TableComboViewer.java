// Stand-in for Nebula's org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer (not served by any registry):
// a JFace ComboViewer on an editable SWT Combo (the user may pick a saved connection or type an address).
// getTableCombo() gives the combo control (Nebula's TableCombo; here the plain Combo, whose getText() the
// connect screen reads).
package org.eclipse.nebula.jface.tablecomboviewer;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class TableComboViewer extends ComboViewer {

	public TableComboViewer(Composite parent, int style) {
		super(new Combo(parent, style | SWT.DROP_DOWN));
	}

	public Combo getTableCombo() {
		return getCombo();
	}
}
