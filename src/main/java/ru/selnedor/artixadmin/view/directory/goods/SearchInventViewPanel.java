/*
 * Provides a search panel for goods (Invent) records: a text field, check boxes choosing lookup by
 * barcode, code and name, radio buttons choosing how a name must match, and a result table.
 * Pressing Enter in the field or clicking the search button runs doSearch. doSearch queries the
 * directory model once for each ticked criterion, merges the hits into the shared result list
 * without duplicates, and hands that list to the table. From construction until dispose, the panel
 * also listens to the Invent directory model. On update, id-change or remove events it refreshes
 * or empties the same list on the display thread.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.PojoTableLabelProvider;

public class SearchInventViewPanel extends Composite implements PropertyChangeListener {

    private Label searchTextLabel;
    private Text searchTextField;
    private Button barcodeBtn;
    private Button codeBtn;
    private Button nameBtn;
    private Button beginBtn;
    private Button endBtn;
    private Button anywhereBtn;
    private Button fullBtn;
    private Button searchBtn;
    private InventViewPanel viewPanel;
    /**
     * The same list object is cleared and refilled by every search and model event and is the
     * table's input, so the search and the event code always act on what the table shows.
     */
    private List<Invent> result = new ArrayList<Invent>();

    public SearchInventViewPanel(Composite parent, int style) {
        super(parent, style);
        createContent();
        // The subscription is undone in dispose. propertyChange uses viewPanel, which
        // createContent has already built by the time this line runs.
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class).addPropertyChangeListener(this);
    }

    private void createContent() {
        // The grid has two columns. The label, the text field and the result group span both. The
        // criteria and match groups share one row, and the search button sits alone in the first
        // cell of the next row.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
        searchTextLabel = new Label(this, SWT.NONE);
        searchTextLabel.setText("Строка поиска:");
        GridDataFactory.fillDefaults().span(2, 1).applyTo(searchTextLabel);
        searchTextField = new Text(this, SWT.BORDER);
        searchTextField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                // Enter is handled on key release and runs the same search as the button.
                if (e.keyCode == SWT.CR) doSearch();
            }
        });
        GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(searchTextField);
        Group searchGroup = new Group(this, SWT.SHADOW_IN);
        searchGroup.setText("Искать:");
        searchGroup.setLayout(new RowLayout(SWT.HORIZONTAL));
        GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(searchGroup);
        barcodeBtn = new Button(searchGroup, SWT.CHECK);
        barcodeBtn.setText("По штрих-коду");
        // Only barcode is ticked at start, so a fresh panel searches by barcode alone.
        barcodeBtn.setSelection(true);
        codeBtn = new Button(searchGroup, SWT.CHECK);
        codeBtn.setText("По коду");
        nameBtn = new Button(searchGroup, SWT.CHECK);
        nameBtn.setText("По названию");
        nameBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Ticking or unticking name search switches the match radios on or off and resets
                // which one is chosen.
                setDefaultAccordance(nameBtn.getSelection());
            }
        });
        Group accordanceGroup = new Group(this, SWT.SHADOW_IN);
        accordanceGroup.setText("Соответствие:");
        accordanceGroup.setLayout(new RowLayout(SWT.HORIZONTAL));
        GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(accordanceGroup);
        beginBtn = new Button(accordanceGroup, SWT.RADIO);
        beginBtn.setText("В начале");
        endBtn = new Button(accordanceGroup, SWT.RADIO);
        endBtn.setText("В конце");
        anywhereBtn = new Button(accordanceGroup, SWT.RADIO);
        anywhereBtn.setText("По части");
        fullBtn = new Button(accordanceGroup, SWT.RADIO);
        fullBtn.setText("Полное");
        fullBtn.setSelection(true);
        // With name search unticked at start, this disables all four radios and leaves "full"
        // chosen. It must run after all four radios exist because it touches each of them.
        setDefaultAccordance(nameBtn.getSelection());
        searchBtn = new Button(this, SWT.PUSH);
        searchBtn.setText("Искать");
        searchBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                doSearch();
            }
        });
        Group resultGroup = new Group(this, SWT.SHADOW_IN);
        resultGroup.setText("Результат поиска:");
        GridLayoutFactory.swtDefaults().margins(0, 0).applyTo(resultGroup);
        GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(resultGroup);
        // The table gets an ArrayContentProvider, so it shows the in-memory result list passed to
        // setInput.
        viewPanel = new InventViewPanel(resultGroup, SWT.NONE, false, false, false, false);
        ((TableViewer) viewPanel.getViewer()).setContentProvider(new ArrayContentProvider());
        ((TableViewer) viewPanel.getViewer()).setLabelProvider(new PojoTableLabelProvider(viewPanel.getColumns()));
        GridDataFactory.fillDefaults().grab(true, true).applyTo(viewPanel);
    }

    @SuppressWarnings("unchecked")
    private void doSearch() {
        // Clearing first means that when a warning stops the search, the setInput at the end shows
        // an empty table rather than the previous hits.
        result.clear();
        if (searchTextField.getText() == null || searchTextField.getText().isEmpty()) {
            MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Предупреждение", "Чтобы выполнить поиск товаров, введите ключевое слово в строке поиска.");
        } else if (!barcodeBtn.getSelection() && !codeBtn.getSelection() && !nameBtn.getSelection()) {
            MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Предупреждение", "Чтобы выполнить поиск товаров, задайте один, или несколько критериев поиска.");
        } else {
            // One filter object serves all three branches, and each branch sets its own criterion
            // on it before its own query.
            ObvazaFilter<Invent> filter = new ObvazaFilter<Invent>(Invent.class);
            if (barcodeBtn.getSelection()) {
                ObvazaFilter<Barcodes> filterBarcodes = new ObvazaFilter<Barcodes>(Barcodes.class);
                // Looks up Barcodes rows whose barcode equals the typed text exactly.
                filterBarcodes.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ, "barcode", searchTextField.getText()));
                List<Barcodes> barcodesList = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).getList("barcode", true, filterBarcodes);
                List<String> set = new ArrayList<String>();
                set.add(searchTextField.getText());
                // The set holds the typed text plus the code of each matching Barcodes row. For
                // example, typing 4601234 with two matching rows whose codes are 17 and 42 gives
                // bcode IN (4601234, 17, 42).
                for (Barcodes barcodes : barcodesList) set.add(barcodes.getCode());
                filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.IN, "bcode", set.toArray()));
                List<Invent> list = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class).getList("bcode", true, filter);
                // contains uses Invent.equals, so a record already found is not added again. The
                // result lists barcode hits first, then code hits, then name hits.
                for (Invent object : list) if (!result.contains(object)) result.add(object);
            }
            if (codeBtn.getSelection()) {
                filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ, "code", searchTextField.getText()));
                List<Invent> list = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class).getList("code", true, filter);
                for (Invent object : list) if (!result.contains(object)) result.add(object);
            }
            // Name search runs only for text of at least three characters. With only name ticked
            // and the text ab, no query runs, the result stays empty and the "nothing found"
            // warning appears.
            if (nameBtn.getSelection() && searchTextField.getText().length() >= 3) {
                // "At the start" maps to LIKE_START, "at the end" to LIKE_END and "partial" to
                // LIKE_ANYWHERE. Any other state, including "full", uses an exact EQ match.
                if (beginBtn.getSelection())
                    filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.LIKE_START, "name", searchTextField.getText()));
                else if (endBtn.getSelection())
                    filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.LIKE_END, "name", searchTextField.getText()));
                else if (anywhereBtn.getSelection())
                    filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.LIKE_ANYWHERE, "name", searchTextField.getText()));
                else filter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ, "name", searchTextField.getText()));
                List<Invent> list = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class).getList("name", true, filter);
                for (Invent object : list) if (!result.contains(object)) result.add(object);
            }
            // The warning appears only when all ticked criteria together found nothing.
            if (result.isEmpty())
                MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Предупреждение", "Ни одной записи, удовлетворяющей Вашему запросу, не найдено!");
        }
        ((TableViewer) viewPanel.getViewer()).setInput(result);
    }

    /**
     * The radios are enabled only while name search is ticked. Ticking it selects "partial" and
     * unticking it falls back to "full", so exactly one radio stays selected in either case.
     */
    private void setDefaultAccordance(boolean selection) {
        beginBtn.setEnabled(selection);
        endBtn.setEnabled(selection);
        anywhereBtn.setEnabled(selection);
        fullBtn.setEnabled(selection);
        if (selection) {
            beginBtn.setSelection(false);
            endBtn.setSelection(false);
            anywhereBtn.setSelection(true);
            fullBtn.setSelection(false);
        } else {
            beginBtn.setSelection(false);
            endBtn.setSelection(false);
            anywhereBtn.setSelection(false);
            fullBtn.setSelection(true);
        }
    }

    public void dispose() {
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class).removePropertyChangeListener(this);
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        // The connection id is read on the thread that fires the event and set again inside the
        // runnable, which runs later on the display thread, so the code there sees the same
        // connection id.
        final String connectionId = ObvazaAdminContextHolder.getConnectionId();
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                ObvazaAdminContextHolder.setConnectionId(connectionId);
                if (DirectoryAction.UPDATE.toString().equals(evt.getPropertyName())) {
                    // On UPDATE, a record equal to one in the list is replaced at the same index
                    // and the table reloads. An update to a record that is not listed empties the
                    // whole list.
                    if (result.contains(evt.getNewValue())) {
                        result.set(result.indexOf(evt.getNewValue()), (Invent) evt.getNewValue());
                        ((TableViewer) viewPanel.getViewer()).setInput(result);
                    } else {
                        result.clear();
                        viewPanel.setInput(result);
                    }
                } else if (DirectoryAction.CHANGE_ID.toString().equals(evt.getPropertyName()) || DirectoryAction.REMOVE.toString().equals(evt.getPropertyName())) {
                    result.clear();
                    viewPanel.setInput(result);
                }
            }
        });
    }
}
