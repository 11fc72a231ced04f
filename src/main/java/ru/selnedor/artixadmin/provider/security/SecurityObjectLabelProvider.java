/*
 * Labels SecurityObject rows: column 0 shows the title and column 1 the last dot-separated segment
 * of the id. getText reuses column 0 for viewers that show a single text. No column has an image,
 * and any other element or column yields an empty string.
 */
package ru.selnedor.artixadmin.provider.security;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;

public class SecurityObjectLabelProvider extends LabelProvider implements
        ITableLabelProvider {

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof SecurityObject) {
            SecurityObject obj = (SecurityObject) element;
            switch (columnIndex) {
            case 0:
                // A missing title becomes an empty string, never null.
                if (obj.getTitle()!=null)
                    return obj.getTitle();
                return "";
            case 1:
                // For example, id "a.b.Users" yields "Users", and an id without a dot is shown
                // whole.
                return obj.getId().substring(obj.getId().lastIndexOf(".") + 1);
            }
        }
        return "";
    }

    @Override
    public String getText(Object element) {
        return getColumnText(element, 0);
    }

}
