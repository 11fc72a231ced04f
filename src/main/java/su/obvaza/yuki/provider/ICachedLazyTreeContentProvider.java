package su.obvaza.yuki.provider;

import org.eclipse.jface.viewers.ILazyTreeContentProvider;

/**
 * Ленивый поставщик дерева, кэширующий прочитанные записи.
 */
public interface ICachedLazyTreeContentProvider extends ILazyTreeContentProvider {

    /** Сбросить кэш и перечитать число корней. */
    void disposeCache();
}
