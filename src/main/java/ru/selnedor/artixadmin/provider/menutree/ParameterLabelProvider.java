/*
 * Supplies cell text for a three-column Actionparameter table: order, name, value. No column has
 * an image.
 */
package ru.selnedor.artixadmin.provider.menutree;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.Actionparameter;

/**
 * Отображение параметра действия меню: порядок, наименование, значение.
 */
public class ParameterLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Every element is cast to Actionparameter, so any other row type throws
		// ClassCastException.
		Actionparameter parameter = (Actionparameter) element;
		switch (columnIndex) {
		case 0:
			// A null order shows as an empty cell, not the text "null".
			return parameter.getParameterorder() == null ? "" : parameter.getParameterorder().toString();
		case 1:
			return parameter.getParametername();
		case 2:
			return parameter.getParametervalue();
		default:
			// Column indexes above 2 get null text.
			return null;
		}
	}
}
