/*
 * Builds a two-column form for a HotKey: a numeric code spinner, a name text and a check box for
 * assigning the hot key by barcode. initialize creates the controls, then applies the grid layout
 * and a fixed size. bindValues delegates to the base class's default binding. Labels and their
 * fields share SecurityKey ids, and the code spinner's BindingKey is marked autoChanged.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.HotKey;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Описание класса панели редактирования горячей клавиши.
 */
@SecurityKey(title = "Горячие клавиши")
public class HotKeyEditPanel extends EditorComposite<HotKey> {

    @SecurityKey(title = "Код", id = "hotkeycode")
    private Label codeLabel;
    @SecurityKey(id = "hotkeycode")
    @BindingKey(autoChanged = true)
    private Spinner codeField;

    @SecurityKey(title = "Название", id = "hotkeyname")
    private Label nameLabel;
    @SecurityKey(id = "hotkeyname")
    private Text nameField;

    @SecurityKey(title = "Назначать горячую клавишу по штрих-коду", id = "bybarcode")
    private Button bybarcode;

    /**
     * Конструктор.
     * 
     * @param parent
     *            Оболочка родительского контрола.
     * @param style
     *            Стиль.
     * @param model
     *            Объект описания горячей клавиши.
     */
    public HotKeyEditPanel(Composite parent, int style, HotKey model) {
        super(parent, style, HotKey.class, model);
    }

    @Override
    public void initialize() {
        // Two columns put each label and its field on one row, with 10 pixels of horizontal
        // spacing between them.
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.horizontalSpacing = 10;

        codeLabel = new Label(this, SWT.NONE);
        codeLabel.setText("Код:");

        codeField = new Spinner(this, SWT.BORDER);
        // An SWT Spinner's maximum defaults to 100, so it is raised to Integer.MAX_VALUE to allow
        // any int code from the default minimum of 0.
        codeField.setMaximum(Integer.MAX_VALUE);
        codeField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

        nameLabel = new Label(this, SWT.NONE);
        nameLabel.setText("Название:");

        nameField = new Text(this, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

        bybarcode = new Button(this, SWT.CHECK);
        bybarcode.setText("Назначать горячую клавишу по штрих-коду");
        // span(2, 1) stretches the check box across both columns on its own row, and grab lets it
        // take the spare width.
        GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(bybarcode);
        // The layout is set after the children exist; it takes effect when the composite is laid
        // out, so this order gives the same grid.
        this.setLayout(gl);
        // Gives the panel an explicit 300 by 200 pixel size.
        this.setSize(new Point(300, 200));

    }

    @Override
    public void bindValues() {
        initDefaulBinding();
    }
}
