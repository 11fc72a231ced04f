/*
 * Shows the picture stored for the goods item being edited, looking it up first by the item's code
 * and then by its articul. Each lookup builds an Images filter, switches the shared connection id
 * in ObvazaAdminContextHolder to the one from getConnectIdForAllDB, runs the query and then puts
 * the previous id back. The model is the Invent instance it was given, unchanged.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Images;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

@SecurityKey(title="Изображение", parent = InventEditPanel.class)
public class TmcImageEditPanel extends AbstractImageEditPanel<Invent> {

	public TmcImageEditPanel(Composite parent, int style, Invent model) {
		super(parent, style, Invent.class, model);
	}

	@Override
	public void bindValues() {
		// The same filter object is reused for the articul lookup below, with its id and id type
		// overwritten.
		Images state = new Images();
		state.setId(getModel().getCode());
		state.setIdtype(Images.ID_TYPE_CODE);
		DirectoryEditModel<Images> imagesModel = ModelActivator.getDefault().getModelProvider().<Images>getDirectoryModel(Images.class);
		// The current connection id is saved so that it can be put back once the query has run
		// under the id from getConnectIdForAllDB.
		String curConnectId = ObvazaAdminContextHolder.getConnectionId();
		ObvazaAdminContextHolder.setConnectionId(getConnectIdForAllDB());
		List<Images> images = imagesModel.getList(state);
		ObvazaAdminContextHolder.setConnectionId(curConnectId);
		// A null or empty list counts as no picture, so the code falls through to the articul
		// lookup.
		if (CollectionUtils.isNotEmpty(images)) {
			setImage(getModel().getCode(), getUsageType(images), 
					"code");
		} else {
			// The articul lookup runs only when the item has an articul; otherwise the placeholder
			// text is shown straight away.
			if (getModel().getArticul() != null) {
				state.setId(getModel().getArticul());
				state.setIdtype(Images.ID_TYPE_ARTICUL);
				ObvazaAdminContextHolder.setConnectionId(getConnectIdForAllDB());
				images = imagesModel.getList(state);
				ObvazaAdminContextHolder.setConnectionId(curConnectId);
				if (CollectionUtils.isNotEmpty(images)) {
					setImage(getModel().getArticul(), getUsageType(images), 
							"articul");
					// The return skips the placeholder text below, which is reached both when
					// there is no articul and when the articul lookup finds nothing.
					return;
				} 
			}
			setImageFieldText("Изображение отсутствует");
		}
	}

	@Override
	public Invent getActualModel(Invent model) {
		return model;
	}

}
