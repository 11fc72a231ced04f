/*
 * Defines the columns of the fiscal-document table, where each addColumn call maps a caption to a
 * Fiscaldocument property name and a width, in display order.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Fiscaldocument;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class FiscaldocumentViewPanel extends DirectoryTableViewPanel<Fiscaldocument> {
	
	private static final Logger log = LoggerFactory.getLogger(FiscaldocumentViewPanel.class);
	
    public FiscaldocumentViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Fiscaldocument.class, selectMode, true, false);
	}
    
    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
    	
    	// documentid and fnnumber get width 0, while the other columns have explicit widths of 80
    	// to 200.
    	addColumn("ID документа", "documentid", 0);
    	addColumn("Номер ФН", "fnnumber", 0);
    	addColumn("Серийный номер ККТ", "serialnum", 150);
    	addColumn("Номер ФД", "fdnumber", 100);
    	addColumn("Система налогообложения", "taxsystem", 140);
    	addColumn("Смена в ФР", "shiftnumber", 80);
    	addColumn("Сумма", "sum", 80);
    	// The hasofdticket value goes through a DirectoryListConverter over Directory.yesNo
    	// instead of being shown raw.
    	addColumn("Наличие квитанции от ОФД", "hasofdticket", 180, new DirectoryListConverter(Directory.yesNo));
    	addColumn("Время регистрации в ФН", "fndate", 170);
    	addColumn("Время регистрации в ОФД", "ofddate", 180);
    	addColumn("Фискальный признак", "fiscalsign", 200);
    	addColumn("Фискальный признак от ОФД", "ofdfiscalsign", 200);
    	addColumn("tlv-данные документа из ФН", "tlv", 200);
    	// Delegates to the base class only after all thirteen columns have been added.
    	super.createColumns(parent, viewer);
    }
    
}
