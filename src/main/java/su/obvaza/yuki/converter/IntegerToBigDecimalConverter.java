/*
 * Turns an integer Spinner selection back into a BigDecimal with a fixed number of decimal places.
 */
package su.obvaza.yuki.converter;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.Converter;

/** Spinner selection -> model BigDecimal: the value divided by 10^digits. */
public class IntegerToBigDecimalConverter extends Converter {

    private final int digits;

    public IntegerToBigDecimalConverter(int digits) {
        super(Integer.class, BigDecimal.class);
        this.digits = digits;
    }

    @Override
    public Object convert(Object fromObject) {
        // Null stays null here, while BigDecimalToIntegerConverter turns null into 0.
        if (fromObject == null) {
            return null;
        }
        // The Integer is the unscaled value and digits is the scale. With digits 2, 1234 becomes
        // 12.34, which undoes BigDecimalToIntegerConverter with the same digits.
        return BigDecimal.valueOf(((Integer) fromObject).longValue(), digits);
    }
}
