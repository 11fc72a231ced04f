// Stand-in for the discount manager's base view of the bonus (accrual) editors (not rebuilt here): an empty
// view; the program's security scan treats its subclasses as directory views.
package su.obvaza.discountmanager.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class BonusView extends ViewPart {

	public static final String ID = "su.obvaza.discountmanager.views.earnview";

	private Label label;

	@Override
	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.WRAP);
		label.setText("Редакторы дисконтного модуля в этой сборке не поставляются.");
	}

	@Override
	public void setFocus() {
		label.setFocus();
	}
}
