/*
 * Edits a WebUser through a login field, a password field, two role tables with move buttons, and
 * a tree of the rights that the assigned roles grant. initialize builds the widgets and puts a
 * mutable copy of the user's roles back into the model. Both tables, the move buttons and
 * refreshRoles all work on that one list. Every move ends in refreshRoles, which rebuilds the
 * rights map the tree displays and refreshes all three viewers. Field binding is left to
 * initDefaulBinding, called from bindValues.
 */
package ru.selnedor.artixadmin.editors.webuser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeColumn;

import ru.selnedor.artixadmin.provider.security.AvailableSecurityRoleContentProvider;
import ru.selnedor.artixadmin.provider.webuser.RightsContentProvider;
import ru.selnedor.artixadmin.provider.webuser.RightsLabelProvider;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;

@SecurityKey(title = "Администрирование. Пользователи")
public class WebUserEditPanel extends EditorComposite<WebUser> {

    /**
     * The label and the text field share the id "name", and only the label carries a title; the
     * password pair below follows the same pattern.
     */
    @SecurityKey(title = "Логин", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Пароль", id = "password")
    private Label passwordLabel;
    @SecurityKey(id = "password")
    private Text passwordField;

    /**
     * Its input is the assigned-role list, and AvailableSecurityRoleContentProvider decides which
     * rows it shows.
     */
    private TableViewer availableRoles;

    /**
     * ArrayContentProvider over the same list shows exactly the assigned roles, in list order.
     */
    private TableViewer chosenRoles;

    /**
     * Both buttons are built by createMoveButton: addRole adds the roles selected in
     * availableRoles, and delRole removes the roles selected in chosenRoles.
     */
    @SecurityKey(title = "Назначить роль", id = "addRole")
    private Button addRole;

    @SecurityKey(title = "Удалить роль", id = "delRole")
    private Button delRole;

    /**
     * Reads the rights map through RightsContentProvider. That map is a LinkedHashMap from role
     * name to an object-title-to-level map, so roles appear in assignment order.
     */
    private TreeViewer rightsTree;

    /** The user's roles (the model's list). */
    private List<SecurityRole> roles;

    /** What the user's roles grant: role name to the titles of its security objects with their levels. */
    private final Map<String, Map<String, Integer>> rights = new LinkedHashMap<String, Map<String, Integer>>();

    public WebUserEditPanel(Composite parent, int style, WebUser model) {
        super(parent, style, WebUser.class, model);
    }

    @Override
    public void initialize() {
        // Two columns: a label and its field share a row, and the wider parts below span both
        // columns.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Логин:");
        nameField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameField);

        passwordLabel = new Label(this, SWT.NONE);
        passwordLabel.setText("Пароль:");
        passwordField = new Text(this, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(passwordField);

        // A null role set on the model yields an empty list rather than a null one.
        roles = new ArrayList<SecurityRole>();
        if (getModel().getSecurityRoles() != null) {
            roles.addAll(getModel().getSecurityRoles());
        }
        // From here on the model holds this same list, so every add or remove through the buttons
        // changes the edited user's roles directly.
        getModel().setSecurityRoles(roles);

        Composite rolesComposite = new Composite(this, SWT.NONE);
        // Three columns: the available table, a column of buttons, and the assigned table. The
        // three labels fill the header row.
        GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(3).applyTo(rolesComposite);
        GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(rolesComposite);
        new Label(rolesComposite, SWT.NONE).setText("Доступные роли:");
        // This empty label keeps the header cell above the button column.
        new Label(rolesComposite, SWT.NONE);
        new Label(rolesComposite, SWT.NONE).setText("Назначенные роли:");

        availableRoles = new TableViewer(rolesComposite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
        availableRoles.setContentProvider(new AvailableSecurityRoleContentProvider());
        availableRoles.setLabelProvider(new LabelProvider());
        // The input is the assigned list, not a catalogue of every role.
        availableRoles.setInput(roles);
        GridDataFactory.fillDefaults().grab(true, true).hint(200, 120).applyTo(availableRoles.getControl());

        Composite buttonGroup = new Composite(rolesComposite, SWT.NONE);
        GridLayoutFactory.swtDefaults().applyTo(buttonGroup);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(buttonGroup);
        // The right arrow assigns roles and the left arrow removes them. The boolean picks both
        // the source table and the operation.
        addRole = createMoveButton(buttonGroup, "plane/16x16/navigate_right", "Назначить роль", true);
        delRole = createMoveButton(buttonGroup, "plane/16x16/navigate_left", "Удалить роль", false);

        chosenRoles = new TableViewer(rolesComposite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
        chosenRoles.setContentProvider(ArrayContentProvider.getInstance());
        chosenRoles.setLabelProvider(new LabelProvider());
        chosenRoles.setInput(roles);
        GridDataFactory.fillDefaults().grab(true, true).hint(200, 120).applyTo(chosenRoles.getControl());

        Label rightsLabel = new Label(this, SWT.NONE);
        rightsLabel.setText("Права назначенных ролей:");
        GridDataFactory.fillDefaults().span(2, 1).applyTo(rightsLabel);
        rightsTree = new TreeViewer(this, SWT.BORDER | SWT.FULL_SELECTION);
        rightsTree.getTree().setHeaderVisible(true);
        rightsTree.getTree().setLinesVisible(true);
        TreeColumn column = new TreeColumn(rightsTree.getTree(), SWT.LEFT);
        column.setText("Роль и элемент");
        column.setWidth(350);
        column = new TreeColumn(rightsTree.getTree(), SWT.CENTER);
        column.setText("Полный доступ");
        column.setWidth(110);
        // The provider receives the map together with its live keySet view, so refreshRoles must
        // clear and refill this same map and never replace it.
        rightsTree.setContentProvider(new RightsContentProvider(rights, rights.keySet()));
        rightsTree.setLabelProvider(new RightsLabelProvider());
        rightsTree.setInput(rights);
        GridDataFactory.fillDefaults().grab(true, true).span(2, 1).hint(460, 180).applyTo(rightsTree.getControl());
        // Fills the rights map for the roles the user already has and refreshes the viewers.
        refreshRoles();
    }

    private Button createMoveButton(Composite parent, String image, String toolTip, final boolean add) {
        Button button = new Button(parent, SWT.PUSH);
        button.setImage(ObvazaAdminImages.getDefault().getImageDescriptor(image).createImage());
        button.setToolTipText(toolTip);
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Takes every selected row of the source table. A removal drops the first equal
                // element for each selected role, so selecting three assigned roles removes all
                // three.
                for (Object role : ((IStructuredSelection) (add ? availableRoles : chosenRoles).getSelection()).toList()) {
                    if (add) {
                        roles.add((SecurityRole) role);
                    } else {
                        roles.remove(role);
                    }
                }
                // Refreshes once after the whole batch, so the tables and the rights tree change
                // together.
                refreshRoles();
            }
        });
        GridDataFactory.fillDefaults().grab(true, true).applyTo(button);
        return button;
    }

    /**
     * Rebuilds the rights map from scratch on every call, so it always matches the current role
     * list.
     */
    private void refreshRoles() {
        rights.clear();
        for (SecurityRole role : roles) {
            // The TreeMap sorts object titles alphabetically. If two permissions of one role
            // resolve to the same title, the later one's level overwrites the earlier one.
            Map<String, Integer> roleRights = new TreeMap<String, Integer>();
            if (role.getPermissions() != null) {
                for (SecurityPermission permission : role.getPermissions()) {
                    // Null permissions, and permissions without a security object, are skipped.
                    if (permission != null && permission.getSecurityObject() != null) {
                        roleRights.put(title(permission.getSecurityObject()), permission.getPermission());
                    }
                }
            }
            // Keys are role names, so two roles with the same name collapse into one entry, and
            // the later role's rights replace the earlier one's.
            rights.put(role.getName(), roleRights);
        }
        // The tables and the tree are refreshed only after the map is complete.
        availableRoles.refresh();
        chosenRoles.refresh();
        rightsTree.refresh();
    }

    /** The titles of the object and its parents, from the root: "Кнопки меню. Страны". */
    private static String title(SecurityObject object) {
        // A null or empty title falls back to the object's id.
        String title = StringUtils.defaultIfEmpty(object.getTitle(), object.getId());
        // Recurses up the parent chain and joins titles root-first with ". ". For example, a child
        // "Страны" under a root "Кнопки меню" gives "Кнопки меню. Страны".
        return object.getParent() == null ? title : title(object.getParent()) + ". " + title;
    }

    @Override
    public void bindValues() {
        // Binding of the annotated fields is left entirely to the inherited initDefaulBinding.
        initDefaulBinding();
    }
}
