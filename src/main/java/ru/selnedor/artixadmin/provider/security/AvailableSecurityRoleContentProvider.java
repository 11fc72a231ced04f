/*
 * Lists the security roles that are not yet in the viewer's input. It starts from the full
 * SecurityRole list of the directory model, drops every role contained in the input list, and
 * returns the rest sorted by name. The result is recomputed from the model on every call, so it
 * follows the input list each time the viewer refreshes.
 */
package ru.selnedor.artixadmin.provider.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.yuki.model.ModelActivator;

public class AvailableSecurityRoleContentProvider implements
        IStructuredContentProvider {

    public AvailableSecurityRoleContentProvider() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object[] getElements(Object inputElement) {
        List<SecurityRole> allRoles = new ArrayList<SecurityRole>();
        allRoles.addAll(ModelActivator.getDefault().getModelProvider().getDirectoryModel(SecurityRole.class).getList());
        // removeAll matches by equals, so role equality decides which roles count as already
        // present. The input must be a List of SecurityRole.
        allRoles.removeAll((List<SecurityRole>) inputElement);
        
        Collections.sort(allRoles, new Comparator<SecurityRole>() {
            @Override
            public int compare(SecurityRole o1, SecurityRole o2) {
                // Names must be non-null. The comparison is case-sensitive, so "Zeta" sorts before
                // "alpha".
                return o1.getName().compareTo(o2.getName());
            }});
        return allRoles.toArray();
    }

}
