/*
 * Keeps one DirectoryEditModel per domain class, created on first request, and a single
 * MenuTreeModel, also created lazily. refreshAllModels refreshes all of them together, but reaches
 * only the models that already exist.
 */
package su.obvaza.yuki.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.LoggerFactory;

import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/** Holds the directory models, created on first use, and the menu tree model. */
public class ModelProvider {

    private final Map<Class<?>, DirectoryEditModel<?>> models = new ConcurrentHashMap<Class<?>, DirectoryEditModel<?>>();

    private MenuTreeModel hierarchicalMenuItemModel;

    @SuppressWarnings("unchecked")
    public <T> DirectoryEditModel<T> getDirectoryModel(Class<T> clazz) {
        // computeIfAbsent on a ConcurrentHashMap creates at most one model per class, even with
        // concurrent callers. The cast holds because each entry is created for the class that is
        // its own key.
        return (DirectoryEditModel<T>) models.computeIfAbsent(clazz, c -> new DirectoryEditModel<T>(clazz));
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two menu tree models.
     */
    public synchronized MenuTreeModel getHierarchicalMenuItemModel() {
        if (hierarchicalMenuItemModel == null) {
            hierarchicalMenuItemModel = new MenuTreeModel();
        }
        return hierarchicalMenuItemModel;
    }

    /** After a new connection: every view re-reads its rows. */
    public void refreshAllModels() {
        for (DirectoryEditModel<?> model : models.values()) {
            model.doRefresh();
        }
        // The menu tree is refreshed only if it has already been created. A failure is logged
        // rather than passed to the caller.
        if (hierarchicalMenuItemModel != null) {
            try {
                hierarchicalMenuItemModel.doRefresh(false);
            } catch (Exception e) {
                LoggerFactory.getLogger(ModelProvider.class).error("menu tree: {}", e.getMessage(), e);
            }
        }
    }
}
