/*
 * Top-level editor for a time restriction: a tab folder holding the basic tab and, depending on
 * server type and dictionary version, a tab for catalog and department rows. initialize builds
 * both sub-panels on the same model and passes them this panel's parent dialog, so that dialog has
 * to be set beforehand. setModel forwards a new model to whichever sub-panels exist.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey (title = "Ограничение продаж по времени")
public class TimerestrictEditPanel extends EditorComposite<Timerestrict> {

	@SecurityKey (title = "Вкладка базовая", ignore = true)
	private EditorComposite<Timerestrict> basicPanel;

	@SecurityKey (title = "Вкладка цены", ignore = true)
	private TimerestrictCatalogEditPanel timerestrictCatalogPanel;
	

	public TimerestrictEditPanel(Composite parent, int style, Timerestrict model) {
		super(parent, style, Timerestrict.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

		// The tab folder fills and grabs space both ways, so the tabs take up the whole panel.
		GridDataFactory defualtDataFactory = GridDataFactory.fillDefaults()
				.align(SWT.FILL, SWT.FILL).grab(true, true);

		TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		defualtDataFactory.applyTo(tabFolder);

		// basic
		TabItem basicItem = new TabItem(tabFolder, SWT.NONE);
		basicItem.setText("Базовая");

		basicPanel = new TimerestrictBasicEditPanel(tabFolder, SWT.NONE,
				getModel());
		basicPanel.setParentDialog(this.getParentDialog());
		basicPanel.initialize();
		basicItem.setControl(basicPanel);

		// The catalog tab appears only when the dictionary version is at least 158 on a cash
		// server, or at least 151 otherwise; e.g. version 155 shows it only when not on a cash
		// server.
		if ((ObvazaAdminActivator.getDefault().isCashServer() && LibActivator
				.getDefault().getDictionaryVersion() >= 158)
				|| (! ObvazaAdminActivator.getDefault().isCashServer() && LibActivator
						.getDefault().getDictionaryVersion() >= 151)) {
			// catalogs
			TabItem spricesItem = new TabItem(tabFolder, SWT.NONE);
			spricesItem.setText("Ограничение на каталоги и/или отделы");

			timerestrictCatalogPanel = new TimerestrictCatalogEditPanel(
					tabFolder, SWT.NONE, getModel());
			timerestrictCatalogPanel.setModel(getModel());
			timerestrictCatalogPanel.setParentDialog(this.getParentDialog());
			timerestrictCatalogPanel.initialize();
			spricesItem.setControl(timerestrictCatalogPanel);
		}
	}

	// Returns null when that tab was not built; TimerestrictEditDialog checks for this.
	public EditorComposite<Timerestrict> getTimerestrictCatalogPanel() {
		return timerestrictCatalogPanel;
	}

	@Override
	public void setModel(Timerestrict model) {
		super.setModel(model);
		// Both sub-panels are null before initialize, and the catalog one may stay null, hence the
		// checks.
		if (basicPanel != null)
			basicPanel.setModel(model);

		if (timerestrictCatalogPanel != null)
			timerestrictCatalogPanel.setModel(model);
	}
}
