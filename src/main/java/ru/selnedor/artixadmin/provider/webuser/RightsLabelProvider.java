/*
 * Labels the rights tree table. Column 0 shows a root key or a leaf entry's key, and column 1
 * shows a check image for leaf entries.
 */
package ru.selnedor.artixadmin.provider.webuser;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import su.obvaza.yuki.provider.LabelProviderUtils;

public class RightsLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		switch (columnIndex) {
		case 1:
			// Root strings get no image. A leaf shows as checked only when its value is exactly 2;
			// any other value shows as unchecked.
			if (element instanceof Map.Entry) {
				image = LabelProviderUtils.getCheckedImage(
						(((Map.Entry<String, Integer>) element).getValue()) == 2);
				}
			break;
		}
		return image;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Columns other than 0 get empty text.
		String text = "";
		switch (columnIndex) {
		case 0:
			if (element instanceof String) {
				text = (String) element;
			} else {
				// Any element that is not a String is treated as a Map.Entry leaf.
				text = ((Map.Entry<String, Integer>) element).getKey();				
			}			
			break;
		}
		return text;
	}

}
