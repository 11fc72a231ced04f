/*
 * Builds a tree of SecurityPermission entries from a Set given to the constructor, using the
 * parent links of each permission's security object as the hierarchy. The viewer input is ignored.
 * getElements returns the permissions whose object has no parent, and getChildren returns those
 * whose object's parent equals the given permission's object. Each level is sorted by the last dot
 * segment of the object id, ignoring case. Every call scans the whole set, so changes to it appear
 * on the next refresh.
 */
package ru.selnedor.artixadmin.provider.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;

public class SecurityPermissionContentProvider implements ITreeContentProvider {

    /**
     * Stored exactly as passed to the constructor, so the caller and this provider share the same
     * set.
     */
    Set<SecurityPermission> securityPermissions;

    /** Compares permissions by the last segment of their security object's dotted id. */
    private class SecurityPermissionComparator implements
            Comparator<SecurityPermission> {

        @Override
        public int compare(SecurityPermission o1, SecurityPermission o2) {
            // For example, ids "cash.Reports" and "cash.admin" compare "Reports" with "admin", so
            // "admin" comes first. Both security objects and both ids must be non-null.
            return o1
                    .getSecurityObject()
                    .getId()
                    .substring(
                            o1.getSecurityObject().getId()
                                    .lastIndexOf(".") + 1)
                    .compareToIgnoreCase(
                            o2.getSecurityObject()
                                    .getId()
                                    .substring(
                                            o2.getSecurityObject().getId()
                                                    .lastIndexOf(".") + 1));
        }

    }

    public SecurityPermissionContentProvider(
            Set<SecurityPermission> securityPermissions) {
        this.securityPermissions = securityPermissions;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    @Override
    public Object[] getElements(Object inputElement) {
        List<SecurityPermission> rootPermissions = new ArrayList<SecurityPermission>();
        for (SecurityPermission permission : securityPermissions) {
            // Null permissions and permissions without a security object never appear as roots.
            if (permission != null 
                    && permission.getSecurityObject() != null 
                    && permission.getSecurityObject().getParent() == null)
                rootPermissions.add(permission);
        }
        Collections.sort(rootPermissions, new SecurityPermissionComparator());
        return rootPermissions.toArray();
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        List<SecurityPermission> chidPermissions = new ArrayList<SecurityPermission>();
        for (SecurityPermission permission : securityPermissions) {
            // Children are matched through the security objects, not the permissions: a permission
            // is a child when its object's parent equals the parent permission's object.
            // parentElement must be a SecurityPermission.
            if (permission.getSecurityObject()!=null 
                    && permission.getSecurityObject().getParent() != null
                    && permission.getSecurityObject().getParent()
                            .equals(((SecurityPermission) parentElement).getSecurityObject()))
                chidPermissions.add(permission);
        }
        Collections.sort(chidPermissions, new SecurityPermissionComparator());
        return chidPermissions.toArray();
    }

    @Override
    public Object getParent(Object element) {
        // Always returns null, so nodes are reached only from the roots downward.
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        // Uses the same parent test as getChildren and returns at the first match, so the expand
        // arrow agrees with the children returned.
        for (SecurityPermission permission : securityPermissions) {
            if (permission.getSecurityObject() != null
                    && permission.getSecurityObject().getParent() != null
                    && permission.getSecurityObject().getParent()
                            .equals(((SecurityPermission) element).getSecurityObject())) {
                return true;
            }
        }
        return false;
    }

}
