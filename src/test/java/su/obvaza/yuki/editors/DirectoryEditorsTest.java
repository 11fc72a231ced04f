/*
 * Drives the directory edit framework against a test database and an SWT Display. It covers
 * binding panel widgets to model properties, disposing nested panels with their dialog, deriving
 * the next code, and the add, update and delete events. It also covers dialog saving and messages,
 * the select dialog's add action, filtered and sorted queries, and XML export and import. setUp
 * runs once, preparing the database and registering dialog classes for Country and Note before any
 * test. clean runs before each test and deletes every Country, so tests that expect code 1 or a
 * count of 2 rely on an empty Country directory.
 */
package su.obvaza.yuki.editors;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.artixadmin.editors.directory.goods.CountryEditDialog;
import ru.selnedor.artixadmin.editors.directory.goods.CountryEditPanel;
import ru.selnedor.artixadmin.editors.directory.goods.CountrySelectDialog;
import ru.selnedor.artixadmin.editors.directory.goods.InventBarcodesEditPanel;
import ru.selnedor.artixadmin.editors.directory.goods.UnitsEditPanel;
import ru.selnedor.artixadmin.editors.directory.notes.DialogInputTextEditPanel;
import ru.selnedor.artixadmin.editors.directory.notes.NotesEditDialog;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Country;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.TmcKit;
import ru.selnedor.cashadmin.domain.Units;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.model.DuplicateValueException;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/** The edit framework on the local MariaDB (127.0.0.1, yuki/yuki) and Xvfb (DISPLAY=:99). */
class DirectoryEditorsTest {
    /**
     * One Display for all tests: every Shell here is made on it, and it is disposed only after the
     * last test.
     */
    private static Display display;
    /**
     * JUnit makes a new instance per test, so this lookup runs again for each test.
     */
    private final DirectoryEditModel<Country> model = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Country.class);

    @BeforeAll
    static void setUp() throws Exception {
        display = Display.getDefault();
        // Runs once, so all tests share this database; only Country rows are removed between
        // tests, and the kits added below stay.
        TestDatabases.dictionaries("testyukieditors");
        // Pairs Country with its edit and select dialog classes; the select dialog test relies on
        // this to get a CountryEditDialog from its add action.
        GuiActivator.getDefault().getCombinationService().put(Country.class, CountryEditDialog.class, CountrySelectDialog.class);
        // import reads every registered directory, as in the program (notes hold params JAXB cannot map)
        GuiActivator.getDefault().getCombinationService().put(Note.class, NotesEditDialog.class, null);
    }

    @AfterAll
    static void tearDown() {
        display.dispose();
    }

    @BeforeEach
    void clean() throws Exception {
        // Deletes through the model rather than by SQL, one country at a time;
        // exportsThenImportsADirectory also calls this directly between export and import.
        for (Country c : model.getList()) {
            model.delete(c);
        }
    }

    private static Country country(int code, String name) {
        Country c = new Country();
        c.setCode(code);
        c.setName(name);
        return c;
    }

    /**
     * Looks only among the children of the shell's first child, and only when that child is a
     * Composite. It returns the first of the requested type, or null. Widgets nested deeper are
     * not found, and a shell with no children throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends Control> T child(Shell shell, Class<T> type) {
        for (Control c : shell.getChildren()[0] instanceof org.eclipse.swt.widgets.Composite
                ? ((org.eclipse.swt.widgets.Composite) shell.getChildren()[0]).getChildren() : new Control[0]) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
        }
        return null;
    }

    @Test
    void bindsPanelFieldsToModelPropertiesByName() {
        Shell shell = new Shell(display);
        Country original = country(7, "Франция");
        CountryEditPanel panel = new CountryEditPanel(shell, SWT.NONE, original);
        panel.initialize();
        panel.bindValues();
        // The first Text and Spinner of the panel are taken as its name and code fields.
        Text name = child(shell, Text.class);
        Spinner code = child(shell, Spinner.class);
        assertEquals("Франция", name.getText());
        assertEquals(7, code.getSelection());
        name.setText("Германия");
        code.setSelection(49);
        // Spinner.setSelection fires no Selection event, so the listener is notified by hand to
        // push 49 into the model; Text.setText already raises Modify, which carries Германия
        // across.
        code.notifyListeners(SWT.Selection, new Event());
        assertEquals("Германия", panel.getModel().getName());
        assertEquals(Integer.valueOf(49), panel.getModel().getCode());
        // The panel edits its own model, not original, so original keeps Франция after the edit.
        assertEquals("Франция", original.getName());
        shell.dispose();
    }

    /** Check boxes named otherwise than xxxField are bound by their @SecurityKey id: a property (Единицы, "Весовой") or a path. */
    @Test
    void bindsFieldsNamedOtherwiseByTheirSecurityKeyId() {
        Shell shell = new Shell(display);
        UnitsEditPanel units = new UnitsEditPanel(shell, SWT.NONE, new Units());
        tickFirstCheckBox(units);
        assertEquals(Boolean.TRUE, units.getModel().getFlag());
        shell.dispose();
        shell = new Shell(display);
        // The container is made for the dialogInputText param; the assertion below reads the
        // ticked value through getDialogInputText().getCheckInputMaskOnEnter().
        DialogParamContainer params = new DialogParamContainer("dialogInputText");
        tickFirstCheckBox(new DialogInputTextEditPanel(shell, SWT.NONE, params));
        assertEquals(Boolean.TRUE, params.getDialogInputText().getCheckInputMaskOnEnter());
        shell.dispose();
    }

    /**
     * Initializes and binds the panel, then ticks the first Button found by child and fires
     * Selection by hand, since setSelection alone notifies no listener. The panel must be the
     * shell's first child for child to find the box.
     */
    private static void tickFirstCheckBox(EditorComposite<?> panel) {
        panel.initialize();
        panel.bindValues();
        Button box = child(panel.getShell(), Button.class);
        box.setSelection(true);
        box.notifyListeners(SWT.Selection, new Event());
    }

    /** Closing a dialog runs the dispose() of the panels in it: the goods' barcode panel lets go of the Barcodes model. */
    @Test
    void closingADialogDisposesThePanelsInIt() {
        // The anonymous subclass returns a Units panel with a barcode panel nested inside it, so
        // closing has to dispose a panel the dialog never got back from getEditPanel.
        DirectoryEditDialog<Units> dialog = new DirectoryEditDialog<Units>(new Shell(display), new Units(), DialogMode.UPDATE) {
            @Override
            protected EditorComposite<Units> getEditPanel(Composite parent, Units model) {
                UnitsEditPanel panel = new UnitsEditPanel(parent, SWT.NONE, model);
                panel.initialize();
                // Created and initialized but neither returned nor kept; only its parent panel
                // holds it.
                new InventBarcodesEditPanel(panel, SWT.NONE, new Invent()).initialize();
                return panel;
            }
        };
        // Without blocking, open returns at once, so the test can close the dialog itself.
        dialog.setBlockOnOpen(false);
        dialog.open();
        dialog.close();
        assertDoesNotThrow(() -> ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).doRefresh());
    }

    /** The next code of a text key comes from its numeric values, an empty or other code aside (Комплекты). */
    @Test
    void nextCodeSkipsCodesThatAreNoNumbers() throws Exception {
        DirectoryEditModel<TmcKit> kits = ModelActivator.getDefault().getModelProvider().getDirectoryModel(TmcKit.class);
        // Of the three barcodes only 2000000000001 is a number; the empty one and KIT are skipped,
        // so the expected next code is 2000000000001 + 1 = 2000000000002.
        for (String barcode : new String[] { "2000000000001", "", "KIT" }) {
            TmcKit kit = new TmcKit();
            kit.setBarcode(barcode);
            kits.doAdd(kit);
        }
        assertEquals("2000000000002", kits.getNext("barcode", null));
    }

    @Test
    void addsEditsAndDeletesThroughTheModel() throws Exception {
        List<String> events = new ArrayList<String>();
        // Collects every property name fired; REFRESH events are filtered out before the check, so
        // only the order ADD, UPDATE, REMOVE is compared.
        model.addPropertyChangeListener(e -> events.add(e.getPropertyName()));
        model.doAdd(country(1, "Россия"));
        // The refused duplicate must fire no ADD, or the filtered list would hold two.
        assertThrows(DuplicateValueException.class, () -> model.doAdd(country(1, "Другая")));
        Country c = model.getById(1);
        c.setName("Российская Федерация");
        model.doUpdate(c);
        assertEquals("Российская Федерация", model.getById(1).getName());
        // With code 1 taken, the next id is expected to be 2.
        assertEquals(Integer.valueOf(2), model.getNextId());
        model.delete(c);
        assertNull(model.getById(1));
        assertEquals(List.of("ADD", "UPDATE", "REMOVE"), events.stream().filter(e -> !e.equals(DirectoryAction.REFRESH.toString()))
                .collect(Collectors.toList()));
    }

    @Test
    void editDialogSavesANewRecordOnOk() {
        // A blank country in CREATE mode; opening the dialog is expected to fill in code 1, the
        // first code in the emptied directory.
        CountryEditDialog dialog = new CountryEditDialog(new Shell(display), country(0, null), DialogMode.CREATE);
        dialog.setBlockOnOpen(false);
        dialog.open();
        assertEquals(Integer.valueOf(1), dialog.getModel().getCode());
        dialog.getModel().setName("Италия");
        // With true the dialog is expected to end with Window.OK, while the next test passes false
        // and the dialog stays open.
        dialog.saveAction(null, true);
        assertEquals(org.eclipse.jface.window.Window.OK, dialog.getReturnCode());
        assertEquals("Италия", model.getById(1).getName());
    }

    /** After "Применить" a save refused (the same code again) leaves the dialog's own message, not "Сохранено". */
    @Test
    void refusedSaveAfterApplyTakesBackSaved() {
        CountryEditDialog dialog = new CountryEditDialog(new Shell(display), country(0, null), DialogMode.CREATE);
        dialog.setBlockOnOpen(false);
        dialog.open();
        // The dialog's message before any save, compared at the end with the one left after the
        // refused save.
        String own = dialog.getMessage();
        dialog.getModel().setName("Италия");
        dialog.saveAction(null, false);
        List<String> messages = new ArrayList<String>(List.of(dialog.getMessage()));
        // Same model and code 1 again, so this save is refused. messages then holds, in order: the
        // message after the first save, the error after the second, and the message after the
        // second.
        dialog.saveAction(null, false);
        messages.addAll(List.of(dialog.getErrorMessage(), dialog.getMessage()));
        // Closed by hand, since no save with true ended it.
        dialog.close();
        assertEquals(List.of("Сохранено", "Запись с таким кодом уже существует", own), messages);
    }

    /** A row added with the select dialog's own "Добавить" is listed there to be chosen. */
    @Test
    void selectDialogListsTheRowItsAddButtonMade() {
        CountrySelectDialog select = new CountrySelectDialog(new Shell(display), null, null);
        select.setBlockOnOpen(false);
        select.open();
        // Queued before addAction.run. If run opens the edit dialog and waits in its event loop,
        // this runnable executes there. It finds the dialog by its shell's data, names the country
        // and saves with true.
        display.asyncExec(() -> {
            for (Shell shell : display.getShells()) {
                if (shell.getData() instanceof CountryEditDialog) {
                    ((CountryEditDialog) shell.getData()).getModel().setName("Италия");
                    ((CountryEditDialog) shell.getData()).saveAction(null, true);
                }
            }
        });
        select.addAction.run();
        // Dispatches the events still queued until none is left, before the table rows are
        // counted.
        while (display.readAndDispatch()) {
        }
        assertEquals(1, select.getViewer().getTable().getItemCount());
        select.close();
    }

    @Test
    void filterAndSortReachTheQuery() throws Exception {
        model.doAdd(country(1, "Франция"));
        model.doAdd(country(2, "Германия"));
        model.doAdd(country(3, "Финляндия"));
        ObvazaFilter<Country> filter = new ObvazaFilter<Country>(Country.class);
        // LIKE Ф% matches Франция and Финляндия but not Германия.
        filter.add(new FilterRestriction("name", "Ф%", FilterRestriction.LinkCondition.unique, FilterRestriction.Condition.like, true));
        // Ascending false sorts by code descending, giving 3 then 1; getItemCount with the same
        // filter counts the same 2 rows.
        assertEquals(List.of(3, 1), model.getList("code", false, filter).stream().map(Country::getCode).collect(Collectors.toList()));
        assertEquals(Long.valueOf(2), model.getItemCount(filter));
    }

    @Test
    void exportsThenImportsADirectory() throws Exception {
        model.doAdd(country(1, "Франция"));
        model.doAdd(country(2, "Германия"));
        File file = File.createTempFile("countries", ".xml");
        // Exports the Country directory alone; 2 is the number of records expected to be written.
        assertEquals(2, DirectoryXml.export(file.getPath(), Collections.<Class<?>>singletonList(Country.class)));
        // Empties the directory, so the import has to create both rows again.
        clean();
        // read parses the file and save is expected to store 2 records; sorting by name ascending
        // then puts Германия before Франция.
        assertEquals(2, DirectoryXml.save(DirectoryXml.read(file.getPath())));
        assertEquals(List.of("Германия", "Франция"), model.getList("name", true).stream().map(Country::getName).collect(Collectors.toList()));
        file.delete();
    }
}
