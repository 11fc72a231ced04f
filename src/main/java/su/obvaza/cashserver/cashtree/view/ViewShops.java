/*
 * Eclipse view that shows the TreeModel as a single-selection JFace tree and publishes the
 * selected node to the workbench site. The content provider hands every question to TreeModel:
 * roots come from getRoots, filtered by the current user's cluster, and children from getChildren.
 * The model is reloaded once when the view is created. The cluster filter is applied again each
 * time the viewer asks for the roots.
 */
package su.obvaza.cashserver.cashtree.view;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.cashserver.cashtree.domain.Category;
import su.obvaza.cashserver.cashtree.domain.MiddleServer;
import su.obvaza.cashserver.cashtree.model.TreeModel;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Дерево магазинов кассового сервера; выбор узла переключает подключение (CashTreeActivity).
 */
public class ViewShops extends ViewPart {

	public static final String ID = "su.obvaza.cashserver.cashtree.viewShops";

	private TreeViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		final TreeModel model = ObvazaAdminActivator.getDefault().getBeanByClass(TreeModel.class);
		// Reloads from the server before the viewer is built, so the view opens with the current
		// tree and not a cached one.
		model.refresh();
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public Object[] getElements(Object input) {
				// The user is looked up on every call, so the filter follows the current
				// connection. With no user, the roots of every cluster are shown.
				WebUser user = ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class).getCurrentUser();
				return model.getRoots(user == null ? null : user.getClusterId()).toArray();
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				return model.getChildren(parentElement).toArray();
			}

			@Override
			public Object getParent(Object element) {
				// No parent is computed, so the tree is only walked downward from the roots.
				return null;
			}

			@Override
			public boolean hasChildren(Object element) {
				// Builds the full child list only to test whether it is empty. Shops and
				// categories therefore always appear as leaves.
				return !model.getChildren(element).isEmpty();
			}

			@Override
			public void dispose() {
			}

			@Override
			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof MiddleServer) {
					// Middle servers and categories get a type prefix before their title, while
					// groups and shops show the title alone.
					return "МКС " + element;
				} else if (element instanceof Category) {
					return "Категория " + element;
				}
				return String.valueOf(element);
			}
		});
		// The model is the viewer input, but getElements ignores its argument and asks the model
		// directly.
		viewer.setInput(model);
		// Expands the roots and their direct children.
		viewer.expandToLevel(2);
		// Registering the viewer as selection provider lets other workbench parts listen to the
		// selected node.
		getSite().setSelectionProvider(viewer);
	}

	public TreeViewer getCommonViewer() {
		return viewer;
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
