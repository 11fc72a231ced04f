package su.obvaza.yuki.binding;

/** How a field of an edit panel is bound to its model property. */
public enum BindingType {
    /** by the widget's type */
    DEFAULT,
    /** text, trimmed */
    STRING,
    /** Spinner with digits <-> BigDecimal (2 digits) */
    PRICE,
    /** Spinner with digits <-> BigDecimal (3 digits) */
    QUANTITY,
    /** Spinner with digits <-> BigDecimal (alcohol percent) */
    ALCOHOL,
    /** Label showing an image stored as base64 text */
    IMAGE,
    /** ComboViewer of a DirectoryList <-> Integer key */
    DIRECTORY_LIST_INTEGER,
    /** ComboViewer of a DirectoryList <-> String key */
    DIRECTORY_LIST_STRING
}
