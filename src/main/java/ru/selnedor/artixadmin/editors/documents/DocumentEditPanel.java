/*
 * Form panel for a Document with three rows, each a label followed by its input: closing date and
 * time, document status, and the registration status labelled ККМ. initialize builds the widgets,
 * and bindValues then leaves binding to the base class default, so initialize has to run first;
 * DocumentEditDialog calls it when it creates the panel. Each label and its input carry the same
 * @SecurityKey id, which pairs them under one key.
 */
package ru.selnedor.artixadmin.editors.documents;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.docs.Document;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.DirectoryLabelProvider;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Panel for edit Document.
 */
@SecurityKey(title = "Документы")
public class DocumentEditPanel extends EditorComposite<Document> {

    /**
     *
     * @param parent - parent component where placed this panel.
     * @param style - style of SWT component.
     * @param model - model for edit
     */
    public DocumentEditPanel(final Composite parent, final int style, final Document model) {
        // The model class is passed explicitly alongside the model instance.
        super(parent, style, Document.class, model);
    }

    @SecurityKey(title = "Дата и время закрытия", id = "time_end")
    private Label dateCloseLabel;
    @SecurityKey(id = "time_end")
    private DateTimeAndTimeWithEmpyBox dateCloseField;
    @SecurityKey(title = "Статус документа", id = "closed")
    private Label closedLabel;
    /**
     * A read-only combo whose items come from Directory.documentClosed. Its BindingKey gives the
     * binding type that the default binding uses for it.
     */
    @SecurityKey(id = "closed")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer closedField;
    @SecurityKey(title = "Статус регистрации в ККМ", id = "c_link")
    private Label clinkLabel;
    @SecurityKey(id = "c_link")
    @BindingKey(bindingType = BindingType.DIRECTORY_LIST_INTEGER)
    private ComboViewer clinkField;

    @Override
    public void initialize() {
        // GridLayout fills cells row by row, so with two columns each label must be created just
        // before its input to stay on the same row. The panel itself grabs space in both
        // directions.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

        /* time_end */
        dateCloseLabel = new Label(this, SWT.NONE);        
        dateCloseLabel.setText("Дата и время закрытия:");
        dateCloseField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
        // Stores the string "Calendar" as the widget's application data.
        dateCloseField.setData("Calendar");
        // The date field gets fill data without grabbing, so it keeps its preferred width, unlike
        // the two combos below.
        GridDataFactory.fillDefaults().applyTo(dateCloseField);

        /* closed */
        closedLabel = new Label(this, SWT.NONE);
        closedLabel.setText("Статус документа:");
        // SWT.READ_ONLY limits the value to the listed entries. ArrayContentProvider turns the
        // Directory array or collection into combo items, and DirectoryLabelProvider renders each
        // one.
        closedField = new ComboViewer(this, SWT.READ_ONLY);
        closedField.setContentProvider(new ArrayContentProvider());
        closedField.setLabelProvider(new DirectoryLabelProvider());
        closedField.setInput(Directory.documentClosed);
        // Layout data goes on the underlying Combo, since ComboViewer itself is not a control.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(closedField.getCombo());

        /* c_link */
        clinkLabel = new Label(this, SWT.NONE);
        clinkLabel.setText("Статус регистрации в ККМ:");
        clinkField = new ComboViewer(this, SWT.READ_ONLY);
        clinkField.setContentProvider(new ArrayContentProvider());
        clinkField.setLabelProvider(new DirectoryLabelProvider());
        // Same setup as the status combo, but its items come from Directory.c_linkStatus.
        clinkField.setInput(Directory.c_linkStatus);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(clinkField.getCombo());
    }

    @Override
    public void bindValues() {

        // Nothing is bound by hand; every field relies on the base class default binding.
        initDefaulBinding();        

    }
}
