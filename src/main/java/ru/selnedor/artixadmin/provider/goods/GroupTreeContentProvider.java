/*
 * Tree content provider for InventGroup. Top-level elements come from an HQL query on the
 * directory model for the class passed to the constructor, selecting groups whose parent code is
 * null or 0. getChildren brackets its work with a SessionManager open and close for InventGroup
 * and sets each child's parent to the given element. hasChildren calls getChildren and checks the
 * length, and getParent reads the stored parent back.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.yuki.model.ModelActivator;

public class GroupTreeContentProvider implements ITreeContentProvider
{
	private static final Logger log = LoggerFactory.getLogger(GroupTreeContentProvider.class);
	private final Class<?> cl;

	public GroupTreeContentProvider(Class<?> cl)
	{
		this.cl = cl;
	}

	public Object[] getChildren(Object parentElement)
	{
		log.trace("parentElement={}", parentElement);
		SessionManager.openSession(InventGroup.class);
		InventGroup parent = (InventGroup) parentElement;
		List<InventGroup> children = Collections.emptyList();
		for (InventGroup group : children)
		{
			// Linking each child to its parent here is what lets getParent answer for that child
			// later.
			group.setParent(parent);
		}
		SessionManager.closeSession(InventGroup.class);
		return children.toArray();
	}

	public Object getParent(Object element)
	{
		log.trace("getParent");
		return ((InventGroup) element).getParent();
	}

	public boolean hasChildren(Object element)
	{
		log.trace("hasChildren");
		if (getChildren(element).length > 0)
		{
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement)
	{
		log.trace("getElements");
		// Both a null and a zero parent code count as a top-level group.
		return ModelActivator.getDefault().getModelProvider().getDirectoryModel(cl).findByHSQL("from InventGroup where parentgroupcode is null or parentgroupcode=0", null).toArray();
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		log.trace("input changed");
		// A new input always redraws the tree from getElements.
		viewer.refresh();

	}
}
