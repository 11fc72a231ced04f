/*
 * Writes the key of the chosen combo entry to an Integer model property.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

import su.obvaza.yuki.directory.MyKeyValue;

/** Selected MyKeyValue of a combo -> its key (Integer) for the model. */
public class KeyValueToIntegerConverter extends Converter {

    public KeyValueToIntegerConverter() {
        super(MyKeyValue.class, Integer.class);
    }

    @Override
    public Object convert(Object fromObject) {
        if (fromObject == null) {
            return null;
        }
        Object key = ((MyKeyValue) fromObject).getKey();
        // Integer keys pass through unchanged.
        if (key == null || key instanceof Integer) {
            return key;
        }
        // Any other key is parsed from its text, so the String "3" gives 3. A non-numeric key such
        // as "AUTO" throws NumberFormatException.
        return Integer.valueOf(key.toString());
    }
}
