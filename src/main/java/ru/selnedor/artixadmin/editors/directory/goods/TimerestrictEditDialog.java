/*
 * Dialog for creating, copying or editing a time restriction, built on DirectoryEditDialog with a
 * TimerestrictEditPanel as its content. After the restriction is saved, doAfterSave takes the
 * pending catalog-row actions collected by the catalog tab. When the restriction is new or a copy,
 * it re-points those rows to the saved restriction. It then passes the map to the Catalogrestrict
 * directory model before the inherited after-save step.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.ModelActivator;

public class TimerestrictEditDialog extends DirectoryEditDialog<Timerestrict> {
	
	/**
	 * Set in getEditPanel and kept so that doAfterSave can reach the catalog tab.
	 */
	private EditorComposite<Timerestrict> panel;

	public TimerestrictEditDialog(Shell parentShell, Timerestrict model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// Title and message are set after the base contents exist; each call takes the edit text
		// first and the add text second.
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование ограничения продажи",	
				"Добавление ограничения продажи");
		super.setMessage("Редактировать ограничение продажи", "Добавить ограничение продажи", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<Timerestrict> getEditPanel(Composite parent, Timerestrict model) {
		panel = new TimerestrictEditPanel(parent, SWT.NONE, model);
		// The parent dialog must be set before initialize, because
		// TimerestrictEditPanel.initialize copies it into its sub-panels.
		panel.setParentDialog(this);
		panel.initialize();
		return panel;
	}

	@Override
	protected void doAfterSave(Timerestrict domain, DialogMode dialogMode) {	
		TimerestrictCatalogEditPanel timerestrictCatalogPanel = 
				(TimerestrictCatalogEditPanel) ((TimerestrictEditPanel) 
						panel).getTimerestrictCatalogPanel();
		// Null when the catalog tab was not created for this dictionary version; in that case no
		// catalog rows are sent.
		if (timerestrictCatalogPanel != null) {
			Map<Catalogrestrict, String> catalogrestrictMap = timerestrictCatalogPanel
					.getCatalogrestrictContentProvider().getMap();
			if ((domain != null) && ((dialogMode == DialogMode.CREATE) || (dialogMode == DialogMode.COPY))) {
				// the rows of the restriction "Применить" saved, or copied, stay with it: those shown are saved anew
				takeRowsOfAnother(Catalogrestrict.class, catalogrestrictMap,
						row -> row.getRestrictid() != null && !row.getRestrictid().equals(domain.getTimerestrictid()));
				// Pending rows were made with the id the model had before saving, so each one is
				// given the saved restriction's id.
				for (Map.Entry<Catalogrestrict, String> entry : catalogrestrictMap.entrySet()) {
					entry.getKey().setRestrictid(domain.getTimerestrictid());
				}
			}
			// Sent in every dialog mode, so changes made while editing also reach the model.
			ModelActivator.getDefault().getModelProvider()
					.getDirectoryModel(Catalogrestrict.class)
					.updateActionsMap(catalogrestrictMap);
		}
		super.doAfterSave(domain, dialogMode);
	}
}
