/*
 * Defines the columns of the payment provider directory table: each addColumn call binds a caption
 * to a Provider property and a width, and the base panel then builds the table from that list.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ProviderViewPanel extends DirectoryTableViewPanel<Provider> {
    public ProviderViewPanel( Composite parent, int style, boolean selectMode ) {
        // Provider.class tells the base panel which type the rows hold; the two trailing flags go
        // to DirectoryTableViewPanel unchanged.
        super( parent, style,Provider.class, selectMode,true,false );
    }

    @Override
    protected void createColumns( final Composite parent, final TableViewer viewer ) {
            addColumn( "Идентификатор поставщика", "providerid", 0 );
            addColumn( "Код поставщика", "providercode", 120);
            // Dotted paths such as terminal.terminalcode and category.name read a property of an
            // object related to the provider, not a field of the provider itself.
            addColumn( "Терминал", "terminal.terminalcode", 0);            
            addColumn( "Категория", "category.name", 150);
            addColumn( "Наименование", "name", 150 );
            addColumn( "ИНН", "inn", 120 );
            addColumn( "Телефон", "phone", 100 );
            addColumn( "Адрес", "address", 150 );
            addColumn( "Маска счета", "accountmask", 0 );            
            // The two sum columns are the only ones here that pick a cell editor type, CURRENCY.
            addColumn( "Минимальная сумма", "minsum", 130, CellEditorType.CURRENCY );
            addColumn( "Максимальная сумма", "maxsum", 130, CellEditorType.CURRENCY );
            addColumn( "Маска штрих-кода", "bcodemask", 0 );        
            addColumn( "Правило преобразования штрих-кода", "bcodetransform", 0 );
            addColumn( "Маска ввода", "inputmask", 0 );
            addColumn( "Правило преобразования входных данных", "inputtransform", 0 );
            addColumn( "Маска данных", "accountdatamask", 0 );
            addColumn( "Правило преобразования данных", "accountdatatransform", 0 );
            addColumn( "Время последнего изменения", "updateTime", 0 );
        // Called last, so the base createColumns runs with all eighteen columns already
        // registered.
        super.createColumns( parent, viewer );
    }    
}
