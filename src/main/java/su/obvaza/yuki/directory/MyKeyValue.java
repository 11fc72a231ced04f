/*
 * Pairs a stored key with its display text. Identity rests on the key alone, so an entry built
 * from a key by itself finds the listed entry through indexOf or in a combo.
 */
package su.obvaza.yuki.directory;

import java.io.Serializable;

/** One entry of a DirectoryList: the key stored in the database and its display text. */
public class MyKeyValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object key;
    private String value;

    public MyKeyValue(Object key) {
        this.key = key;
    }

    public MyKeyValue(Object key, String value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares keys only and ignores the text, so (1, "Да") equals (1, null). Integer 1 and
        // String "1" are not equal, and two null keys are equal.
        if (!(obj instanceof MyKeyValue)) {
            return false;
        }
        Object other = ((MyKeyValue) obj).key;
        return key == null ? other == null : key.equals(other);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        // Returns the display text, which is null for an entry built from a key alone.
        return value;
    }
}
