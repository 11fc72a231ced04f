/*
 * Scales a model BigDecimal up by a fixed number of decimal digits to give an integer Spinner
 * selection.
 */
package su.obvaza.yuki.converter;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.Converter;

/** Model BigDecimal -> Spinner selection: the value times 10^digits. */
public class BigDecimalToIntegerConverter extends Converter {

    private final int digits;

    public BigDecimalToIntegerConverter(int digits) {
        super(BigDecimal.class, Integer.class);
        this.digits = digits;
    }

    @Override
    public Object convert(Object fromObject) {
        // A null model value shows as 0 on the spinner.
        if (fromObject == null) {
            return Integer.valueOf(0);
        }
        // With digits 2, 12.345 becomes 1234.5 and intValue drops the fraction, giving 1234. A
        // value beyond int range keeps only the low 32 bits, following BigDecimal.intValue.
        return Integer.valueOf(((BigDecimal) fromObject).movePointRight(digits).intValue());
    }
}
