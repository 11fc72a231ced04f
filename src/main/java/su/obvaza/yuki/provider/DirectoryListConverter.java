/*
 * Maps a property value to the display name of the matching entry in a key-value list, falling
 * back to the value's own text.
 */
package su.obvaza.yuki.provider;

import org.eclipse.core.databinding.conversion.Converter;

import su.obvaza.yuki.directory.DirectoryList;
import su.obvaza.yuki.directory.MyKeyValue;

/**
 * Значение свойства в название из списка ключ-значение (Directory.xxx).
 */
public class DirectoryListConverter extends Converter {

    private final DirectoryList list;

    public DirectoryListConverter(DirectoryList list) {
        super(Object.class, String.class);
        this.list = list;
    }

    @Override
    public Object convert(Object fromObject) {
        if (fromObject == null) {
            return "";
        }
        for (MyKeyValue kv : list) {
            Object key = kv.getKey();
            // Matching by equals or by string form lets, for example, an Integer 2 match a Long
            // key 2 or the key "2". The first matching entry wins.
            if (fromObject.equals(key) || (key != null && String.valueOf(key).equals(String.valueOf(fromObject)))) {
                return String.valueOf(kv.getValue());
            }
        }
        // When no key matches, the value is shown as it is.
        return String.valueOf(fromObject);
    }
}
