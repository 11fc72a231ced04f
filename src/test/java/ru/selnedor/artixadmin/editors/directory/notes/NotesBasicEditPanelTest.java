/*
 * Tests the note edit panel and the JSON round trip of note dialog settings. The first test opens
 * a panel on a note of each kind listed in Directory.notesDialogType. It checks that the stacked
 * options area already shows a page, and that choosing the same kind in the combo keeps that exact
 * page on top. The second test writes a message note with type "warning" and reads it back. It
 * then reads a JSON that holds its kind only under "type".
 */
package ru.selnedor.artixadmin.editors.directory.notes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import ru.selnedor.cashadmin.domain.Note;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.MyKeyValue;

/** Each note type the list offers has its option panel, both for a saved note of that type and when chosen in the combo. */
class NotesBasicEditPanelTest {

    @Test
    void everyOfferedNoteTypeShowsItsPanel() {
        Shell shell = new Shell(Display.getDefault());
        // Index i serves both the list and combo.select, so the combo must offer kinds in the same
        // order as Directory.notesDialogType.
        for (int i = 0; i < Directory.notesDialogType.size(); i++) {
            MyKeyValue type = Directory.notesDialogType.get(i);
            Note note = new Note();
            note.setDialogParams(new DialogParamContainer((String) type.getKey()));
            NotesBasicEditPanel panel = new NotesBasicEditPanel(shell, SWT.NONE, note);
            panel.initialize();
            StackLayout options = null;
            Combo combo = null;
            // Among the panel's direct children, the options area is found by its StackLayout, and
            // the kind combo is the Combo that contains this kind's display value.
            for (Control c : panel.getChildren()) {
                if (c instanceof Composite && ((Composite) c).getLayout() instanceof StackLayout) {
                    options = (StackLayout) ((Composite) c).getLayout();
                } else if (c instanceof Combo && ((Combo) c).indexOf(type.getValue()) >= 0) {
                    combo = (Combo) c;
                }
            }
            // This is the page shown for the saved note, before any selection event.
            Control saved = options.topControl;
            assertNotNull(saved, type.getKey().toString());
            combo.select(i);
            // In SWT, select alone sends no Selection event, so the listener is triggered by hand.
            combo.notifyListeners(SWT.Selection, new Event());
            // assertSame requires the very same page object, not an equal new one.
            assertSame(saved, options.topControl, type.getValue());
            panel.dispose();
        }
        shell.dispose();
    }

    /** A message note saved with its message type (Предупреждение) reads back with both that type and its note type;
     *  a note saved before with its type under "type" keeps it. */
    @Test
    void messageNoteKeepsItsMessageType() {
        DialogParamContainer params = new DialogParamContainer("dialogMessage");
        params.getDialogMessage().setType("warning");
        // The JSON holds "type":"warning" and "dialogType":"dialogMessage". The kind is read from
        // the second and the message type from the first.
        DialogParamContainer read = new DialogParamContainer(params.toJsonDialogParams());
        assertEquals("dialogMessage", read.getDialogType());
        assertEquals("warning", read.getDialogMessage().getType());
        // With no "dialogType" key, the constructor falls back to "type".
        JsonObject saved = new JsonObject();
        saved.addProperty("type", "dialogChoice");
        assertEquals("dialogChoice", new DialogParamContainer(saved).getDialogType());
    }
}
