/*
 * Supplies a JFace table viewer with the text and icons for Connect rows. getColumnImage puts an
 * icon only in the first column: a server icon for connections whose isCashServerConnect is true,
 * and a cash icon otherwise. getColumnText maps column indexes 0 to 6 to Connect fields, and
 * getText returns the name wherever a single label is needed.
 */
package ru.selnedor.artixadmin.provider.connect;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class ConnectLabelProvider extends LabelProvider implements ITableLabelProvider
{

    @Override
    public Image getColumnImage(Object element, int columnIndex)
    {
        if (columnIndex == 0) {
            // A null or non-Connect element falls through to the cash icon instead of getting no
            // icon.
            if (element != null && element instanceof Connect && ((Connect) element).isCashServerConnect())
                return ObvazaAdminImages.getDefault().getImage("plane/16x16/server");
            else return ObvazaAdminImages.getDefault().getImage("plane/16x16/cash");
        }
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                return ((Connect)element).getName();
            case 1:
                return ((Connect)element).getAddress();
            case 2:
                return ((Connect)element).getPort();
            case 3:
                return ((Connect)element).getLogin();
            case 4:
                return ((Connect)element).getPrefix();
            case 5:
                // The version may be unset, so an empty string is shown in that case instead of
                // calling name() on null.
                return ((Connect)element).getCsVersion() == null ? "" : ((Connect)element).getCsVersion().name();
            case 6:
                return ((Connect)element).getRcpPort();
        }
        // Indexes outside 0..6 get this fixed placeholder text instead of an exception.
        return "Неизвестный элемент";
    }

    @Override
    public String getText(Object element)
    {
        if (element instanceof Connect)
        {
            return ((Connect)element).getName();
        }
        else
        {
            return "Неизвестное подключение";
        }
    }
}
