/*
 * A LinkedHashMap kept in access order that evicts its least recently read entry once its size
 * exceeds maxSize.
 */
package su.obvaza.yuki.provider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Кэш ограниченного размера: при переполнении вытесняется давно не читавшаяся запись.
 */
public class SimpleLRUCache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int maxSize;

    public SimpleLRUCache(int maxSize) {
        // The third argument selects access order, so get() moves an entry to the end. With
        // maxSize 20, the 21st distinct key put evicts the entry read longest ago.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
