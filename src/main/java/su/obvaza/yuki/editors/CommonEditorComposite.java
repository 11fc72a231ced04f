package su.obvaza.yuki.editors;

import org.eclipse.swt.widgets.Composite;

/** A panel showing one record; a detail view swaps its record with setModel and updateBind. */
public abstract class CommonEditorComposite<T> extends Composite {

    public CommonEditorComposite(Composite parent, int style) {
        super(parent, style);
    }

    /** Creates the controls. */
    public void initialize() {
    }

    /** Binds the controls to the record. */
    public void bindValues() {
    }

    public abstract T getModel();

    public abstract void setModel(T model);

    /** Shows the values of the (new) record. */
    public abstract void updateBind();
}
