/*
 * Builds a tree of SecurityObject entries from a flat Set held as the viewer input, where each
 * object's parent link defines the hierarchy. inputChanged stores the set, and every later call
 * scans it in full, so inputChanged must run before getElements, getChildren or hasChildren.
 * Top-level nodes are parentless objects with at least one child, and children are objects whose
 * parent equals the given node. Each level is sorted by the last segment of the object id,
 * ignoring case.
 */
package ru.selnedor.artixadmin.provider.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;

public class SecurityObjectContentProvider implements ITreeContentProvider {

    private static final Logger log = LoggerFactory.getLogger(SecurityObjectContentProvider.class);
    
    /**
     * Holds the set from the latest viewer input and stays null until inputChanged runs.
     */
    private Set<SecurityObject> securityObjects;

    
    /** Compares security objects by the last segment of their dotted id. */
    private class SecurityObjectComparator implements Comparator<SecurityObject> {

        @Override
        public int compare(SecurityObject o1, SecurityObject o2) {
            // Only the text after the last dot is compared; an id with no dot compares whole,
            // because lastIndexOf gives -1 and substring then starts at 0. For example,
            // "a.b.Users" against "x.admin" compares "Users" with "admin", and "admin" sorts first
            // when case is ignored.
            return o1.getId().substring(o1.getId().lastIndexOf(".") + 1)
                    .compareToIgnoreCase(o2.getId().substring(o2.getId().lastIndexOf(".") + 1));
        }
        
    }
    
    public SecurityObjectContentProvider() {
    }

    @Override
    public void dispose() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        securityObjects = (Set<SecurityObject>) newInput;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        List<SecurityObject> rootSecurityObjects = new ArrayList<SecurityObject>();
        log.trace("securityObjects:{}", securityObjects != null ? securityObjects.size() : 0);
        if (securityObjects != null) {
            for (SecurityObject object : securityObjects) {
                // Null entries are skipped. A parentless object with no children is also left out,
                // so a lone top-level entry never appears.
                if (object != null && object.getParent() == null && hasChildren(object)) {
                    rootSecurityObjects.add(object);
                }
            }
        }
        Collections.sort(rootSecurityObjects, new SecurityObjectComparator());
        log.trace("root count:{}", rootSecurityObjects.size());
        return rootSecurityObjects.toArray();
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        List<SecurityObject> childSecurityObjects = new ArrayList<SecurityObject>();
        // Expects the set to be loaded and free of null entries, since each element is
        // dereferenced directly.
        for (SecurityObject object : securityObjects) {
            if (object.getParent() != null
                    && object.getParent().equals(parentElement))
                childSecurityObjects.add(object);
        }
        Collections.sort(childSecurityObjects, new SecurityObjectComparator());
        log.trace("child count:{}", childSecurityObjects.size());
        return childSecurityObjects.toArray();
    }

    @Override
    public Object getParent(Object element) {
        // Always returns null, so the viewer cannot walk upward from a node and reaches the
        // hierarchy only from the roots down.
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        boolean result = false;
        // Stops at the first object whose parent equals the element. Each call is a linear scan,
        // and getElements makes one such call per parentless object.
        for (SecurityObject object : securityObjects) {
            if (object.getParent() != null
                    && object.getParent().equals(element)) {
                result = true;
                break;
            }
        }
        log.trace("result={} for {}", result, element);
        return result;
    }

}
