/*
 * Declares the coupon table's eight columns, each with a title, the Couponitem property it reads
 * and a width of 100; none uses a converter.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Couponitem;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CouponitemViewPanel extends DirectoryTableViewPanel<Couponitem> {
	
	public CouponitemViewPanel(Composite parent, int style,	boolean selectMode) {
		super(parent, style,Couponitem.class,selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Идентификатор купона","couponid",100);
		addColumn("Идентификатор карты","carditemid",100);
		addColumn("Номер купона","number",100);
		addColumn("Величина вознаграждения ","awardvalue",100);
		addColumn("Наименование акции","offername",100);
		addColumn("Условия акции","couponcondition",100);
		addColumn("Дата использования купона","dateused",100);
		addColumn("Дата окончания срока действия купона","dateexpiration",100);
		// The base column setup runs only after all eight columns are added.
		super.createColumns(parent, viewer);
	}
}
