// Stand-in for the perspectives of the discount manager (su.obvaza.discountmanager: discount systems, bonuses,
// cards, clients; not rebuilt here): one empty layout for all their ids, so that the perspective explorer
// finds and opens them.
package su.obvaza.discountmanager;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DiscountPerspectiveFactory implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
	}
}
