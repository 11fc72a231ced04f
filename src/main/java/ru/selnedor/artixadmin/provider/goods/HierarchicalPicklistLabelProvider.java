/*
 * Table labels for HierarchicalPicklist rows: name, code, an image column, item order and the
 * tmccode value. Column 2 gets a picture decoded by a shared extractor from the entity's Base64
 * image string and scaled to 30 by 30, and its text is empty so that only the picture appears.
 */
package ru.selnedor.artixadmin.provider.goods;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.HierarchicalPicklist;

import su.obvaza.yuki.view.Base64ImageExtractor;

public class HierarchicalPicklistLabelProvider extends LabelProvider implements ITableLabelProvider
{

    private Base64ImageExtractor extractor = new Base64ImageExtractor();

    @Override
    public Image getColumnImage(Object element, int columnIndex)
    {
        if (columnIndex == 2)
            return extractor.getImage(((HierarchicalPicklist) element).getImage(), 30, 30);
        else
            return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex)
    {
        HierarchicalPicklist obj = (HierarchicalPicklist) element;
        switch (columnIndex)
        {
            case 0:
                return obj.getName();
            case 1:
                return obj.getCode();
            case 2:
                return "";
            case 3:
                // A null item order becomes empty text instead of "null".
                return ObjectUtils.toString(obj.getItemorder(), "");
            case 4:
                // A null tmccode is shown as an empty string.
                return StringUtils.defaultString(obj.getTmccode());
            default:
                // Any other column index means the viewer's columns and this provider disagree.
                throw new RuntimeException("Should not happen. Index=" + columnIndex);
        }
    }

    @Override
    public String getText(Object element)
    {
        return ((HierarchicalPicklist) element).getName();
    }
}
