package su.obvaza.yuki.binding;

/** Kind of the model a field is bound to: plain object or a bean firing property changes. */
public enum ModelType {
    POJO, JAVA_BEAN
}
