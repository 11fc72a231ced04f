package su.obvaza.yuki.directory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import su.obvaza.yuki.bundle.ServiceUtils;

/**
 * The directory framework's GUI services: which edit and select dialog serves which domain class,
 * and the program's beans.
 */
public class GuiActivator {

    private static final GuiActivator plugin = new GuiActivator();

    private final CombinationService combinationService = new CombinationService();

    public static GuiActivator getDefault() {
        return plugin;
    }

    public CombinationService getCombinationService() {
        return combinationService;
    }

    public <T> T getBeanByClass(Class<T> clazz) {
        return ServiceUtils.getBeanByClass(null, clazz);
    }

    /** Domain class -> its edit dialog class and its select dialog class (either may be null). */
    public static class CombinationService {

        private final Map<Class<?>, Class<?>[]> dialogs = new LinkedHashMap<Class<?>, Class<?>[]>();

        public void put(Class<?> domainClass, Class<?> editDialogClass, Class<?> selectDialogClass) {
            dialogs.put(domainClass, new Class<?>[] { editDialogClass, selectDialogClass });
        }

        public Class<?> getEditDialogClass(Class<?> domainClass) {
            Class<?>[] pair = find(domainClass);
            return pair == null ? null : pair[0];
        }

        public Class<?> getSelectDialogClass(Class<?> domainClass) {
            Class<?>[] pair = find(domainClass);
            return pair == null ? null : pair[1];
        }

        /** The registered domain classes, in the order of registration. */
        public Set<Class<?>> getDomainClasses() {
            return dialogs.keySet();
        }

        // the actual class of a versioned family (e.g. KitV36) is registered as its base (Kit)
        private Class<?>[] find(Class<?> domainClass) {
            for (Class<?> c = domainClass; c != null; c = c.getSuperclass()) {
                Class<?>[] pair = dialogs.get(c);
                if (pair != null) {
                    return pair;
                }
            }
            return null;
        }
    }
}
