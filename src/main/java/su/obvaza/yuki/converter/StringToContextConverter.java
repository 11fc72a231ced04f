/*
 * Finds the kbkeyContext entry for a stored context String so a combo can select it.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.directory.MyKeyValue;

/** Model context String -> its entry of Directory.kbkeyContext. */
public class StringToContextConverter extends Converter {

    public StringToContextConverter() {
        super(String.class, MyKeyValue.class);
    }

    @Override
    public Object convert(Object fromObject) {
        if (fromObject == null) {
            return null;
        }
        // getByKey matches by key alone, so the String itself finds the listed entry.
        MyKeyValue kv = Directory.kbkeyContext.getByKey(fromObject);
        // A context that is not listed becomes a new entry whose text is its own key, so an
        // unknown stored value still shows.
        return kv != null ? kv : new MyKeyValue(fromObject, (String) fromObject);
    }
}
