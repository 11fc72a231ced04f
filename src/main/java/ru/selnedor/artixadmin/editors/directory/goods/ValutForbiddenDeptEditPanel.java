/*
 * Builds the editor panel where the user ticks departments (Dept) that may not be used with one
 * currency (Valut). It wires an anonymous MultiSelectCheckBoxTableViewer over PayForbiddance link
 * objects, telling it how to read and set the Valut and Dept side of each link and supplying a
 * department list with check boxes, filtered by name. The viewer is created only in initialize, so
 * getPayForbiddancesMap must not be called before initialize has run. The chosen changes are read
 * back as a map through getPayForbiddancesMap.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.view.directory.goods.DeptViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Dept;
import ru.selnedor.cashadmin.domain.PayForbiddance;
import ru.selnedor.cashadmin.domain.Valut;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Запрещенные отделы", parent = ValutEditPanel.class)
public class ValutForbiddenDeptEditPanel extends EditorComposite<Valut> {
	private static final Logger log = LoggerFactory.getLogger(ValutForbiddenDeptEditPanel.class);
	/**
	 * Name given to placeholder departments built for links whose department code matches no
	 * department; checkSecondaryOnEmpty recognises placeholders only by this exact string, so both
	 * must use this one constant.
	 */
	private static final String DEPT_NOT_FOUND_IN_DB_MESSAGE = "<Отдел с таким кодом не найден>";
	/**
	 * Assigned in createDeptValutListComposite, which initialize calls; null before that.
	 */
	private MultiSelectCheckBoxTableViewer<PayForbiddance, Valut, Dept> composite;

	public ValutForbiddenDeptEditPanel(Composite parent, int style, Valut model) {
		super(parent, style, Valut.class, model);
	}

	public ValutForbiddenDeptEditPanel(Composite parent, int style) {
		super(parent, style);
		// This constructor starts with a FillLayout; initialize later replaces it with a
		// one-column GridLayout.
		setLayout(new FillLayout(SWT.HORIZONTAL));
	}

	private void createDeptValutListComposite(Composite parent) {
		// Single-selection style, with the mode of the enclosing dialog and the panel's model cast
		// to Valut as the primary side.
		composite = new MultiSelectCheckBoxTableViewer<PayForbiddance, Valut, Dept>(SWT.SINGLE,
				getParentDialog().getDialogMode(), (Valut) getModel(), PayForbiddance.class, Dept.class) {

			@Override
			public Valut getPrimaryFromJoiting(PayForbiddance joiting) {
				return joiting.getValut();
			}

			@Override
			public Dept getSecondaryFromJoiting(PayForbiddance joiting) {
				return joiting.getDept();
			}

			@Override
			public PayForbiddance setPrimary(PayForbiddance joiting, Valut primary) {
				joiting.setValut(primary);
				return joiting;
			}

			@Override
			public PayForbiddance setSecondary(PayForbiddance joiting, Dept secondary) {
				joiting.setDept(secondary);
				return joiting;
			}

			@Override
			public String getTextForSelectedCheckBox() {
				return "Показать только запрещенные отделы";
			}

			@Override
			public String getTextForTopLabel() {
				return "Выберите отделы, использование которых нужно запретить для данной валюты:";
			}

			@Override
			public Dept createEmptySecondary(PayForbiddance payForbiddance) {
				// The instance comes from the class resolver rather than a constructor; copying
				// the link's deptcode keeps the stored code visible in the row while the name
				// marks it as not found.
				Dept dept = (Dept) LibActivator.getDefault().getActualClassResolver().getInstance(Dept.class);
				dept.setCode(payForbiddance.getDeptcode());
				dept.setName(DEPT_NOT_FOUND_IN_DB_MESSAGE);
				return dept;
			}

			@Override
			public boolean checkSecondaryOnEmpty(Dept secondary) {
				// A null department, or one with any other name, counts as a real department.
				if (secondary != null && DEPT_NOT_FOUND_IN_DB_MESSAGE.equals(secondary.getName()))
					return true;
				return false;
			}

			@Override
			public DirectoryTableViewPanel<Dept> getSecondaryPanel(Composite composite) {
				return new DeptViewPanel(composite, SWT.BORDER, true) {
					protected int getSelectionStyle() {
						// Adds a check box to each row on top of whatever selection style the
						// department panel already uses.
						return super.getSelectionStyle() | SWT.CHECK;
					}

					protected void createFilterMenu(Menu parent, Class<Dept> clazz, TableViewer viewer) {
						// Only installs an ObvazaFilter for the class; no items are added to the
						// given menu here.
						setFilter(new ObvazaFilter(clazz));
					}

					@Override
					protected FilterElement getFilterElement() {
						// Text filtering matches on the department's name property only.
						FilterElement secondaryFilterElement = new SimpleFilterElement(new String[] { "name" });
						setFilterElement(secondaryFilterElement);
						return secondaryFilterElement;
					}
				};
			}
		};
		// A failure while building the viewer is logged and swallowed, so the panel still opens
		// and is laid out, possibly with a partly built table.
		try {
			composite.createDeptValutListComposite(parent);
		} catch (Exception e) {
			log.error("cannot create table viewer composite: {}", e);
		}
		// Relayouts the whole subtree so the newly created children get their sizes.
		parent.layout(true, true);
	}

	@Override
	public void initialize() {
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		setLayout(new GridLayout(1, false));
		createDeptValutListComposite(this);
	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}

	@Override
	public Valut getActualModel(Valut model) {
		return model;
	}

	/**
	 * Delegates to the viewer, which reports the changed links for the current model; needs
	 * composite, so initialize must have run first.
	 */
	public Map<PayForbiddance, String> getPayForbiddancesMap() {
		Valut current = (Valut) getModel();
		return composite.getChangedMap(current);
	}

}
