/*
 * Writes a check box state to an Integer model property, using a configurable value for checked.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

/** Check box -> model Integer: checked gives the value (1 unless told), unchecked 0. */
public class BooleanToIntegerConverter extends Converter {

    private final int trueValue;

    public BooleanToIntegerConverter() {
        this(1);
    }

    public BooleanToIntegerConverter(int trueValue) {
        super(Boolean.class, Integer.class);
        this.trueValue = trueValue;
    }

    @Override
    public Object convert(Object fromObject) {
        // Both null and FALSE give 0. With trueValue 4, a checked box writes 4.
        return Integer.valueOf(Boolean.TRUE.equals(fromObject) ? trueValue : 0);
    }
}
