/*
 * A table panel for certificates with eleven columns covering code, name, number range, face
 * value, goods code, sum limits, multiplicity and a number mask. Four of these columns use
 * currency cell editors. The superclass column setup runs after these columns are added, and
 * filtering covers name, code and both range bounds. Unlike the other panels, it offers only the
 * select-mode constructor.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Certificate;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CertificateViewPanel extends
		DirectoryTableViewPanel<Certificate> {

	public CertificateViewPanel(Composite parent,
			int style,
			boolean selectMode) {
		super(parent, style, Certificate.class, selectMode);
	}

	@SuppressWarnings("unchecked")
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "code", 50);
		addColumn("Название", "name", 180);
		addColumn("Начало диапазона", "rangefrom", 100);
		addColumn("Конец диапазона", "rangeto", 100);
		// Nominal, maximum, minimum and multiplicity sums are the only columns given a CURRENCY
		// cell editor.
		addColumn("Номинал", "sum", 100, CellEditorType.CURRENCY);
		addColumn("Время последнего изменения", "updateTime", 0);
		addColumn("Код товара", "tmccode", 150);
		addColumn("Максимальная сумма", "maxsum", 100, CellEditorType.CURRENCY);
		addColumn("Минимальаня сумма", "minsum", 100, CellEditorType.CURRENCY);
		addColumn("Кратность", "multiplesum", 100, CellEditorType.CURRENCY);
		addColumn("Маска номеров", "regexpattern", 0);
		// Runs after all eleven columns are registered.
		super.createColumns(parent, viewer);
	}

	protected FilterElement getFilterElement() {
		// A filter entry can match any of four properties: name, code, range start or range end.
		return new SimpleFilterElement(new String[] {"name", "code", "rangefrom", "rangeto"});
	}
}
