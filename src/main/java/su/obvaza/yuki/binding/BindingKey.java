package su.obvaza.yuki.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Tells EditorComposite.initDefaulBinding how to bind the annotated xxxField to the model property xxx. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindingKey {
    /** the field holds the key that is filled automatically (next free value) on add */
    boolean autoChanged() default false;
    /** property of the chosen object shown in the text of a choice field */
    String subField() default "";
    BindingType bindingType() default BindingType.DEFAULT;
    ModelType modelType() default ModelType.POJO;
    /** the field is bound by the panel itself */
    boolean ignore() default false;
    /** the check box of a date widget means "set" (handled by the widget itself) */
    boolean inverseCheckBox() default false;
}
