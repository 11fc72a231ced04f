/*
 * Base action whose two constructors both call setEnabled(true) explicitly, with or without label
 * text.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.action.Action;

public class MenuActionRights extends Action {
    
    public MenuActionRights() {
        super();
        setEnabled(true);        
    }

    public MenuActionRights(String text) {
        super(text);
        setEnabled(true);
    }
}
