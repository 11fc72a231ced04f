/*
 * Labels SecurityPermission rows: column 0 shows the object's title, column 1 the last dot segment
 * of its id, and column 2 an icon for the permission value. Root rows, whose security object has
 * no parent, get no icon in column 2, so only nested entries show a permission state. getText
 * returns the column 0 text.
 */
package ru.selnedor.artixadmin.provider.security;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;
import su.obvaza.yuki.images.ObvazaAdminImages;

public class SecurityPermissionLabelProvider extends LabelProvider implements
        ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        switch (columnIndex) {
        case 2:
            if (element instanceof SecurityPermission
                    && ((SecurityPermission) element).getSecurityObject()
                            .getParent() != null) {
                // A permission of 0 shows "uncheck", 1 shows "visible", and any other value shows
                // "check".
                if (((SecurityPermission) element).getPermission() == 0)
                    return ObvazaAdminImages.getDefault().getImage("uncheck");
                else if (((SecurityPermission) element).getPermission() == 1)
                    return ObvazaAdminImages.getDefault().getImage("visible");
                else
                    return ObvazaAdminImages.getDefault().getImage("check");
            }
            return null;
        default:
            return null;
        }
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        switch (columnIndex) {
        case 0:
            // An element that is not a SecurityPermission falls through into case 1, fails the
            // same type check there, and ends with an empty string.
            if (element instanceof SecurityPermission)
                return ((SecurityPermission) element).getSecurityObject()
                        .getTitle();
        case 1:
            if (element instanceof SecurityPermission) {
                String id = ((SecurityPermission) element).getSecurityObject()
                        .getId();
                // For example, "cash.Reports" gives "Reports". Without a dot, lastIndexOf is -1
                // and the whole id is kept.
                return id.substring(id.lastIndexOf('.') + 1);
            }
        }
        return "";
    }

    @Override
    public String getText(Object element) {
        return getColumnText(element, 0);
    }

}
