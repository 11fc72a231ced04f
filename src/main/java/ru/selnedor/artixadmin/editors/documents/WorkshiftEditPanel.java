/*
 * Form panel for a Workshift with two rows in a two-column grid: start time and end time. Each row
 * is a label followed by a date-and-time input whose checkbox is captioned "не указано".
 * initialize builds the widgets, and bindValues relies only on the base class default binding, so
 * initialize must run first. The label and input in each row share one @SecurityKey id.
 */
package ru.selnedor.artixadmin.editors.documents;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.DateTimeAndTimeWithEmpyBox;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Panel for edit Workshift.
 */
@SecurityKey(title = "Смены")
public class WorkshiftEditPanel extends EditorComposite<Workshift> {

    /**
     *
     * @param parent
     *            - parent component where placed this panel.
     * @param style
     *            - style of SWT component.
     * @param model
     *            - model for edit
     */
    public WorkshiftEditPanel(final Composite parent, final int style, final Workshift model) {
        super(parent, style, Workshift.class, model);
    }

    @SecurityKey(title = "Время начала", id="time_beg")
    private Label timeBeginLabel;
    @SecurityKey(id = "time_beg")
    private DateTimeAndTimeWithEmpyBox timeBeginField;
    @SecurityKey(title = "Время завершения", id="time_end")
    private Label timeEndLabel;
    @SecurityKey(id = "time_end")
    private DateTimeAndTimeWithEmpyBox timeEndField;

    @Override
    public void initialize() {
        // Two columns, so each label is created just before its input to land on the same row.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        /* time_beg */
        timeBeginLabel = new Label(this, SWT.NONE);        
        timeBeginLabel.setText("Время начала:");
        timeBeginField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
        // Caption of the input's checkbox. The end-time input below uses the same caption.
        timeBeginField.getCheckBox().setText("не указано");

        /* time_end */
        timeEndLabel = new Label(this, SWT.NONE);        
        timeEndLabel.setText("Время завершения:");
        timeEndField = new DateTimeAndTimeWithEmpyBox(this, SWT.NONE);
        timeEndField.getCheckBox().setText("не указано");
        // Only the end-time input gets explicit layout data: aligned to the start and vertically
        // centred, without filling its cell. The start-time input keeps the layout's defaults.
        GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.CENTER).applyTo(timeEndField);
        
        
    }

    @Override
    public void bindValues() {

        // No field is bound by hand here.
        initDefaulBinding();

    }
}
