/*
 * Builds the SWT form that edits an InventCatalog entry in a two-column grid. The first row picks
 * a product through a directory-choice adapter tied to the model's "tmc" property. The second row
 * is a button that loads an image file into the model as a Base64 string and shows it in a label
 * below. Field annotations give each widget a security id, and the two input widgets also carry
 * binding details. bindValues passes binding to initDefaulBinding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.io.File;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.Base64ImageExtractor;

@SecurityKey(title = "Каталоги у товара")
public class PicklistInventEditPanel extends EditorComposite<InventCatalog> {
    /**
     * Only the image button's handler uses this logger, to record a failed load.
     */
    private final static Logger log = LoggerFactory.getLogger (PicklistInventEditPanel.class);

    @SecurityKey(title = "Товар", id = "tmc")
    private Label inventLabel;
    @SecurityKey(id = "tmc")
    @BindingKey (subField = "name")
    private TextWithClearButton inventField;

    @SecurityKey(title = "Изобаржение", id = "image")
    private Label imageLabel;
    @SecurityKey(id = "image")
    @BindingKey (bindingType = BindingType.IMAGE)
    private Label imageField;

	public PicklistInventEditPanel(Composite parent, int style, InventCatalog model) {
		super (parent, style, InventCatalog.class, model);
	}

	@Override
	public void initialize() {
		GridLayoutFactory.swtDefaults()
				.numColumns(2)
				.applyTo(this);
		GridDataFactory.fillDefaults()
				.grab(true, true)
				.applyTo(this);

		inventLabel = new Label(this, SWT.NONE);
		inventLabel.setText("Товар:");
		inventField = new TextWithClearButton(this, SWT.NONE);
        // The adapter gets the shell, the select-button control, the model, the property name
        // "tmc" and Invent.class, so choosing from the Invent directory writes into the model's
        // "tmc" value.
        inventField.addSelectionListener (new DirectoryChoiceSelectionAdapter (getShell(),
                inventField.getSelectButtonControl(), getModel(), "tmc", Invent.class));
		GridDataFactory.fillDefaults()
				.grab(true, false)
				.applyTo(inventField);

        imageLabel = new Label(this, SWT.NONE);
        imageLabel.setText("Изображение:");
        Button button = new Button (this, SWT.PUSH);
        button.setText ("Выбрать  файл (максимальный размер 48кб) ...");
        button.addSelectionListener (new SelectionAdapter() {
            @Override
            public void widgetSelected (SelectionEvent e) {
                // A null file name skips the whole block, so the model and the preview stay as
                // they were.
                String fileName = openDialogsForSelectImage (getShell());
                if (fileName != null) {
                    try {
                        // The whole file is read into memory and encoded as a standard Base64
                        // string, which is the form the model stores.
                        String imageBase64 = DatatypeConverter.printBase64Binary (FileUtils.readFileToByteArray (new File (fileName)));
                        getModel().setImage (imageBase64);
                        // The preview is decoded from the same string that was just stored, so
                        // what is shown matches what the model holds.
                        imageField.setImage (new Base64ImageExtractor().getImage (imageBase64));
                        // pack resizes the label to the new image's preferred size, replacing the
                        // 500x500 size set in initialize.
                        imageField.pack();
                        imageField.redraw();
                    }
                    catch (Exception ex) {
                        log.error (ex.getMessage(), ex);
                    }
                }
            }
        });
        // The empty label fills the first column of this row, so imageField lands in the second
        // column, under the button.
        new Label (this, SWT.NONE); // Чтобы просто пустое место занять
        // The click handler refers to imageField, but it only runs on a click, which happens after
        // this assignment.
        imageField = new Label(this, SWT.NONE);
        // This sets an initial size only; a later layout pass or the pack in the handler can
        // change it.
        imageField.setSize (new Point (500, 500));
 	}

	@Override
	public void bindValues() {
		initDefaulBinding();
	}
}
