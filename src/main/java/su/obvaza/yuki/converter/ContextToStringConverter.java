/*
 * Turns the chosen keyboard-context entry back into the String stored in the model.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

import su.obvaza.yuki.directory.MyKeyValue;

/** Selected keyboard context (MyKeyValue of Directory.kbkeyContext) -> its String key. */
public class ContextToStringConverter extends Converter {

    public ContextToStringConverter() {
        super(MyKeyValue.class, String.class);
    }

    @Override
    public Object convert(Object fromObject) {
        // The cast needs a String key, and every kbkeyContext key is one. No selection gives null.
        return fromObject == null ? null : (String) ((MyKeyValue) fromObject).getKey();
    }
}
