/*
 * Shows a barcode's image by querying Images rows whose id is the barcode value and whose id type
 * is the barcode type. If any rows are found, it displays the image with the usage type derived
 * from them; otherwise it shows a text saying there is no image.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Images;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

@SecurityKey(title = "Изображение", parent = BarcodesEditPanel.class)
public class BarcodesImageEditPanel extends AbstractImageEditPanel<Barcodes> {

	public BarcodesImageEditPanel(Composite parent, int style, Barcodes model) {
		super(parent, style, Barcodes.class, model);
	}

	@Override
	public void bindValues() {
		Images state = new Images();
		state.setId(getModel().getBarcode());
		state.setIdtype(Images.ID_TYPE_BARCODE);
		
		DirectoryEditModel<Images> imagesModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Images.class);
		// The query runs under the connection id from getConnectIdForAllDB, and the previous id is
		// put back afterwards so later queries use the caller's connection.
		String curConnectId = ObvazaAdminContextHolder.getConnectionId();
		ObvazaAdminContextHolder.setConnectionId(getConnectIdForAllDB());
		List<Images> images = imagesModel.getList(state);
		ObvazaAdminContextHolder.setConnectionId(curConnectId);

		if (CollectionUtils.isNotEmpty(images))
			setImage(getModel().getBarcode(), getUsageType(images), "barcode");
		else
			setImageFieldText("Изображение отсутствует");
	}

	@Override
	public Barcodes getActualModel(Barcodes model) {
		return model;
	}
}
