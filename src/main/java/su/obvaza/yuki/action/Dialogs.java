/*
 * Finds the edit or select dialog class registered for a directory class and creates it by
 * reflection. create scans the public constructors for one with three parameters: the first
 * accepts a Shell, the second accepts the model (not checked when the model is null), and the
 * third accepts the third argument. It calls the first match. A missing dialog class shows an
 * information box and a failing constructor shows an error box; these cases, and a missing
 * constructor, all return null, so callers must check the result.
 */
package su.obvaza.yuki.action;

import java.lang.reflect.Constructor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.editors.DialogMode;

/**
 * Окна редактирования и выбора справочника по его классу (GuiActivator.getCombinationService()).
 */
public final class Dialogs {

    private static final Logger log = LoggerFactory.getLogger(Dialogs.class);

    private Dialogs() {
    }

    /** Окно редактирования (Shell, запись, DialogMode) или null, если у класса его нет. */
    public static Dialog editDialog(Shell shell, Class<?> clazz, Object model, DialogMode mode) {
        return create(shell, GuiActivator.getDefault().getCombinationService().getEditDialogClass(clazz), clazz, model, mode);
    }

    /** Окно выбора (Shell, запись, DirectorySelectDialogState) или null. */
    public static Dialog selectDialog(Shell shell, Class<?> clazz, Object model, Object state) {
        return create(shell, GuiActivator.getDefault().getCombinationService().getSelectDialogClass(clazz), clazz, model, state);
    }

    private static Dialog create(Shell shell, Class<?> dialogClass, Class<?> clazz, Object model, Object third) {
        if (dialogClass == null) {
            log.warn("No dialog for {}", clazz.getName());
            MessageDialog.openInformation(shell, "Справочник", "Для справочника не задано окно: " + clazz.getSimpleName());
            return null;
        }
        // getConstructors returns constructors in no specified order, so when several match, which
        // one is used is not defined.
        for (Constructor<?> c : dialogClass.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            // isAssignableFrom in this direction lets the first parameter be Shell or any
            // supertype of it, such as Composite.
            if (p.length == 3 && p[0].isAssignableFrom(Shell.class) && (model == null || p[1].isInstance(model))
                    && p[2].isInstance(third)) {
                try {
                    // An exception thrown inside the dialog constructor arrives here wrapped in
                    // InvocationTargetException.
                    return (Dialog) c.newInstance(shell, model, third);
                } catch (Exception e) {
                    log.error("Can't open {}", dialogClass.getName(), e);
                    MessageDialog.openError(shell, "Ошибка", "Не удалось открыть окно: " + e);
                    return null;
                }
            }
        }
        // Reached when no constructor matched; unlike the other failure paths, this one shows the
        // user no message.
        log.error("No constructor (Shell, {}, {}) in {}", clazz.getSimpleName(), third.getClass().getSimpleName(),
                dialogClass.getName());
        return null;
    }
}
