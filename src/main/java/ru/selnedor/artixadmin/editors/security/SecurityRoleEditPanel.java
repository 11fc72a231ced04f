/*
 * Edits a security role through a name field and two filtered trees: one of security objects not
 * yet granted, and one of granted permissions. Buttons sit between the trees. Two sets are the
 * trees' inputs, so each move changes the sets in place, writes a copy of the chosen set into the
 * role with setPermissions, and refreshes both viewers. readRights fills the sets from the
 * repository and from the stored role, and the reread button runs it again after the security
 * object manager has finished inside a progress dialog. Moving an object also moves its ancestors
 * and descendants, and the chosen tree's third column cycles a permission's level.
 */
package ru.selnedor.artixadmin.editors.security;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.artixadmin.Caller;
import ru.selnedor.artixadmin.SecurityObjectManager;
import ru.selnedor.artixadmin.provider.security.SecurityObjectContentProvider;
import ru.selnedor.artixadmin.provider.security.SecurityObjectLabelProvider;
import ru.selnedor.artixadmin.provider.security.SecurityPermissionContentProvider;
import ru.selnedor.artixadmin.provider.security.SecurityPermissionLabelProvider;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.repository.SecurityObjectRepository;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.validator.JSR303Validator;

/**
 * Composite editor for a SecurityRole whose move handlers keep availableRights and chosenRights
 * complementary: an object is either offered or granted, except ancestors that still have granted
 * children.
 */
@SecurityKey(title = "Роли и безопасность")
public class SecurityRoleEditPanel extends EditorComposite<SecurityRole> {
	private static final Logger log = LoggerFactory
			.getLogger(SecurityRoleEditPanel.class);

	/**
	 * The tree viewer chosen rights.
	 */
	@SecurityKey(title = "Дерево выбранных прав", id = "treeChosen")
	private FilteredTree treeViewerChosenRights;

	/**
	 * The tree viewer available rights.
	 */
	@SecurityKey(title = "Дерево доступных прав", id = "treeAvailable")
	private FilteredTree treeViewerAvailableRights;

	/**
	 * Security objects shown in the available tree; the same instance is the viewer input, so
	 * refresh alone shows changes made to it.
	 */
	private Set<SecurityObject> availableRights = new HashSet<SecurityObject>();

	/**
	 * Granted permissions, handed both to the chosen tree's content provider and to its viewer as
	 * input; every handler copies it into the model after changing it.
	 */
	private Set<SecurityPermission> chosenRights = new HashSet<SecurityPermission>();

	/**
	 * Rereads the available security objects.
	 */
	@SecurityKey(title = "Обновить", id = "eread")
	private Button rereadSecurityObjectButton;

	/**
	 * The role name label.
	 */
	@SecurityKey(title = "Наименование роли", id = "login")
	private Label labelLogin;

	/**
	 * The role name field.
	 */
	@SecurityKey(id = "login")
	private Text name;

	/**
	 * Adds the to role.
	 */
	@SecurityKey(title = "Добавить роль", id = "addToRole")
	private Button addToRole;

	/**
	 * Del to role.
	 */
	@SecurityKey(title = "Удалить роль", id = "delToRole")
	private Button delToRole;

	/**
	 * Adds the all to role.
	 */
	@SecurityKey(title = "Добавить все роли", id = "addAllToRole")
	private Button addAllToRole;

	/**
	 * Del all to role.
	 */
	@SecurityKey(title = "Удалить все роли", id = "delAllToRole")
	private Button delAllToRole;

	/**
	 * Builds the widgets directly and loads no rights, so both sets start empty.
	 */
	public SecurityRoleEditPanel(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * The model must be non-null because readRights reads its name; rights are loaded after the
	 * superclass constructor returns.
	 */
	public SecurityRoleEditPanel(Composite parent, int style,
			SecurityRole model) {
		super(parent, style, SecurityRole.class, model);
		readRights(model);
	}

	/**
	 * The sets are not cleared first, so a second call from the reread task merges into what is
	 * already there.
	 */
	private void readRights(SecurityRole model) {
		SecurityObjectRepository securityObjectRepository = ObvazaAdminActivator
				.getDefault().getBeanByClass(SecurityObjectRepository.class);
		// Loads the stored copy of the role by name to get its permissions; it is null for a role
		// not yet stored, and then nothing is pre-granted.
		SecurityRole withPermissions = (SecurityRole) ModelActivator.getDefault()
				.getModelProvider().getDirectoryModel(SecurityRole.class)
				.getById(model.getName());

		availableRights.addAll(securityObjectRepository.findAll());
		if (withPermissions != null) {
			chosenRights.addAll(withPermissions.getPermissions());
		}
		// Drops from the offer list each granted object whose parent exists and is not the
		// EditorComposite node; permissions with a null object are skipped.
		for (SecurityPermission permission : chosenRights) {
			if (permission != null
					&& permission.getSecurityObject() != null
					&& permission.getSecurityObject().getParent() != null
					&& !permission
							.getSecurityObject()
							.getParent()
							.getId()
							.equals("su.obvaza.yuki.editors.EditorComposite")) {
				log.trace("remove right:{}", permission.getSecurityObject());
				availableRights.remove(permission.getSecurityObject());
			}
		}
		List<SecurityObject> removeSecurityObjects = new ArrayList<SecurityObject>();

		// Second pass: removes every object that permissionsContainsSecurityObject matches, which
		// also covers objects granted under the EditorComposite parent; collected first because
		// the set cannot be changed while it is iterated.
		for (SecurityObject object : availableRights) {
			if (permissionsContainsSecurityObject(object)) {
				removeSecurityObjects.add(object);
			}
		}
		availableRights.removeAll(removeSecurityObjects);

		List<SecurityObject> addSecurityObjects = new ArrayList<SecurityObject>();

		// Re-adds the direct parent of each remaining object so it has a node to hang under. Only
		// one level is added: a re-added parent's own parent is not checked in this pass.
		for (SecurityObject object : availableRights) {
			if (object.getParent() != null
					&& !addSecurityObjects.contains(object.getParent())
					&& !availableRights.contains(object.getParent())) {
				addSecurityObjects.add(object.getParent());
			}
		}
		availableRights.addAll(addSecurityObjects);
	}

	/**
	 * True only when some permission references this exact object and that object has a parent, so
	 * granted root objects still count as available.
	 */
	private boolean permissionsContainsSecurityObject(
			SecurityObject securityObject) {
		for (SecurityPermission permission : chosenRights) {
			if (permission != null
					&& permission.getSecurityObject() != null
					&& permission.getSecurityObject().equals(securityObject)
					&& permission.getSecurityObject().getParent() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first collection of every descendant reachable through objects in availableRights; a
	 * branch whose intermediate node is not in the set is not reached, and order follows HashSet
	 * iteration.
	 */
	private void fillChildSecurityObjects(
			List<SecurityObject> childSecurityObjects,
			SecurityObject parentObject) {
		for (SecurityObject object : availableRights) {
			if (object.getParent() != null
					&& object.getParent().equals(parentObject)) {
				childSecurityObjects.add(object);
				fillChildSecurityObjects(childSecurityObjects, object);
			}
		}

	}

	private List<SecurityObject> getChildSecurityObjects(
			SecurityObject parentObject) {
		List<SecurityObject> childSecurityObjects = new ArrayList<SecurityObject>();
		fillChildSecurityObjects(childSecurityObjects, parentObject);
		return childSecurityObjects;
	}

	/**
	 * Checks direct children only, among objects still offered.
	 */
	private boolean hasChildSecurityObjects(SecurityObject parentObject) {
		for (SecurityObject object : availableRights) {
			if (object.getParent() != null
					&& object.getParent().equals(parentObject)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks up from the object, granting each ancestor at level 0 and removing it from the offer
	 * list once it has no offered child left. Example: granting C under B under A adds permissions
	 * for B and A, and B leaves the available tree only if C was its last offered child.
	 */
	private void moveParentSecurityObjects(SecurityObject securityObject) {
		if (securityObject.getParent() != null) {
			chosenRights.add(new SecurityPermission(securityObject.getParent(),
					0));
			if (!hasChildSecurityObjects(securityObject.getParent())) {
				availableRights.remove(securityObject.getParent());
			}
			moveParentSecurityObjects(securityObject.getParent());
		}
	}

	/**
	 * Mirror of fillChildSecurityObjects over granted permissions, recursing through each child
	 * permission's object.
	 */
	private void fillChildSecurityPermissions(
			List<SecurityPermission> childSecurityPermissions,
			SecurityObject parentObject) {
		for (SecurityPermission object : chosenRights) {
			if (object.getSecurityObject() != null
					&& object.getSecurityObject().getParent() != null
					&& object.getSecurityObject().getParent()
							.equals(parentObject)) {
				childSecurityPermissions.add(object);
				fillChildSecurityPermissions(childSecurityPermissions,
						object.getSecurityObject());
			}
		}

	}

	private List<SecurityPermission> getChildSecurityPermissions(
			SecurityObject parentObject) {
		List<SecurityPermission> childSecurityPermissions = new ArrayList<SecurityPermission>();
		fillChildSecurityPermissions(childSecurityPermissions, parentObject);
		return childSecurityPermissions;
	}

	/**
	 * True if any granted permission's object has this object as its direct parent.
	 */
	private boolean hasChildSecurityPermissions(SecurityObject parentObject) {
		for (SecurityPermission object : chosenRights) {
			if (object.getSecurityObject() != null
					&& object.getSecurityObject().getParent() != null
					&& object.getSecurityObject().getParent()
							.equals(parentObject)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks up from a revoked object, putting each ancestor back in the offer list and dropping
	 * the ancestor's own permission once no granted child remains under it.
	 */
	private void moveParentSecurityPermissions(SecurityObject securityObject) {
		if (securityObject.getParent() != null) {
			availableRights.add(securityObject.getParent());
			if (!hasChildSecurityPermissions(securityObject.getParent())) {
				// drop the parent's permission whatever level it was set to
				chosenRights.removeAll(Arrays.asList(new SecurityPermission(
						securityObject.getParent(),
						0),
						new SecurityPermission(securityObject.getParent(),
								1),
						new SecurityPermission(securityObject.getParent(),
								2)));
			}
			moveParentSecurityPermissions(securityObject.getParent());
		}
	}

	/**
	 * Only the first selected element is used, and its type decides the direction: a
	 * SecurityObject is granted and a SecurityPermission is revoked, whichever button was pressed.
	 */
	private void moveSelectionPermission(IStructuredSelection selection) {
		if (selection.getFirstElement() != null) {
			if (selection.getFirstElement() instanceof SecurityObject) {
				SecurityObject securityObject = (SecurityObject) selection
						.getFirstElement();
				// Grants at level 0 and removes the object before handling ancestors, so
				// hasChildSecurityObjects no longer counts the selection when deciding whether the
				// parent can leave the offer list.
				chosenRights.add(new SecurityPermission(securityObject,
						0));
				availableRights.remove(securityObject);
				moveParentSecurityObjects(securityObject);
				// Descendants are collected from availableRights before any are removed, then each
				// is granted at level 0 as well.
				for (SecurityObject object : getChildSecurityObjects(securityObject)) {
					chosenRights.add(new SecurityPermission(object,
							0));
					availableRights.remove(object);
				}
			} else if (selection.getFirstElement() instanceof SecurityPermission) {
				SecurityPermission securityPermission = (SecurityPermission) selection
						.getFirstElement();
				availableRights.add(securityPermission.getSecurityObject());
				// Removed from the chosen set before walking up, so the parent's
				// remaining-children check does not count the revoked permission.
				chosenRights.remove(securityPermission);
				moveParentSecurityPermissions(securityPermission
						.getSecurityObject());
				// Every descendant permission is revoked too and its object returned to the offer
				// list.
				for (SecurityPermission permission : getChildSecurityPermissions(securityPermission
						.getSecurityObject())) {
					chosenRights.remove(permission);
					availableRights.add(permission.getSecurityObject());
				}
			}
			((SecurityRole) getModel())
					.setPermissions(new ArrayList<SecurityPermission>(
							chosenRights));
			// Both viewers are refreshed because a move changes both sets.
			treeViewerChosenRights.getViewer().refresh();
			treeViewerAvailableRights.getViewer().refresh();
		}
	}

	@Override
	public void initialize() {
		// Three columns: the available tree, the button column and the chosen tree. The reread
		// button fills the first cell alone, because the name row spans all three columns and so
		// wraps to the next row.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(this);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		rereadSecurityObjectButton = new Button(this, SWT.PUSH);
		rereadSecurityObjectButton.setText("Обновить дерево доступных прав");
		// Read on the UI thread while the panel is built, because the progress task runs on
		// another thread.
		final String connectionId = ObvazaAdminContextHolder.getConnectionId();

		// Runs the security object manager with a progress callback, then rebuilds the sets from
		// the current model.
		IRunnableWithProgress updateRole = new IRunnableWithProgress() {

			@Override
			public void run(final IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// Sets the connection id captured in initialize on the worker thread before the
				// manager is called.
				ObvazaAdminContextHolder.setConnectionId(connectionId);
				// The total of 4000 matches the "~4000" in the task name; each callback adds one
				// unit of work, for example count 250 shows "Обработка 250 из ~4000.".
				monitor.beginTask("Обновляется дерево прав", 4000);
				ObvazaAdminActivator
						.getDefault()
						.getBeanByClass(SecurityObjectManager.class)
						.persistAddSecurityObjects(new Caller() {
							@Override
							public void worked(int count) {
								monitor.setTaskName("Обработка " + count
										+ " из ~4000.");
								monitor.worked(1);
								log.info("update progress:{}", count);
							}
						});
				readRights((SecurityRole) getModel());
				monitor.done();
			}
		};

		// run(true, false, …) forks the task off the UI thread and offers no cancel; any failure
		// is only logged, and the available tree is reset to its set and refreshed either way.
		rereadSecurityObjectButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					new ProgressMonitorDialog(getShell()).run(true, false,
							updateRole);
				} catch (Exception ex) {
					log.error(ex.getMessage(), ex);
				}
				treeViewerAvailableRights.getViewer().setInput(availableRights);
				treeViewerAvailableRights.getViewer().refresh();
				super.widgetSelected(e);
			}
		});

		// Row of its own, two inner columns, spanning all three outer columns: the label, then a
		// text field that grabs the spare width.
		Composite nameComposit = new Composite(this, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2)
				.applyTo(nameComposit);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL)
				.grab(true, false).span(3, 1).applyTo(nameComposit);

		labelLogin = new Label(nameComposit, SWT.NONE);
		labelLogin.setText("Наименование роли:");
		name = new Text(nameComposit, SWT.BORDER);
		name.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false, 1, 1));
		// Role names are limited to 200 characters at input.
		name.setTextLimit(200);

		// Spans the first two columns so the chosen label lands above the chosen tree.
		Label availableRightsLabel = new Label(this, SWT.NONE);
		availableRightsLabel.setText("Доступные поля:");
		GridDataFactory.fillDefaults().span(2, 1).applyTo(availableRightsLabel);

		Label chosenRightsLabel = new Label(this, SWT.NONE);
		chosenRightsLabel.setText("Назначенные поля:");
		GridDataFactory.fillDefaults().applyTo(chosenRightsLabel);

		// PatternFilter lets the user filter the tree by typed text; the tree's input is
		// availableRights itself.
		treeViewerAvailableRights = new FilteredTree(this, SWT.BORDER
				| SWT.FULL_SELECTION, new PatternFilter(), true);
		treeViewerAvailableRights.getViewer().setContentProvider(
				new SecurityObjectContentProvider());
		treeViewerAvailableRights.getViewer().setLabelProvider(
				new SecurityObjectLabelProvider());
		treeViewerAvailableRights.getViewer().setInput(availableRights);
		Tree availableTree = treeViewerAvailableRights.getViewer().getTree();
		availableTree.setLinesVisible(true);
		availableTree.setHeaderVisible(true);
		TreeColumn column = new TreeColumn(availableTree, SWT.LEFT);
		column.setText("Элемент");
		column.setWidth(220);
		availableTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true, 1, 1));
		TreeColumn column3 = new TreeColumn(availableTree, SWT.LEFT);
		column3.setText("Название");
		column3.setWidth(200);
		treeViewerAvailableRights.getViewer().refresh();

		Composite buttonGroup = new Composite(this, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(buttonGroup);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(buttonGroup);

		// Both single-move buttons read the selection of a different tree but share
		// moveSelectionPermission.
		addToRole = new Button(buttonGroup, SWT.PUSH);
		addToRole
				.setImage(ObvazaAdminImages.getDefault()
						.getImageDescriptor("plane/16x16/navigate_right")
						.createImage());
		addToRole.setToolTipText("Назначить право");
		addToRole.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) treeViewerAvailableRights
						.getViewer().getSelection();
				moveSelectionPermission(selection);
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(addToRole);

		delToRole = new Button(buttonGroup, SWT.PUSH);
		delToRole
				.setImage(ObvazaAdminImages.getDefault()
						.getImageDescriptor("plane/16x16/navigate_left")
						.createImage());
		delToRole.setToolTipText("Удалить право");
		delToRole.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) treeViewerChosenRights
						.getViewer().getSelection();
				moveSelectionPermission(selection);
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(delToRole);

		addAllToRole = new Button(buttonGroup, SWT.PUSH);
		addAllToRole.setImage(ObvazaAdminImages.getDefault()
				.getImageDescriptor("plane/16x16/navigate_right2")
				.createImage());
		addAllToRole.setToolTipText("Назначить все права");
		// Grants every offered object, roots included, at level 0 and empties the offer list.
		addAllToRole.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				for (SecurityObject securityObject : availableRights) {
					chosenRights.add(new SecurityPermission(securityObject,
							0));
				}
				availableRights.clear();
				((SecurityRole) getModel())
						.setPermissions(new ArrayList<SecurityPermission>(
								chosenRights));
				treeViewerChosenRights.getViewer().refresh();
				treeViewerAvailableRights.getViewer().refresh();
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(addAllToRole);

		delAllToRole = new Button(buttonGroup, SWT.PUSH);
		delAllToRole.setImage(ObvazaAdminImages.getDefault()
				.getImageDescriptor("plane/16x16/navigate_left2")
				.createImage());
		delAllToRole.setToolTipText("Удалить все права");
		// Returns each granted permission's object to the offer list and revokes everything; any
		// levels set before are lost.
		delAllToRole.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				for (SecurityPermission securityPermission : chosenRights) {
					availableRights.add(securityPermission.getSecurityObject());
				}
				chosenRights.clear();
				((SecurityRole) getModel())
						.setPermissions(new ArrayList<SecurityPermission>(
								chosenRights));
				treeViewerChosenRights.getViewer().refresh();
				treeViewerAvailableRights.getViewer().refresh();
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(delAllToRole);

		// Its content provider also receives chosenRights.
		treeViewerChosenRights = new FilteredTree(this, SWT.BORDER
				| SWT.FULL_SELECTION, new PatternFilter(), true);
		treeViewerChosenRights.getViewer().setContentProvider(
				new SecurityPermissionContentProvider(chosenRights));
		treeViewerChosenRights.getViewer().setLabelProvider(
				new SecurityPermissionLabelProvider());
		treeViewerChosenRights.getViewer().setInput(chosenRights);
		Tree chosenTree = treeViewerChosenRights.getViewer().getTree();
		chosenTree.setLinesVisible(true);
		chosenTree.setHeaderVisible(true);
		TreeColumn column1 = new TreeColumn(chosenTree, SWT.LEFT);
		column1.setText("Элемент");
		column1.setWidth(200);
		TreeColumn column4 = new TreeColumn(chosenTree, SWT.LEFT);
		column4.setText("Название");
		column4.setWidth(150);
		TreeColumn column2 = new TreeColumn(chosenTree, SWT.RIGHT);
		column2.setText("Право");
		column2.setWidth(100);

		// The first two columns share property "0" and the third has "1"; with canModify below,
		// only the "Право" column is editable.
		treeViewerChosenRights.getViewer().setColumnProperties(
				new String[] { "0", "0", "1" });
		treeViewerChosenRights.getViewer().setCellModifier(new ICellModifier() {

					@Override
					public void modify(Object element, String property,
							Object value) {
						// JFace passes the TreeItem, not the model element, so the permission is
						// read from its data.
						if (((TreeItem) element).getData() instanceof SecurityPermission) {
							SecurityPermission elem = (SecurityPermission) ((TreeItem) element)
									.getData();
							// Permissions on root objects cannot be changed. The checkbox value is
							// ignored, and each edit advances the level: 0 becomes 1, 1 becomes 2,
							// and 2 or any other value goes back to 0.
							if (elem.getSecurityObject().getParent() != null) {
								// cycle the permission level 0 -> 1 -> 2 -> 0
								int right = 0;
								if (elem.getPermission().intValue() == 0) {
									right = 1;
								} else if (elem.getPermission().intValue() == 1) {
									right = 2;
								}
								// The element is taken out of the set before its level changes and
								// put back after, so removal looks it up with the state it had
								// when it was added.
								chosenRights.remove(elem);
								elem.setPermission(right);
								chosenRights.add(elem);
								((SecurityRole) getModel())
										.setPermissions(new ArrayList<SecurityPermission>(
												chosenRights));
								treeViewerChosenRights.getViewer().refresh();
							}
						}
					}

					@Override
					public Object getValue(Object element, String property) {
						// Text columns show an empty value to the editor and the checkbox column
						// always starts as true; the value does not decide the next level.
						if (property.equals("0")) {
							return "";
						} else {
							return true;
						}
					}

					@Override
					public boolean canModify(Object element, String property) {
						if (property.equals("1")) {
							return true;
						}
						return false;
					}
				});

		// One editor per column, in the same order as the column properties; only the third is
		// ever activated.
		treeViewerChosenRights.getViewer().setCellEditors(
				new CellEditor[] { new TextCellEditor(chosenTree),
						new TextCellEditor(chosenTree),
						new CheckboxCellEditor(chosenTree) });
		treeViewerChosenRights.getViewer().refresh();
		chosenTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				1, 1));
	}

	@Override
	public void bindValues() {
		// Binds the name field on each Modify event to the model's "name". Text is trimmed first
		// and then checked by the JSR 303 validator, which reports to the validator listener. The
		// null last argument gives the default strategy for model-to-field updates.
		getBindingContext().bindValue(
				SWTObservables.observeText(name, SWT.Modify),
				getDetailValue("name"),
				new UpdateValueStrategy()
						.setAfterConvertValidator(new JSR303Validator(
								(SecurityRole) getModel(), "name", name,
								getValidatorListener()))
						.setConverter(new StringToTrimStringConverter()), null);
	}

}
