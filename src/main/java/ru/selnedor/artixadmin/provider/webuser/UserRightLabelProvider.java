/*
 * Turns an integer right code into display text for a viewer.
 */
package ru.selnedor.artixadmin.provider.webuser;

import org.eclipse.jface.viewers.LabelProvider;

public class UserRightLabelProvider extends LabelProvider {

    @Override
    public String getText(final Object element) {
        String name;
        // The element must be an Integer and is unboxed here. Codes 0 to 4 map to names. Codes 5
        // to 8 show as their own digits, so 6 gives "6". Any other code throws.
        switch ((Integer) element) {
            case 0:
                name = "MANAGE_CASHES";
                break;
            case 1:
                name = "MANAGE_USERS";
                break;
            case 2:
                name = "MANAGE_ACCOUNTING";
                break;
            case 3:
                name = "VIEW_ACCOUNTING";
                break;
            case 4:
                name = "MANAGE_SYSTEM";
                break;
            case 5:
                name = "5";
                break;
            case 6:
                name = "6";
                break;
            case 7:
                name = "7";
                break;
            case 8:
                name = "8";
                break;
            default:
                // An out-of-range code such as 9 or -1 ends here with a RuntimeException instead
                // of a label.
                throw new RuntimeException("Should not happen");
        }
        return name;
    }

}
