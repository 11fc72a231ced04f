/*
 * Loads the shop tree from the cash server with one GET of "cashtree" and answers tree queries
 * over it. Every query goes through tree(), which loads the tree lazily on first use; refresh
 * replaces the cached tree. Each load links groups to their parent group objects once. Children
 * are found by scanning the lists: groups by parent object identity, middle servers by parent
 * group id, shops by parent type and id.
 */
package su.obvaza.cashserver.cashtree.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import su.obvaza.cashserver.cashtree.domain.Category;
import su.obvaza.cashserver.cashtree.domain.Group;
import su.obvaza.cashserver.cashtree.domain.MiddleServer;
import su.obvaza.cashserver.cashtree.domain.ParentType;
import su.obvaza.cashserver.cashtree.domain.Shop;
import su.obvaza.cashserver.rest.client.IClientGetter;

/**
 * Дерево магазинов кассового сервера (GET cashtree): группы, МКС, магазины, категории.
 */
public class TreeModel {

	/** Ответ сервера на cashtree. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CashTree {
		public List<Group> groups = new ArrayList<Group>();
		public List<MiddleServer> middleServers = new ArrayList<MiddleServer>();
		public List<Shop> shops = new ArrayList<Shop>();
		public List<Category> categories = new ArrayList<Category>();
	}

	@Autowired
	private IClientGetter clientGetter;

	/**
	 * Null until the first refresh. It is set only after the new tree's groups are linked, so the
	 * tree in use is not half-linked.
	 */
	private CashTree tree;

	public TreeModel() {
	}

	public void setClientGetter(IClientGetter clientGetter) {
		this.clientGetter = clientGetter;
	}

	/** Перечитывает дерево с сервера. */
	public synchronized void refresh() {
		CashTree loaded = clientGetter.getClient().getInvoker().invokeGet("cashtree", CashTree.class);
		// A null response becomes an empty tree, so queries return empty lists instead of failing.
		if (loaded == null) {
			loaded = new CashTree();
		}
		// The first pass indexes groups by id, so the second pass can link each group to its
		// parent whatever the order of the response. If two groups share an id, the later one wins
		// in the map. A parent id missing from the map leaves parentGroup null, which makes that
		// group a root.
		Map<String, Group> groups = new HashMap<String, Group>();
		for (Group group : loaded.groups) {
			groups.put(group.getId(), group);
		}
		for (Group group : loaded.groups) {
			group.setParentGroup(group.getParentGroupId() == null ? null : groups.get(group.getParentGroupId()));
		}
		tree = loaded;
	}

	private synchronized CashTree tree() {
		if (tree == null) {
			refresh();
		}
		return tree;
	}

	/** Корневые группы кластера (clusterId null - всех). */
	public List<Object> getRootGroups(String clusterId) {
		List<Object> result = new ArrayList<Object>();
		// A root group is any group whose parent object is null, including one whose parent id was
		// not found. A null clusterId matches every cluster.
		for (Group group : tree().groups) {
			if (group.getParentGroup() == null && (clusterId == null || StringUtils.equals(clusterId, group.getClusterId()))) {
				result.add(group);
			}
		}
		return result;
	}

	/** Корни дерева: корневые группы кластера, МКС вне групп, категории. */
	public List<Object> getRoots(String clusterId) {
		// Middle servers outside groups and all categories are added without a cluster check, so
		// only groups are filtered by cluster.
		List<Object> result = getRootGroups(clusterId);
		for (MiddleServer server : tree().middleServers) {
			if (server.getParentGroupId() == null) {
				result.add(server);
			}
		}
		result.addAll(tree().categories);
		return result;
	}

	public List<Object> getShops() {
		// Returns a copy, so callers can change the list without touching the cached tree.
		return new ArrayList<Object>(tree().shops);
	}

	public List<Object> getChildren(Object parent) {
		List<Object> result = new ArrayList<Object>();
		// A group's children come in this order: child groups, then middle servers in the group,
		// then shops whose parent is the group. A middle server gets only its shops. Any other
		// object, such as a shop or category, gets an empty list.
		if (parent instanceof Group) {
			String id = ((Group) parent).getId();
			for (Group group : tree().groups) {
				// Compared by identity, which works because parentGroup was set from this same
				// loaded tree. After a refresh, a Group object kept from an older tree finds no
				// child groups.
				if (group.getParentGroup() == parent) {
					result.add(group);
				}
			}
			for (MiddleServer server : tree().middleServers) {
				if (id.equals(server.getParentGroupId())) {
					result.add(server);
				}
			}
			addShops(result, ParentType.GROUP, id);
		} else if (parent instanceof MiddleServer) {
			addShops(result, ParentType.MIDDLE_SERVER, ((MiddleServer) parent).getId());
		}
		return result;
	}

	private void addShops(List<Object> result, ParentType type, String id) {
		// Shops without a parentObject are skipped. The parent id must not be null, since equals
		// is called on it.
		for (Shop shop : tree().shops) {
			if (shop.getParentObject() != null && type == shop.getParentObject().getParentType()
					&& id.equals(shop.getParentObject().getId())) {
				result.add(shop);
			}
		}
	}
}
