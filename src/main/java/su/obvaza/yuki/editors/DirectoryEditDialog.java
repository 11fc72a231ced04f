package su.obvaza.yuki.editors;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.beanutils.PropertyUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.yuki.model.DuplicateValueException;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Dialog adding (CREATE, COPY) or editing (UPDATE) one record of a directory in the panel that
 * getEditPanel gives. OK checks the values and saves the record through its DirectoryEditModel.
 */
public abstract class DirectoryEditDialog<T> extends TitleAreaDialog {

    private static final Logger log = LoggerFactory.getLogger(DirectoryEditDialog.class);

    private T model; // the record as opened, or as saved with a changed key (what the next save compares with)
    private final DialogMode dialogMode;
    private final String[] uniqueFields;
    private EditorComposite<T> editPanel;
    private final Map<String, String> invalid = new HashMap<String, String>();
    private boolean applyButtonVisible = true;
    private PropertyChangeListener rowListener;
    private String ownMessage; // the dialog's message, which "Сохранено" stands for only until the next save

    public static final int APPLY_ID = IDialogConstants.CLIENT_ID + 1;

    private final PropertyChangeListener validatorListener = evt -> {
        if (Boolean.TRUE.equals(evt.getNewValue())) {
            invalid.remove(evt.getPropertyName());
        } else {
            invalid.put(evt.getPropertyName(), evt.getOldValue() instanceof String ? (String) evt.getOldValue() : null);
        }
        updateValidity();
    };

    public DirectoryEditDialog(Shell parentShell, T model, DialogMode dialogMode) {
        this(parentShell, model, dialogMode, null);
    }

    /** uniqueFields: properties whose values must not repeat among the records of the directory. */
    public DirectoryEditDialog(Shell parentShell, T model, DialogMode dialogMode, String[] uniqueFields) {
        super(parentShell);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.MAX);
        this.model = model;
        this.dialogMode = dialogMode;
        this.uniqueFields = uniqueFields;
    }

    protected abstract EditorComposite<T> getEditPanel(Composite parent, T model);

    public EditorComposite<T> getEditPanel() {
        return editPanel;
    }

    public DialogMode getDialogMode() {
        return dialogMode;
    }

    /** The record as edited in the panel (the one passed in before the panel exists). */
    public T getModel() {
        return editPanel != null ? editPanel.getModel() : model;
    }

    public PropertyChangeListener getValidatorListener() {
        return validatorListener;
    }

    private boolean isAdd() {
        return dialogMode != DialogMode.UPDATE;
    }

    public void setTitle(String editTitle, String addTitle) {
        String title = isAdd() ? addTitle : editTitle;
        setTitle(title);
        getShell().setText(title);
    }

    public void setMessage(String editMessage, String addMessage, int type) {
        setMessage(isAdd() ? addMessage : editMessage, type);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        editPanel = getEditPanel(container, model);
        editPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        if (dialogMode == DialogMode.CREATE) {
            editPanel.initDefault(editPanel.getModel());
        } else if (dialogMode == DialogMode.COPY) {
            clearGeneratedId(editPanel.getModel());
        }
        editPanel.bindValues();
        if (isAdd()) {
            editPanel.switchID();
        }
        applyRights();
        return area;
    }

    /** A copy is a new record: the key the database generates is not copied. */
    private void clearGeneratedId(T copy) {
        ModelActivator.getDefault().getModelProvider().getDirectoryModel(editPanel.getClazz()).clearGeneratedId(copy);
    }

    /**
     * In an add dialog, the rows of a tab that belong to another record (the one "Применить" saved, or the one copied)
     * stay with it, and those shown are saved anew for this one (DirectoryEditModel.takeRowsOfAnother). Gives these.
     */
    protected <R> List<R> takeRowsOfAnother(Class<R> rowClass, Map<R, String> rows, Predicate<R> ofAnother) {
        return isAdd() ? ModelActivator.getDefault().getModelProvider().getDirectoryModel(rowClass).takeRowsOfAnother(rows, ofAnother)
                : Collections.<R>emptyList();
    }

    /** Hides or locks the controls the user's role does not allow. */
    protected void applyRights() {
        editPanel.applyRights();
    }

    /**
     * Makes the dialog edit a row of a nested table (TableViewerAddAction, TableViewerEditAction): a row whose key the
     * dialog does not show is not saved but handed to the panel's listener; the owner's save gives it its key (InventEditDialog).
     */
    public void setRowListener(PropertyChangeListener rowListener) {
        this.rowListener = rowListener;
    }

    /** Shows or hides "Применить" (save without closing). */
    public void setApplayButtonVisisble(boolean visible) {
        this.applyButtonVisible = visible;
    }

    /** The record as edited in the panel. */
    public T getActualModel() {
        return getModel();
    }

    /** OK saves and closes, "Применить" saves only: both through saveAction. */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        saving(createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true), true);
        if (applyButtonVisible) {
            saving(createButton(parent, APPLY_ID, "Применить", false), false);
        }
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        updateValidity();
    }

    private void saving(Button button, final boolean closeAfterSave) {
        for (Listener l : button.getListeners(SWT.Selection)) {
            button.removeListener(SWT.Selection, l);
        }
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                saveAction(e, closeAfterSave);
            }
        });
    }

    /** Enables or disables OK. */
    public void setEnabled(boolean enabled) {
        Button ok = getButton(IDialogConstants.OK_ID);
        if (ok != null && !ok.isDisposed()) {
            ok.setEnabled(enabled);
        }
    }

    private void updateValidity() {
        setEnabled(invalid.isEmpty());
        if (getShell() == null || getShell().isDisposed()) {
            return;
        }
        String message = null;
        for (String m : invalid.values()) {
            if (m != null) {
                message = m;
                break;
            }
        }
        setErrorMessage(message);
    }

    /** Checks and saves the record (not while a field is invalid: "Применить" too); closes the dialog with OK when told. */
    public void saveAction(SelectionEvent event, boolean closeAfterSave) {
        if (!invalid.isEmpty()) {
            return;
        }
        T domain = getModel();
        @SuppressWarnings("unchecked")
        DirectoryEditModel<T> directoryModel = ModelActivator.getDefault().getModelProvider()
                .getDirectoryModel((Class<T>) editPanel.getClazz());
        setErrorMessage(null);
        if (ownMessage != null) {
            setMessage(ownMessage, IMessageProvider.INFORMATION);
        }
        if (!customValidate(domain, directoryModel)) {
            return;
        }
        doWithDomain(domain, dialogMode);
        boolean keyChanged = false;
        try {
            if (rowListener != null && directoryModel.getId(domain) == null
                    && !editPanel.isBound(DaoFactory.getDAO(editPanel.getClazz()).getIdPropertyName())) {
                rowListener.propertyChange(new PropertyChangeEvent(this, (isAdd() ? DirectoryAction.ADD
                        : DirectoryAction.UPDATE).toString(), model, domain));
            } else if (isAdd()) {
                directoryModel.doAdd(domain);
            } else if (model != domain && !Objects.equals(directoryModel.getId(model), directoryModel.getId(domain))) {
                directoryModel.doChangeId(model, domain);
                keyChanged = true;
            } else {
                directoryModel.doUpdate(domain);
            }
        } catch (DuplicateValueException e) {
            setErrorMessage("Запись с таким кодом уже существует");
            return;
        } catch (ExecuteQueryException e) {
            log.error(e.getMessage(), e);
            setErrorMessage("Ошибка сохранения: " + e.getMessage());
            return;
        }
        doAfterSave(domain, dialogMode);
        if (closeAfterSave) {
            okPressed();
        } else {
            if (isAdd() || keyChanged) { // the dialog goes on with a copy, the saved record stays as saved: the next save
                T next = editPanel.getActualModel(domain); // is a new record, or changes the key of the one saved
                if (isAdd()) {
                    clearGeneratedId(next);
                } else {
                    model = domain;
                }
                editPanel.editRecord(next);
            }
            ownMessage = ownMessage == null ? getMessage() : ownMessage;
            setMessage("Сохранено");
        }
    }

    /** OK and Cancel dispose the panel (and the panels in it), so that their dispose() lets go of the models. */
    @Override
    public boolean close() {
        if (editPanel != null) {
            editPanel.dispose();
        }
        return super.close();
    }

    /**
     * Checks the record before it is saved (setErrorMessage and false when wrong). By default: the
     * unique fields given to the constructor do not repeat another record's values.
     */
    protected boolean customValidate(T domain, DirectoryEditModel<T> directoryModel) {
        if (uniqueFields == null || uniqueFields.length == 0) {
            return true;
        }
        try {
            @SuppressWarnings("unchecked")
            ObvazaFilter<T> filter = new ObvazaFilter<T>((Class<T>) domain.getClass());
            StringBuilder names = new StringBuilder();
            for (String field : uniqueFields) {
                Object value = PropertyUtils.getProperty(domain, field);
                filter.add(new FilterRestriction(field, value, filter.getRestrictions().isEmpty()
                        ? FilterRestriction.LinkCondition.unique : FilterRestriction.LinkCondition.and,
                        FilterRestriction.Condition.eq, true));
                names.append(names.length() > 0 ? ", " : "").append(field).append(" = ").append(value);
            }
            for (T other : directoryModel.getList(filter)) {
                if (isAdd() || !Objects.equals(directoryModel.getId(other), directoryModel.getId(model))) {
                    setErrorMessage("Запись с такими значениями уже существует: " + names);
                    return false;
                }
            }
        } catch (Exception e) {
            log.warn("unique check of {}: {}", domain, e.getMessage());
        }
        return true;
    }

    /** Last changes of the record before it is saved. */
    protected void doWithDomain(T domain, DialogMode dialogMode) {
    }

    /** Saves what goes with the record (other directories' rows) once it is saved. */
    protected void doAfterSave(T domain, DialogMode dialogMode) {
    }
}
