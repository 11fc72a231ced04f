package su.obvaza.yuki.converter;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/** A pressed key -> its text (e.g. "CTRL+F5") and its code with the modifier bits. */
public final class KeyboardKeyCodeConverter {

    private KeyboardKeyCodeConverter() {
    }

    public static String toDisplayValue(KeyEvent e) {
        int key = e.keyCode;
        if (key >= 'a' && key <= 'z') {
            key = Character.toUpperCase(key);
        }
        return KeyStroke.getInstance(e.stateMask & SWT.MODIFIER_MASK, key).format();
    }

    public static int toKeycode(KeyEvent e) {
        return (e.stateMask & SWT.MODIFIER_MASK) | e.keyCode;
    }
}
