/*
 * Form for a hierarchical pick-list item in a two-column grid: code, name, order, a product picked
 * from the Invent directory, and an image. The image is not typed in. A push button reads a chosen
 * file, stores it Base64-encoded on the model and shows the decoded picture in a label below. The
 * other fields, and that label through the IMAGE binding type, go through the inherited default
 * binding.
 */
package ru.selnedor.artixadmin.editors.discount;

import java.io.File;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.FileUtils;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.HierarchicalPicklist;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.Base64ImageExtractor;

@SecurityKey(title = "Иерархические списки выбора")
public class HierarchicalPicklistEditPanel extends EditorComposite<HierarchicalPicklist> {
    private static final Logger log = LoggerFactory.getLogger(HierarchicalPicklistEditPanel.class);

    @SecurityKey(title = "Код", id = "code")
    private Label codeLabel;
    @SecurityKey(id = "code")
    private Text codeField;

    @SecurityKey(title = "Название", id = "name")
    private Label nameLabel;
    @SecurityKey(id = "name")
    private Text nameField;

    @SecurityKey(title = "Порядок", id = "itemorder")
    private Label itemorderLabel;
    @SecurityKey(id = "itemorder")
    private Spinner itemorderField;

    @SecurityKey(title = "Товар", id = "tmc")
    private Label tmcLabel;
    @SecurityKey(id = "tmc")
    @BindingKey(subField = "name")
    private TextWithClearButton tmcField;

    @SecurityKey(title = "Изображение", id = "image")
    private Label imageLabel;
    @SecurityKey(id = "image")
    @BindingKey(bindingType = BindingType.IMAGE)
    private Label imageField;

    public HierarchicalPicklistEditPanel(Composite parent, int style, HierarchicalPicklist model) {
        super(parent, style, HierarchicalPicklist.class, model);
    }

    @Override
    public void initialize() {
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        // One factory is reused for every input. GridDataFactory.applyTo creates a fresh GridData
        // on each call, so the controls share no layout data object.
        GridDataFactory fill = GridDataFactory.fillDefaults().grab(true, false);

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");
        codeField = new Text(this, SWT.BORDER);
        fill.applyTo(codeField);

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");
        nameField = new Text(this, SWT.BORDER);
        fill.applyTo(nameField);

        itemorderLabel = new Label(this, SWT.NONE);
        itemorderLabel.setText("Порядок:");
        itemorderField = new Spinner(this, SWT.BORDER);
        // The spinner keeps the SWT default minimum of 0; only the maximum is raised.
        itemorderField.setMaximum(Integer.MAX_VALUE);
        fill.applyTo(itemorderField);

        tmcLabel = new Label(this, SWT.NONE);
        tmcLabel.setText("Товар:");
        tmcField = new TextWithClearButton(this, SWT.NONE);
        // The product picker displays the item's name sub-field. The adapter gets the select
        // button, the model, the property "tmc" and Invent.class.
        tmcField.addSelectionListener(new DirectoryChoiceSelectionAdapter(getShell(),
                tmcField.getSelectButtonControl(), getModel(), "tmc", Invent.class));
        fill.applyTo(tmcField);

        imageLabel = new Label(this, SWT.NONE);
        imageLabel.setText("Изображение:");
        // The button takes the second cell of the image row, next to its caption.
        Button button = new Button(this, SWT.PUSH);
        button.setText("Выбрать файл (максимальный размер 48кб) ...");
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // A null result means no file was chosen, and the model stays unchanged.
                String fileName = openDialogsForSelectImage(getShell());
                if (fileName != null) {
                    try {
                        // The whole file is read into memory and encoded. The model is updated
                        // before the preview, so if decoding for display throws, the model keeps
                        // the new image while the label still shows the old one. A failed read
                        // leaves both untouched, and every exception is only logged.
                        String imageBase64 = DatatypeConverter.printBase64Binary(FileUtils.readFileToByteArray(new File(fileName)));
                        getModel().setImage(imageBase64);
                        imageField.setImage(new Base64ImageExtractor().getImage(imageBase64));
                        // pack resizes the label to fit the new picture.
                        imageField.pack();
                    } catch (Exception ex) {
                        log.error(ex.getMessage(), ex);
                    }
                }
            }
        });
        // Empty filler for the first column of the next row, so the preview label lands in the
        // second column under the button.
        new Label(this, SWT.NONE);
        // Created after the listener is registered. The listener reads this field only when
        // clicked, by which time it is set.
        imageField = new Label(this, SWT.NONE);
    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
