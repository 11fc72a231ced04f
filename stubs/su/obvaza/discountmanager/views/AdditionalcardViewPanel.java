// Stand-in for the discount manager's table of additional cards (used by the program's AdditionalcardSelectDialog):
// the directory panel of Additionalcard over the connected database.
package su.obvaza.discountmanager.views;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Additionalcard;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AdditionalcardViewPanel extends DirectoryTableViewPanel<Additionalcard> {

	public AdditionalcardViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Additionalcard.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Номер", "additionalnumber", 150);
		addColumn("Активна", "isactive", 70);
		addColumn("Карта", "card.number", 150);
		addColumn("Группа карт", "cardgroup.name", 150);
		addColumn("Клиент", "client.name", 150);
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] { "additionalnumber" });
	}
}
