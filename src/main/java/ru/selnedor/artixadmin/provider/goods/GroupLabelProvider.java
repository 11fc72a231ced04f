/*
 * Renders InventGroup rows for a table viewer: column 0 shows the group name, column 1 the group
 * code, and getText returns the name. No images are supplied.
 */
package ru.selnedor.artixadmin.provider.goods;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.InventGroup;

public class GroupLabelProvider extends LabelProvider implements ITableLabelProvider
{

    @Override
    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex)
    {
        
        InventGroup obj = (InventGroup) element;
        switch (columnIndex)
        {
            case 0:
                return obj.getGroupname();
            case 1:
                return obj.getGroupcode();
            default:
                // Any other column index means the viewer's columns and this provider disagree, so
                // it fails loudly.
                throw new RuntimeException("Should not happen. Index=" + columnIndex);
        }
    }

    @Override
    public String getText(Object element)
    {
        return ((InventGroup) element).getGroupname();
    }
}
