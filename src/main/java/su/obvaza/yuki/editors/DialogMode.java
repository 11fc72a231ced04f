package su.obvaza.yuki.editors;

/** What an edit dialog does with its record. */
public enum DialogMode {
    CREATE, UPDATE, COPY
}
