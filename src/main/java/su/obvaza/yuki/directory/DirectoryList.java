package su.obvaza.yuki.directory;

import java.util.ArrayList;

/** A fixed list of key/display value pairs (see Directory). */
public class DirectoryList extends ArrayList<MyKeyValue> {

    private static final long serialVersionUID = 1L;

    public DirectoryList add(Object key, String value) {
        add(new MyKeyValue(key, value));
        return this;
    }

    /** The entry with this key, or null. */
    public MyKeyValue getByKey(Object key) {
        int i = indexOf(new MyKeyValue(key));
        return i < 0 ? null : get(i);
    }

    /** The display text of this key; the key itself when it is not listed. */
    public String getDisplayValue(Object key) {
        MyKeyValue kv = getByKey(key);
        if (kv != null) {
            return kv.getValue();
        }
        return key == null ? "" : String.valueOf(key);
    }
}
