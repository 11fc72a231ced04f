/*
 * Defines the card-group table: code, name, card-number mask, conversion rule, card type, search
 * rule and last-change time. The filter matches on name only. The second constructor also takes a
 * multi-select flag for use as a picker.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cardgroup;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CardgroupViewPanel extends DirectoryTableViewPanel<Cardgroup> {

	public CardgroupViewPanel(Composite parent, int style,
			boolean selectMode) {
		super(parent, style, Cardgroup.class, selectMode);
	}

	public CardgroupViewPanel(Composite parent, int style, boolean selectMode,
			boolean multiSelect) {
		// Passes the multi-select choice and a fixed true to the base panel.
		super(parent, style, Cardgroup.class, selectMode, multiSelect, true);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "idcardgroup", 50);
		addColumn("Название", "name", 150);
		addColumn("Маска номеров карт", "regexpattern", 120);
		addColumn("Правило преобразования номеров карт", "regexrule", 150);
		// The stored card type and search rule codes are shown through converters backed by the
		// Directory lists rather than as raw values.
		addColumn("Тип карты", "cardmode",0,new DirectoryListConverter(Directory.disccardCardMode));
		addColumn("Правило поиска карт", "searchrule",0,new DirectoryListConverter(Directory.searchruleMode));
		addColumn("Время последнего изменения","updateTime",0);
		// Own columns are added before the inherited ones.
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] {
			"name"});
	}

}
