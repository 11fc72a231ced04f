/*
 * Lazy tree content provider for any WithParent type, for a viewer that requests one row at a time
 * through updateElement and updateChildCount. An element is a root when it is null or has no code.
 * Root rows are fetched by index in windows of up to 150 around the requested index, through the
 * named queries "findRoot" plus the class's simple name, and counted with "findRootCount" plus
 * that name. Children are fetched per parent with a probe that carries the parent's code. Two LRU
 * caches hold root rows by index and child lists by parent; disposeCache empties both and resets
 * the root's child count.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.WithParent;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.provider.ICachedLazyTreeContentProvider;
import su.obvaza.yuki.provider.SimpleLRUCache;

/**
 * @(#)GroupTreeLazyContentProvider.java
 */
public class GroupTreeLazyContentProvider<T extends WithParent> implements ICachedLazyTreeContentProvider
{

    private static final Logger log = LoggerFactory.getLogger(GroupTreeLazyContentProvider.class);

    private final Class<T> cl;

    private TreeViewer viewer;

    /**
     * Serves both as the window width for root loading and as the capacity of each cache.
     */
    private final int cacheSize = 150;

    private final SimpleLRUCache<Integer, T> cachedRecords;

    private final SimpleLRUCache<T, List<T>> cachedChildRecords;

    /**
     * Example: index 200 with 1000 roots loads rows 125 to 274 (firstResult 125, maxResults 150);
     * index 10 loads rows 0 to 84; the upper bound is clamped to the root count.
     */
    private void fillCache(int index)
    {
        log.debug("filling cash for index {}", index);
        int minIndex = Math.max(index - cacheSize / 2, 0);
        int maxIndex = Math.min(index + cacheSize / 2, getRootsCount());
        log.debug("from {} to {}", minIndex, maxIndex);
        List<T> recordList = getRoots(minIndex, maxIndex - minIndex);

        log.debug("returned list size {}", recordList.size());
        for (int i = minIndex; i < maxIndex; i++)
        {
            // Each returned row is stored under its absolute index, which is its position in the
            // list plus minIndex.
            cachedRecords.put(i, recordList.get(i - minIndex));
        }
        log.trace("end fill cash");
    }

    public GroupTreeLazyContentProvider(Class<T> cl, TreeViewer viewer)
    {
        this.cl = cl;
        this.viewer = viewer;
        cachedRecords = new SimpleLRUCache<Integer, T>(cacheSize);
        cachedChildRecords = new SimpleLRUCache<T, List<T>>(cacheSize);
        log.trace("constract");
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    @SuppressWarnings("unchecked")
    public void updateElement(Object parent, int index)
    {
        log.debug("update element index={}", index);
        T element;

        if (isRoot(parent))
        {
            if (cachedRecords.containsKey(index))
            {
                element = cachedRecords.get(index);
            }
            else
            {
                //fill the cache
                fillCache(index);
                element = cachedRecords.get(index);
            }
        }
        else
        {
            // A parent's child list is loaded when the parent is not yet cached, or when the
            // cached list is too short for the requested index, for example after children were
            // added.
            if (!cachedChildRecords.containsKey(parent) || cachedChildRecords.get(parent).size() <= index)
            {
                T state = LibActivator.getDefault().getActualClassResolver().getInstance(cl);
                state.setParentCode(((T) parent).getCode());

                // All children of the parent are loaded at once, without paging.
                List<T> a = ModelActivator.getDefault().getModelProvider().<T> getDirectoryModel(cl).getList(state);
                log.info("list size={}", a.size());

                cachedChildRecords.put((T) parent, a);
            }
            element = cachedChildRecords.get(parent).get(index);
        }

        // After the row is replaced, its own child count is set so the viewer knows whether to
        // show the row as expandable; updateChildCount ignores the -1 current count.
        viewer.replace(parent, index, element);
        updateChildCount(element, -1);

    }

    public void updateChildCount(Object element, int currentChildCount)
    {
        log.trace("update child count for {}", element);
        if (isRoot(element))
        {
            int count = getRootsCount();
            log.info("count={}", count);
            viewer.setChildCount(element, count);
        }
        else
        {
            viewer.setChildCount(element, getElementCount((T) element));
        }
    }

    private boolean isRoot(Object element)
    {
        // Both the viewer's null input and a code-less element are treated as the invisible root.
        if (element == null || ((T) element).getCode() == null)
            return true;
        else 
            return false;
    }

    @SuppressWarnings(
            { "unchecked" })
    public int getRootsCount()
    {
        // The count query is read as one row holding a Long total, taken with firstResult 0 and
        // maxResults 1.
        Object o = ModelActivator.getDefault().getModelProvider().<T> getDirectoryModel(cl)
                .findByNamedQuery("findRootCount" + cl.getSimpleName(), 0, 1).get(0);
        return ((Long) o).intValue();
    }

    @SuppressWarnings("unchecked")
    public List<T> getRoots(Integer firstResult, Integer maxResults)
    {
        log.trace("get roots maxResults={}", maxResults);
        List<T> roots = ModelActivator.getDefault().getModelProvider().<T> getDirectoryModel(cl)
                .findByNamedQuery("findRoot" + cl.getSimpleName(), firstResult, maxResults);

        log.trace("get roots size {}", roots.size());
        return roots;
    }

    public int getElementCount(T parent)
    {
        log.trace("get element count for parent:{}", parent);

        T state = LibActivator.getDefault().getActualClassResolver().getInstance(cl);
        // This uses the same parent-code probe as updateElement, so the count agrees with the
        // child list loaded there.
        state.setParentCode(parent.getCode());

        int result = ModelActivator.getDefault().getModelProvider().<T> getDirectoryModel(cl).getItemCount(state).intValue();
        log.trace("result={} element count for parent", result);
        return result;
    }

    public Object getParent(Object element)
    {
        return null;
    }

    private void clearCache()
    {
        cachedRecords.clear();
        cachedChildRecords.clear();
    }

    public void disposeCache()
    {
        clearCache();
        // The tree's data is the viewer input; recomputing its child count makes the viewer
        // request rows again, which refills the emptied caches.
        updateChildCount(viewer.getTree().getData(), -1);
    }

}
