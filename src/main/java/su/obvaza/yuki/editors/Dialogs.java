package su.obvaza.yuki.editors;

import java.lang.reflect.Constructor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.yuki.directory.GuiActivator;

/** Opens the edit or select dialog registered for a domain class (GuiActivator's combination service). */
final class Dialogs {

    private static final Logger log = LoggerFactory.getLogger(Dialogs.class);

    private Dialogs() {
    }

    static Dialog editDialog(Shell shell, Class<?> clazz, Object model, DialogMode mode) {
        return create(GuiActivator.getDefault().getCombinationService().getEditDialogClass(clazz), shell, model, mode);
    }

    static Dialog selectDialog(Shell shell, Class<?> clazz, Object model, DirectorySelectDialogState state) {
        return create(GuiActivator.getDefault().getCombinationService().getSelectDialogClass(clazz), shell, model, state);
    }

    private static Dialog create(Class<?> dialogClass, Shell shell, Object model, Object third) {
        if (dialogClass == null) {
            return null;
        }
        for (Constructor<?> c : dialogClass.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 3 && p[0] == Shell.class && (model == null || p[1].isInstance(model)) && p[2].isInstance(third)) {
                try {
                    return (Dialog) c.newInstance(shell, model, third);
                } catch (Exception e) {
                    log.error("cannot open {}", dialogClass.getName(), e);
                    return null;
                }
            }
        }
        log.error("no constructor (Shell, model, {}) in {}", third.getClass().getSimpleName(), dialogClass.getName());
        return null;
    }
}
