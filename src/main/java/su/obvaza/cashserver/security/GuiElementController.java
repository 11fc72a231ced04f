package su.obvaza.cashserver.security;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Применяет права текущего пользователя к элементам интерфейса.
 * <p>
 * Пользователь без ролей (или с ролями без прав) видит всё. Иначе элемент доступен на уровне,
 * который ему дают роли пользователя (наибольший): 0 - скрыт, 1 - виден, но недоступен,
 * 2 - доступен. Уровень элемента не ниже уровня любого его вложенного элемента (право на поле
 * даёт право на окно). Перспективы и окна, которых нет в ролях, скрыты; поля окна ограничиваются,
 * только если роли называют это окно или его поля.
 */
public class GuiElementController {

	private static final Logger log = LoggerFactory.getLogger(GuiElementController.class);

	@Autowired
	private ManagedWebUserSource webUserSource;

	public GuiElementController() {
	}

	public void setWebUserSource(ManagedWebUserSource webUserSource) {
		this.webUserSource = webUserSource;
	}

	/** Уровни доступа по id объекта безопасности; null - ограничений нет. */
	private Map<String, Integer> readLevels() {
		return readLevels(null);
	}

	/**
	 * @param parents сюда попадают id объектов, у которых в ролях есть вложенные (поля окна)
	 */
	private Map<String, Integer> readLevels(Set<String> parents) {
		WebUser user = webUserSource == null ? null : webUserSource.getCurrentUser();
		if (user == null || user.getSecurityRoles() == null) {
			return null;
		}
		Map<String, Integer> levels = new HashMap<String, Integer>();
		boolean restricted = false;
		for (SecurityRole role : user.getSecurityRoles()) {
			if (role == null || role.getPermissions() == null) {
				continue;
			}
			for (SecurityPermission permission : role.getPermissions()) {
				if (permission == null || permission.getSecurityObject() == null) {
					continue;
				}
				restricted = true;
				int level = permission.getPermission() == null ? 0 : permission.getPermission();
				for (SecurityObject object = permission.getSecurityObject(); object != null; object = object.getParent()) {
					Integer old = levels.get(object.getId());
					if (old == null || old < level) {
						levels.put(object.getId(), level);
					}
					if (parents != null && object != permission.getSecurityObject()) {
						parents.add(object.getId());
					}
				}
			}
		}
		return restricted ? levels : null;
	}

	private static int level(Map<String, Integer> levels, String id) {
		Integer level = levels.get(id);
		return level == null ? SecurityPermission.HIDDEN : level;
	}

	/** Доступна ли перспектива (или окно) с данным id. */
	public boolean hasRightsPerspective(String id) {
		Map<String, Integer> levels = readLevels();
		return levels == null || level(levels, id) > SecurityPermission.HIDDEN;
	}

	/**
	 * Показывает кнопки перспектив, подходящие к режиму (касса/сервер), версии БД и правам;
	 * остальные скрывает.
	 */
	public void applyRightsPerspective(List<Button> buttons, boolean isCashServer, boolean isVisiblePicklistPerspective) {
		Map<String, Integer> levels = readLevels();
		for (Button button : buttons) {
			if (button.isDisposed()) {
				continue;
			}
			IPerspectiveDescriptor perspective = (IPerspectiveDescriptor) button.getData();
			String id = perspective == null ? null : perspective.getId();
			boolean visible = Boolean.TRUE.equals(button.getData(isCashServer ? "server" : "cash"))
					&& !Boolean.FALSE.equals(button.getData("dbVersionValid"))
					&& (levels == null || id == null || level(levels, id) > SecurityPermission.HIDDEN);
			if (id != null && id.endsWith(".PicklistPerspective")) {
				visible &= isVisiblePicklistPerspective;
			}
			setVisible(button, visible);
		}
	}

	/**
	 * Скрывает или блокирует поля окна (панели): если роли называют поля окна - по их уровням
	 * (не названные скрыты), если только само окно - все поля по уровню окна.
	 */
	public void applyRights(Class<?> clazz, Object object) {
		Set<String> parents = new HashSet<String>();
		Map<String, Integer> levels = readLevels(parents);
		if (levels == null || object == null) {
			return;
		}
		String classId = clazz.getName();
		SecurityKey classKey = clazz.getAnnotation(SecurityKey.class);
		if (classKey != null && !classKey.id().isEmpty()) {
			classId = classKey.id();
		}
		boolean byField = parents.contains(classId) || parents.contains(clazz.getName());
		if (!byField && !levels.containsKey(classId)) {
			log.trace("no rights for {}, nothing restricted", classId);
			return;
		}
		// поля класса и его родителя - те же, что попадают в дерево прав
		for (Class<?> c : new Class<?>[] { clazz, clazz.getSuperclass() }) {
			if (c == null) {
				continue;
			}
			for (Field field : c.getDeclaredFields()) {
				SecurityKey key = field.getAnnotation(SecurityKey.class);
				if ((key != null && key.ignore()) || !isSecured(field.getType())
						|| "shell".equals(field.getName()) || "parent".equals(field.getName())) {
					continue;
				}
				String name = key != null && !key.id().isEmpty() ? key.id() : field.getName();
				applyLevel(field, object, level(levels, byField ? clazz.getName() + "." + name : classId));
			}
		}
	}

	/** Те же типы полей, что попадают в дерево прав (SecurityObjectManagerImpl). */
	private static boolean isSecured(Class<?> type) {
		return Control.class.isAssignableFrom(type) || ComboViewer.class.equals(type) || IAction.class.isAssignableFrom(type);
	}

	private void applyLevel(Field field, Object object, int level) {
		if (level >= SecurityPermission.FULL) {
			return;
		}
		Object value;
		try {
			field.setAccessible(true);
			value = field.get(object);
		} catch (Exception e) {
			log.trace("field {} is not readable: {}", field, e.getMessage());
			return;
		}
		if (value instanceof ComboViewer) {
			value = ((ComboViewer) value).getControl();
		}
		if (value instanceof Control && !((Control) value).isDisposed()) {
			if (level == SecurityPermission.HIDDEN) {
				setVisible((Control) value, false);
			} else {
				((Control) value).setEnabled(false);
			}
		} else if (value instanceof IAction) {
			((IAction) value).setEnabled(false);
		}
	}

	private static void setVisible(Control control, boolean visible) {
		control.setVisible(visible);
		if (control.getLayoutData() instanceof GridData) {
			((GridData) control.getLayoutData()).exclude = !visible;
		}
	}
}
