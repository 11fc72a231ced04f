/*
 * Defines a fixed layout with the editor area hidden; no views are arranged here.
 */
package ru.selnedor.artixadmin;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {

    public static final String ID = "ru.selnedor.artixadmin.Perspective";

    public void createInitialLayout(IPageLayout layout) {
        // Hide the editor area
        layout.setEditorAreaVisible(false);

        // Fix the perspective
        layout.setFixed(true);


    }
}
