package su.obvaza.yuki.editors.utils;

import org.apache.commons.beanutils.PropertyUtils;

import su.obvaza.yuki.directory.DirectoryList;
import su.obvaza.yuki.directory.MyKeyValue;

/** A bit field property of a row and the names of its bits (keys of the list = bit indexes). */
public class BitsModel {

    private final DirectoryList bits;
    private final String property;

    public BitsModel(DirectoryList bits, String property) {
        this.bits = bits;
        this.property = property;
    }

    public DirectoryList getBits() {
        return bits;
    }

    public String getProperty() {
        return property;
    }

    /** The names of the bits set in the row's property, one a line (null when none or no such property). */
    public String getText(Object row) {
        Object value;
        try {
            value = PropertyUtils.getProperty(row, property);
        } catch (Exception e) {
            return null;
        }
        if (!(value instanceof Number)) {
            return null;
        }
        long mask = ((Number) value).longValue();
        StringBuilder text = new StringBuilder();
        for (MyKeyValue kv : bits) {
            if ((mask & (1L << ((Number) kv.getKey()).intValue())) != 0) {
                text.append(text.length() > 0 ? "\n" : "").append(kv.getValue());
            }
        }
        return text.length() == 0 ? null : text.toString();
    }
}
