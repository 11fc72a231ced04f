/*
 * Lists the columns of the gift table, mapping each caption to a Gift property and a width.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Gift;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class GiftViewPanel extends DirectoryTableViewPanel<Gift> {
	
	private static final Logger log = LoggerFactory.getLogger(GiftViewPanel.class);
	
    public GiftViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Gift.class, selectMode, true, false);
	}
    
    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
    	
    	// giftid and documentid are added with width 0, and the other columns get widths from 100
    	// to 250.
    	addColumn("Идентификатор", "giftid", 0);
    	addColumn("ID документа", "documentid", 0);
    	addColumn("ID позиции", "goodsitemid", 150);
    	addColumn("Штрих-код", "bcode", 150);
    	addColumn("Название", "name", 250);
    	// isfiscal is rendered through a DirectoryListConverter over Directory.yesNo rather than
    	// as its raw value.
    	addColumn("Продан как товар", "isfiscal", 200, new DirectoryListConverter(Directory.yesNo));
    	addColumn("Количество", "quant", 100);
    	  	
    	// Delegates to the base class only after all seven columns have been added.
    	super.createColumns(parent, viewer);
    }
    
}
