/*
 * An abstract SWT edit panel that edits one record, by default a copy of the record it is given,
 * and ties its widget fields to the record's properties through Eclipse data binding. It finds its
 * bindings by reflection over the fields declared in subclasses, stopping at EditorComposite:
 * fields named xxxField, fields carrying @BindingKey, and widgets whose @SecurityKey id names a
 * property. It resolves each name against the record's bean properties, then bindField picks an
 * observable and converters by widget kind. Every model-side observable is a detail of modelValue,
 * so when editRecord replaces the record, all bindings follow it. Nested panels held in fields are
 * found again on each call and receive the same setModel, bindValues, updateBind and dispose
 * calls. The first updateBind performs the binding; later calls refresh the widgets from the
 * model.
 */
package su.obvaza.yuki.editors;

import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.beans.PojoProperties;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.binding.BindingType;
import su.obvaza.yuki.binding.ModelType;
import su.obvaza.yuki.converter.BigDecimalToIntegerConverter;
import su.obvaza.yuki.converter.BooleanToIntegerConverter;
import su.obvaza.yuki.converter.IntegerToBigDecimalConverter;
import su.obvaza.yuki.converter.IntegerToBooleanExactConverter;
import su.obvaza.yuki.converter.StringToTrimStringConverter;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.directory.MyKeyValue;
import su.obvaza.yuki.editors.utils.SelectProperty;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.validator.DateTimeObservableValue;
import su.obvaza.yuki.validator.JSR303Validator;

/**
 * Edit panel of one record. Subclasses create the controls in initialize() and bind them in
 * bindValues(); initDefaulBinding() binds each field named xxxField (or annotated with @BindingKey)
 * to the model's property xxx, as its @BindingKey tells.
 */
public abstract class EditorComposite<T> extends CommonEditorComposite<T> {

    private static final Logger log = LoggerFactory.getLogger(EditorComposite.class);

    /**
     * A listener that ignores every event; it is returned when no parent dialog is set, so
     * validators still receive a listener.
     */
    private static final PropertyChangeListener NO_LISTENER = evt -> { };

    /**
     * Key under which a Label's data holds the Image built from the model, so that the next image
     * or the label's disposal can release it.
     */
    private static final String IMAGE_KEY = EditorComposite.class.getName() + ".image";

    private final Class<T> clazz;
    private T model;
    /**
     * Holds the current record; each observable made by detail() reads through it, so setting a
     * new value re-points every binding at once.
     */
    private final WritableValue<Object> modelValue;
    private final DataBindingContext bindingContext;
    /**
     * Maps each model-side observable this panel created to its property path; identity keys
     * because switchID looks up the very autoChangedValue instance, and isBound scans the values.
     */
    private final Map<IObservableValue<?>, String> detailProperties = new IdentityHashMap<IObservableValue<?>, String>();
    private DirectoryEditDialog<?> parentDialog;
    /**
     * False until initDefaulBinding runs; until then updateBind binds instead of refreshing.
     */
    private boolean bound;

    /** The model value of the key filled with the next free value on add (see switchID). */
    protected IObservableValue autoChangedValue;

    public EditorComposite(Composite parent, int style, Class<T> clazz, T model) {
        super(parent, style);
        this.clazz = clazz;
        // With no record given, an empty instance is made (null when no class is given or it
        // cannot be instantiated); otherwise getActualModel decides what is edited.
        this.model = model == null ? newModel(clazz) : getActualModel(model);
        // The value type falls back from the given class to the record's own class, then to Object
        // when both are null.
        modelValue = new WritableValue<Object>(DisplayRealm.getRealm(getDisplay()), this.model,
                clazz != null ? clazz : this.model != null ? this.model.getClass() : Object.class);
        // The binding context shares the display's realm with modelValue, so both are used from
        // the same UI realm.
        bindingContext = new DataBindingContext(DisplayRealm.getRealm(getDisplay()));
    }

    /** Constructor of panels that set their class and record themselves (designer form). */
    protected EditorComposite(Composite parent, int style) {
        this(parent, style, null, null);
    }

    /** An empty record for a panel given none (a detail view before its first selection). */
    private static <T> T newModel(Class<T> clazz) {
        try {
            // Any reflective failure, such as no public no-arg constructor or an abstract class,
            // yields null rather than an exception.
            return clazz == null ? null : clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The record this panel edits: by default a copy, so that the original stays as it was until saved. */
    @SuppressWarnings("unchecked")
    protected T getActualModel(T model) {
        try {
            // BeanUtils.cloneBean builds a new instance and copies the bean's properties into it.
            return (T) BeanUtils.cloneBean(model);
        } catch (Exception e) {
            log.warn("cannot copy {}: {}", model, e.getMessage());
            // When copying fails, the panel edits the given object itself, so its changes reach
            // the caller's record directly.
            return model;
        }
    }

    /** The record the panel edits. */
    public T getActualModel() {
        return model;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    @Override
    public T getModel() {
        return model;
    }

    /** Shows another record; the panels held in fields that showed the same record follow. */
    @Override
    public void setModel(T model) {
        editRecord(model);
    }

    /** The panel edits another record (whatever a subclass's setModel does); the panels that edited the same record follow. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void editRecord(T model) {
        // The old record is kept to recognise which nested panels showed the same object (compared
        // by identity, not equals).
        T old = this.model;
        this.model = model;
        // Setting the master value re-targets every detail observable, so the widgets now show the
        // new record.
        modelValue.setValue(model);
        // A nested panel that showed a different record keeps it. For example, panels A and B both
        // showing record r1 move to r2 together, while C showing r0 stays on r0; setModel of each
        // child cascades in turn.
        for (EditorComposite child : children()) {
            if (child.getModel() == old) {
                child.setModel(model);
            }
        }
    }

    /** Shows the values of the record (binding the panel first when it was not yet bound). */
    @Override
    public void updateBind() {
        // The first call binds instead of refreshing; bindValues already walks the nested panels,
        // so they are not refreshed here as well.
        if (!bound) {
            bindValues();
            return;
        }
        // Pushes the current model values into the widgets; the nested panels are then refreshed
        // recursively.
        bindingContext.updateTargets();
        for (EditorComposite<?> child : children()) {
            child.updateBind();
        }
    }

    /**
     * Rebuilt on every call by reading the fields, so a panel assigned to a field after
     * construction is still found. Only fields declared in subclasses are scanned; null values,
     * this panel and repeats are skipped.
     */
    private java.util.List<EditorComposite<?>> children() {
        java.util.List<EditorComposite<?>> children = new java.util.ArrayList<EditorComposite<?>>();
        for (Class<?> c = getClass(); c != null && c != EditorComposite.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (EditorComposite.class.isAssignableFrom(f.getType())) {
                    Object panel = readField(f);
                    if (panel != null && panel != this && !children.contains(panel)) {
                        children.add((EditorComposite<?>) panel);
                    }
                }
            }
        }
        return children;
    }

    /** Whether this panel or a panel it holds shows the model's property. */
    public boolean isBound(String property) {
        // Nested panels are asked first, so a property shown anywhere below this panel counts as
        // shown here.
        for (EditorComposite<?> child : children()) {
            if (child.isBound(property)) {
                return true;
            }
        }
        return detailProperties.values().stream().anyMatch(bound -> bound.equals(property)); // a key of several columns (null) is none
    }

    /** Default values of a new record. */
    public void initDefault(T model) {
    }

    public DataBindingContext getBindingContext() {
        return bindingContext;
    }

    public void setParentDialog(DirectoryEditDialog<?> parentDialog) {
        this.parentDialog = parentDialog;
    }

    public DirectoryEditDialog<?> getParentDialog() {
        return parentDialog;
    }

    /** Told of each validation: property name, message (old value), valid (new value, Boolean). */
    public PropertyChangeListener getValidatorListener() {
        // The parent dialog's listener when a dialog is set, else the ignoring one.
        return parentDialog != null ? parentDialog.getValidatorListener() : NO_LISTENER;
    }

    @SuppressWarnings("unchecked")
    public DirectoryEditModel<T> getDirectoryModel() {
        // With no class given, the directory model is looked up by the record's runtime class, or
        // by Object when there is no record.
        return clazz == null ? (DirectoryEditModel<T>) ModelActivator.getDefault().getModelProvider().getDirectoryModel(modelClass()) : ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz);
    }

    public IObservableValue getAutoChangedValue() {
        return autoChangedValue;
    }

    public void setAutoChangedValue(IObservableValue autoChangedValue) {
        this.autoChangedValue = autoChangedValue;
    }

    /** Puts the next free value into the automatically filled key. */
    public void switchID() {
        // Does nothing until a field bound with an autoChanged @BindingKey has set
        // autoChangedValue.
        if (autoChangedValue != null) {
            // keyValue records the property for the observable, so the next value is asked for
            // that property; without a recorded property, getNextId is used.
            String property = detailProperties.get(autoChangedValue);
            autoChangedValue.setValue(property != null ? getDirectoryModel().getNext(property, null)
                    : getDirectoryModel().getNextId());
        }
    }

    private Class<?> modelClass() {
        // The record's own class comes first, so properties of a subclass record are found; Object
        // is the last resort.
        return model != null ? model.getClass() : clazz != null ? clazz : Object.class;
    }

    /** Hides or locks the controls the user's role does not allow. */
    public void applyRights() {
        try {
            // Any runtime failure, for example no controller bean, is only logged, and the panel
            // keeps its controls unchanged.
            GuiActivator.getDefault().getBeanByClass(GuiElementController.class).applyRights(getClass(), this);
        } catch (RuntimeException e) {
            log.debug("rights not applied to {}: {}", getClass().getSimpleName(), e.getMessage());
        }
    }

    /** Asks for an image file; its name or null. */
    public String openDialogsForSelectImage(Shell shell) {
        FileDialog dialog = new FileDialog(shell, SWT.OPEN);
        dialog.setText("Выбор изображения");
        // Filter extensions and names pair up by index: the first entry lists image types, the
        // second matches all files.
        dialog.setFilterExtensions(new String[] { "*.png;*.jpg;*.jpeg;*.gif;*.bmp", "*.*" });
        dialog.setFilterNames(new String[] { "Изображения", "Все файлы" });
        // Returns the chosen path, or null when the user cancels.
        return dialog.open();
    }

    /** The model's property, following the record shown by the panel. */
    public IObservableValue getDetailValue(String property) {
        // Always POJO access; the observable follows modelValue to whichever record is current.
        return detail(property, ModelType.POJO);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private IObservableValue detail(String property, ModelType modelType) {
        IValueProperty valueProperty;
        try {
            // Typed by the model class first, so a path such as a.b is resolved against a's
            // declared type.
            valueProperty = modelType == ModelType.JAVA_BEAN ? BeanProperties.value(modelClass(), property)
                    : PojoProperties.value(modelClass(), property);
        } catch (IllegalArgumentException e) {
            // When the typed lookup is refused, the untyped property resolves the name against
            // each value at run time.
            valueProperty = modelType == ModelType.JAVA_BEAN ? BeanProperties.value(property) : PojoProperties.value(property);
        }
        // The detail observable reads and writes the property of whatever record modelValue holds
        // at that moment.
        IObservableValue value = valueProperty.observeDetail(modelValue);
        // Every call adds an entry, so one property bound twice is recorded twice.
        detailProperties.put(value, property);
        return value;
    }

    /** Binds the fields of this panel, then the panels it holds in its fields. */
    @Override
    public void bindValues() {
        // This panel's own fields are bound first, then each nested panel binds its own fields the
        // same way.
        initDefaulBinding();
        for (EditorComposite<?> child : children()) {
            child.bindValues();
        }
    }

    private Object readField(Field f) {
        try {
            // Needed for private fields; any failure yields null, so the field is treated as unset
            // and skipped.
            f.setAccessible(true);
            return f.get(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Binds every field named xxxField (or annotated with @BindingKey) to the model's property named by its @SecurityKey id,
     * else xxx; and any other widget field (labels and frames aside) whose @SecurityKey id names a property (a.b too).
     */
    protected void initDefaulBinding() {
        // Marked before binding so later updateBind calls refresh; a second direct call would bind
        // every field again.
        bound = true;
        // Walks from the runtime class up to, but not including, EditorComposite, so fields of
        // every subclass level are seen.
        for (Class<?> c = getClass(); c != null && c != EditorComposite.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                BindingKey key = f.getAnnotation(BindingKey.class);
                SecurityKey securityKey = f.getAnnotation(SecurityKey.class);
                String name = f.getName();
                // A field named exactly "Field" is excluded, since stripping the suffix would
                // leave an empty name.
                boolean named = (key != null || name.endsWith("Field")) && !name.equals("Field");
                // Skipped: fields whose @BindingKey says ignore, and unnamed fields without a
                // non-empty @SecurityKey id.
                if ((key != null && key.ignore()) || (!named && (securityKey == null || securityKey.id().isEmpty()))) {
                    continue;
                }
                Object widget = readField(f);
                // A field not yet created is skipped. An unnamed Label or Group is skipped even
                // with a SecurityKey id, while a named Label can still bind (for example as an
                // image).
                if (widget == null || (!named && (widget instanceof Label || widget instanceof Group))) {
                    continue;
                }
                // A @SecurityKey id wins over the field name. For example, priceField with no id
                // resolves "price", but with id "supplier.name" it binds that path instead.
                String property = securityKey != null && !securityKey.id().isEmpty() ? findProperty(securityKey.id()) : null;
                if (property == null && named) {
                    // A field that is annotated but not named xxxField is resolved by its whole
                    // name.
                    property = findProperty(name.endsWith("Field") ? name.substring(0, name.length() - 5) : name);
                }
                // An unresolved name only logs at debug level, so a mistyped field silently stays
                // unbound.
                if (property == null) {
                    log.debug("{}: no property for field {}", modelClass().getSimpleName(), name);
                    continue;
                }
                // Each field's failure is caught, so one bad binding does not stop the rest.
                try {
                    bindField(widget, property, key);
                } catch (RuntimeException e) {
                    log.warn("cannot bind {} to {}.{}: {}", name, modelClass().getSimpleName(), property, e.getMessage());
                }
            }
        }
    }

    /** The model's property of that name or path (a.b), each part matched without case when not exactly; null when none. */
    private String findProperty(String name) {
        // Walks the path part by part, each part resolved against the type of the previous one.
        // For example, "Supplier.NAME" on a record with a supplier property whose type has name
        // yields "supplier.name".
        Class<?> type = modelClass();
        StringBuilder path = new StringBuilder();
        for (String part : name.split("\\.")) {
            PropertyDescriptor d = descriptor(type, part);
            if (d == null) {
                return null;
            }
            // The descriptor's own spelling is used, so the returned path has the property names'
            // real case.
            path.append(path.length() > 0 ? "." : "").append(d.getName());
            type = d.getPropertyType();
        }
        return path.toString();
    }

    private static PropertyDescriptor descriptor(Class<?> type, String name) {
        PropertyDescriptor found = null;
        // A null type (a part whose type is unknown) gives no descriptors and so null.
        for (PropertyDescriptor d : type == null ? new PropertyDescriptor[0] : PropertyUtils.getPropertyDescriptors(type)) {
            // An exact match overrides an earlier case-insensitive one; among case-insensitive
            // matches only the first is kept.
            if (d.getName().equals(name) || (found == null && d.getName().equalsIgnoreCase(name))) {
                found = d;
            }
        }
        return found;
    }

    /**
     * Same walk as findProperty, but never null: once a part is unknown the type stays null
     * through later parts, and Object is returned.
     */
    private Class<?> propertyType(String property) {
        Class<?> type = modelClass();
        for (String part : property.split("\\.")) {
            PropertyDescriptor d = descriptor(type, part);
            type = d == null ? null : d.getPropertyType();
        }
        return type == null ? Object.class : type;
    }

    /** The key that switchID fills: a number given for a text key (a code shown in a Spinner) is written as text. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private IObservableValue keyValue(IObservableValue value, String property, final Class<?> type) {
        // The decorator forwards everything to the detail observable and changes only setValue;
        // false leaves the decorated observable undisposed when the decorator is disposed.
        IObservableValue key = new DecoratingObservableValue(value, false) {
            @Override
            public void setValue(Object v) {
                // Only a Number written into a String property is converted: 15 becomes "15";
                // everything else passes unchanged.
                super.setValue(type == String.class && v instanceof Number ? String.valueOf(v) : v);
            }
        };
        // Recorded so switchID can find which property to ask the next value for.
        detailProperties.put(key, property);
        return key;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void bindField(Object widget, String property, BindingKey key) {
        BindingType bindingType = key != null ? key.bindingType() : BindingType.DEFAULT;
        IObservableValue modelObservable = detail(property, key != null ? key.modelType() : ModelType.POJO);
        Class<?> type = propertyType(property);
        // Each autoChanged field replaces the previous autoChangedValue, so the last one bound is
        // the one switchID fills.
        if (key != null && key.autoChanged()) {
            autoChangedValue = keyValue(modelObservable, property, type);
        }
        // The control is handed to the validator; widgets of other kinds pass null.
        Control control = widget instanceof Control ? (Control) widget
                : widget instanceof ComboViewer ? ((ComboViewer) widget).getControl()
                : widget instanceof FormattedText ? ((FormattedText) widget).getControl() : null;
        UpdateValueStrategy toModel = new UpdateValueStrategy();
        UpdateValueStrategy toTarget = new UpdateValueStrategy();
        // Runs on every value written to the model after conversion and reports to the validator
        // listener.
        toModel.setAfterConvertValidator(new JSR303Validator(getModel(), property, control, getValidatorListener()));
        IObservableValue target;

        if (widget instanceof TextWithClearButton) {
            TextWithClearButton field = (TextWithClearButton) widget;
            // Mouse-down on the select and clear buttons is observed, and both are bound to the
            // model value with the validating strategy.
            IObservableValue select = new SelectProperty(SWT.MouseDown).observe(field.getSelectButtonControl());
            IObservableValue clear = new SelectProperty(SWT.MouseDown).observe(field.getClearButtonControl());
            bindingContext.bindValue(select, modelObservable, toModel, null);
            bindingContext.bindValue(clear, modelObservable, toModel, null);
            String subField = key != null ? key.subField() : "";
            for (IObservableValue master : new IObservableValue[] { select, clear }) {
                // The text shows either the whole value or its subField; the subField detail
                // follows whichever button observable is current.
                IObservableValue shown = subField.isEmpty() ? master : PojoProperties.value(subField).observeDetail(master);
                // Display only: POLICY_NEVER means typing in the text never reaches the model;
                // toText turns null into an empty string.
                bindingContext.bindValue(WidgetProperties.text(SWT.NONE).observe(field.getTextField()), shown,
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy().setConverter(toText()));
            }
            // Returns early because all bindings for this widget are already made; the common bind
            // at the end would add a second one.
            return;
        } else if (widget instanceof Text) {
            // SWT.Modify writes to the model on every keystroke, not only on focus loss.
            target = WidgetProperties.text(SWT.Modify).observe(widget);
            if (type == String.class) {
                // Strings are trimmed only for the STRING binding type; otherwise they are written
                // as typed.
                if (bindingType == BindingType.STRING) {
                    toModel.setConverter(new StringToTrimStringConverter());
                }
            } else {
                toTarget.setConverter(toText());
                // Non-string properties are parsed on the way in. For example, "12,5" for a
                // BigDecimal gives 12.5, and "abc" gives null.
                toModel.setConverter(fromText(type));
            }
        } else if (widget instanceof Spinner) {
            target = WidgetProperties.selection().observe(widget);
            int digits = ((Spinner) widget).getDigits();
            // A spinner with no digits of its own is treated as 2 digits for PRICE and 3 for
            // QUANTITY; that count goes to both BigDecimal converters.
            if (digits == 0 && bindingType == BindingType.PRICE) {
                digits = 2;
            } else if (digits == 0 && bindingType == BindingType.QUANTITY) {
                digits = 3;
            }
            if (type == BigDecimal.class) {
                toModel.setConverter(new IntegerToBigDecimalConverter(digits));
                toTarget.setConverter(new BigDecimalToIntegerConverter(digits));
            } else {
                // The spinner's int is converted to the property type, and the model value back to
                // Integer. For example, Long 7 shows as 7, while a null model value shows as 0.
                toModel.setConverter(number(type));
                toTarget.setConverter(number(Integer.class));
            }
        } else if (widget instanceof Button && ((((Button) widget).getStyle() & (SWT.CHECK | SWT.RADIO | SWT.TOGGLE)) != 0)) {
            target = WidgetProperties.selection().observe(widget);
            // Numeric properties go through int converters; primitive types other than int, such
            // as boolean, take the else branch.
            if (Number.class.isAssignableFrom(type) || type == int.class) {
                toModel.setConverter(new BooleanToIntegerConverter());
                toTarget.setConverter(new IntegerToBooleanExactConverter());
            } else {
                toTarget.setConverter(new Converter(Object.class, Boolean.class) {
                    @Override
                    public Object convert(Object fromObject) {
                        // Null or anything other than TRUE shows unchecked; the selection goes
                        // back to the model as a Boolean with no converter.
                        return Boolean.valueOf(Boolean.TRUE.equals(fromObject));
                    }
                });
            }
        } else if (widget instanceof Combo) {
            if (Number.class.isAssignableFrom(type) || type == int.class) {
                // For numeric properties the selection index is the value: 2 selects the third
                // entry.
                target = WidgetProperties.singleSelectionIndex().observe(widget);
                toTarget.setConverter(number(Integer.class));
                toModel.setConverter(number(type));
            } else {
                // Other property types bind to the combo's text itself.
                target = WidgetProperties.text().observe(widget);
            }
        } else if (widget instanceof DateTime) {
            target = new DateTimeObservableValue((DateTime) widget);
        } else if (widget instanceof Label && bindingType == BindingType.IMAGE) {
            target = WidgetProperties.image().observe(widget);
            // One way only: the label never writes back to the model.
            toModel = new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER);
            final Label label = (Label) widget;
            // Frees the last image when the label goes away, since SWT images are not released
            // with their widget.
            label.addDisposeListener(e -> disposeImage(label));
            toTarget.setConverter(new Converter(Object.class, org.eclipse.swt.graphics.Image.class) {
                @Override
                public Object convert(Object fromObject) {
                    // Each model update builds a new image, and the previous one is disposed
                    // first.
                    return image(label, fromObject);
                }
            });
        } else if (widget instanceof ComboViewer) {
            target = ViewerProperties.singleSelection().observe((ComboViewer) widget);
            // keyConverters adds key mapping only when the entries are MyKeyValue; otherwise the
            // selection binds as it is.
            keyConverters(type, bindingType, toModel, toTarget, ((ComboViewer) widget).getInput());
        } else if (widget instanceof FormattedText) {
            final FormattedText ft = (FormattedText) widget;
            target = WidgetProperties.text(SWT.Modify).observe(ft.getControl());
            toModel.setConverter(new Converter(String.class, type) {
                @Override
                public Object convert(Object fromObject) {
                    // The text passed in is ignored; the widget's parsed value is used instead.
                    Object v = ft.getValue();
                    // Numbers go through number(type) for most types. For a BigDecimal property, a
                    // Double 3.5 becomes new BigDecimal("3.5"); any other value passes unchanged.
                    return v instanceof Number && type != BigDecimal.class && type != Object.class
                            ? number(type).convert(v) : v instanceof Number && type == BigDecimal.class && !(v instanceof BigDecimal)
                            ? new BigDecimal(v.toString()) : v;
                }
            });
            toTarget.setConverter(new Converter(type, String.class) {
                @Override
                public Object convert(Object fromObject) {
                    if (fromObject == null) {
                        return "";
                    }
                    // Null shows as empty text; otherwise the widget's formatter is used when it
                    // has one, else toString.
                    return ft.getFormatter() == null ? fromObject.toString() : ft.getFormatter().format(fromObject);
                }
            });
        } else {
            // Other widgets bind through their own public observeValue() method; without one they
            // stay unbound.
            target = observeValue(widget);
            if (target == null) {
                log.debug("no default binding for {} ({})", property, widget.getClass().getSimpleName());
                return;
            }
            if (widget instanceof su.obvaza.widgets.ComboBoxWithEmptyBox) {
                // Entries of the inner combo are checked the same way as a ComboViewer's.
                keyConverters(type, bindingType, toModel, toTarget,
                        ((su.obvaza.widgets.ComboBoxWithEmptyBox) widget).getComboBox().getInput());
            }
        }
        // Shared final step for every branch that set a target.
        bindingContext.bindValue(target, modelObservable, toModel, toTarget);
    }

    private static IObservableValue<?> observeValue(Object widget) {
        try {
            // Any failure, such as no method, an exception thrown, or a result that is not an
            // IObservableValue, yields null.
            Method m = widget.getClass().getMethod("observeValue");
            return (IObservableValue<?>) m.invoke(widget);
        } catch (Exception e) {
            return null;
        }
    }

    /** Combo entries are MyKeyValue: the model keeps the key. */
    private static void keyConverters(final Class<?> type, BindingType bindingType, UpdateValueStrategy toModel,
            UpdateValueStrategy toTarget, Object input) {
        // Key mapping is used for the two directory list types, or when the first entry is a
        // MyKeyValue while the property itself is not of that type.
        boolean keyList = bindingType == BindingType.DIRECTORY_LIST_INTEGER || bindingType == BindingType.DIRECTORY_LIST_STRING
                || (input instanceof Iterable && !MyKeyValue.class.isAssignableFrom(type) && firstIsKeyValue((Iterable<?>) input));
        if (!keyList) {
            return;
        }
        // Keys become text for DIRECTORY_LIST_STRING or String properties; otherwise they are
        // converted to the numeric property type.
        final IConverter toKeyType = bindingType == BindingType.DIRECTORY_LIST_STRING || type == String.class ? toText() : number(type);
        toModel.setConverter(new Converter(Object.class, type) {
            @Override
            public Object convert(Object fromObject) {
                // A selection that is not a MyKeyValue is written unchanged; an entry with a null
                // key writes null.
                if (!(fromObject instanceof MyKeyValue)) {
                    return fromObject;
                }
                Object k = ((MyKeyValue) fromObject).getKey();
                return k == null ? null : toKeyType.convert(k);
            }
        });
        toTarget.setConverter(new Converter(type, MyKeyValue.class) {
            @Override
            public Object convert(Object fromObject) {
                if (fromObject == null) {
                    return null;
                }
                // Entries are matched by the string form of the key, so an Integer 5 in the model
                // selects an entry keyed "5" or 5L.
                if (input instanceof Iterable) {
                    for (Object o : (Iterable<?>) input) {
                        if (o instanceof MyKeyValue && ((MyKeyValue) o).getKey() != null
                                && String.valueOf(((MyKeyValue) o).getKey()).equals(String.valueOf(fromObject))) {
                            return o;
                        }
                    }
                }
                // A value with no matching entry still yields a new entry built from the value, so
                // the viewer is given a selection object.
                return new MyKeyValue(fromObject);
            }
        });
    }

    /**
     * Only the first element decides; an empty input gives false.
     */
    private static boolean firstIsKeyValue(Iterable<?> input) {
        for (Object o : input) {
            return o instanceof MyKeyValue;
        }
        return false;
    }

    private static IConverter toText() {
        return new Converter(Object.class, String.class) {
            @Override
            public Object convert(Object fromObject) {
                // toPlainString keeps BigDecimal out of exponent form: 1E+3 shows as "1000".
                return fromObject == null ? "" : fromObject instanceof BigDecimal ? ((BigDecimal) fromObject).toPlainString()
                        : fromObject.toString();
            }
        };
    }

    private static IConverter fromText(final Class<?> type) {
        return new Converter(String.class, type) {
            @Override
            public Object convert(Object fromObject) {
                // Blank or null text writes null, not zero.
                String s = fromObject == null ? "" : ((String) fromObject).trim();
                if (s.isEmpty()) {
                    return null;
                }
                try {
                    // Comma is taken as the decimal separator: "3,75" gives 3.75. Text such as "1
                    // 000" fails to parse and gives null.
                    return number(type).convert(new BigDecimal(s.replace(',', '.')));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        };
    }

    /** Number -> the given number type (null stays null, but 0 for int/Integer targets of widgets). */
    private static IConverter number(final Class<?> type) {
        return new Converter(Object.class, type) {
            @Override
            public Object convert(Object fromObject) {
                // Digit-only strings become numbers first: "0042" gives 42. An empty string is not
                // digits and stays as it is.
                if (fromObject instanceof String && NumberUtils.isDigits(((String) fromObject).trim())) {
                    fromObject = new BigDecimal(((String) fromObject).trim()); // a text key shown in a Spinner
                }
                if (!(fromObject instanceof Number)) {
                    // Only the Integer wrapper class turns null or a non-number into 0; every
                    // other target, int.class included, gets the value back unchanged.
                    return type == Integer.class ? Integer.valueOf(0) : fromObject;
                }
                Number n = (Number) fromObject;
                // Narrowing truncates and can wrap: 12.7 gives 12 for Integer, and 300 gives 44
                // for Byte.
                if (type == Integer.class || type == int.class) {
                    return Integer.valueOf(n.intValue());
                } else if (type == Long.class || type == long.class) {
                    return Long.valueOf(n.longValue());
                } else if (type == Short.class || type == short.class) {
                    return Short.valueOf(n.shortValue());
                } else if (type == Byte.class || type == byte.class) {
                    return Byte.valueOf(n.byteValue());
                } else if (type == Double.class || type == double.class) {
                    return Double.valueOf(n.doubleValue());
                } else if (type == BigDecimal.class) {
                    return n instanceof BigDecimal ? n : new BigDecimal(n.toString());
                } else if (type == BigInteger.class) {
                    // The fraction is dropped when going through BigDecimal: 9.9 gives 9.
                    return n instanceof BigInteger ? n : new BigDecimal(n.toString()).toBigInteger();
                } else if (type == String.class) {
                    return n.toString();
                }
                // Types not listed, such as Float, get the number unchanged.
                return n;
            }
        };
    }

    private static void disposeImage(Label label) {
        // Disposes whatever image the label holds and clears the slot, so no image is disposed
        // twice.
        Object old = label.getData(IMAGE_KEY);
        if (old instanceof org.eclipse.swt.graphics.Image) {
            ((org.eclipse.swt.graphics.Image) old).dispose();
        }
        label.setData(IMAGE_KEY, null);
    }

    private static org.eclipse.swt.graphics.Image image(Label label, Object value) {
        // The previous image is freed even when the new value is null or cannot be decoded.
        disposeImage(label);
        if (value == null) {
            return null;
        }
        try {
            // Raw bytes are used as they are; any other value is read as MIME Base64 text, which
            // tolerates line breaks. A decoding or image-loading failure yields no image.
            byte[] bytes = value instanceof byte[] ? (byte[]) value : java.util.Base64.getMimeDecoder().decode(value.toString());
            org.eclipse.swt.graphics.Image image = new org.eclipse.swt.graphics.Image(label.getDisplay(), new java.io.ByteArrayInputStream(bytes));
            // Stored so the next update or the label's disposal can free it.
            label.setData(IMAGE_KEY, image);
            return image;
        } catch (Exception e) {
            log.debug("no image: {}", e.getMessage());
            return null;
        }
    }

    /** Disposes the panels inside this one first, so that their own dispose() runs too (SWT only releases them). */
    @Override
    public void dispose() {
        // Guards against repeated calls, which would otherwise dispose the binding context again.
        if (isDisposed()) {
            return;
        }
        // Order: nested panels first, then this panel's bindings, then the widget tree.
        disposePanels(this);
        bindingContext.dispose();
        super.dispose();
    }

    private static void disposePanels(Composite parent) {
        // Recurses through plain composites but stops at each EditorComposite, whose own dispose
        // handles its subtree.
        for (Control child : parent.getChildren()) {
            if (child instanceof EditorComposite) {
                child.dispose();
            } else if (child instanceof Composite) {
                disposePanels((Composite) child);
            }
        }
    }
}
