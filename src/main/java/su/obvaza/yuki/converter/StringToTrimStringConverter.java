/*
 * Strips surrounding blanks from text before it reaches a model String.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

/** Text -> model String without the surrounding blanks. */
public class StringToTrimStringConverter extends Converter {

    public StringToTrimStringConverter() {
        super(String.class, String.class);
    }

    @Override
    public Object convert(Object fromObject) {
        // This only trims, so blank text becomes the empty string rather than null.
        return fromObject == null ? null : ((String) fromObject).trim();
    }
}
