package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

/** Model Integer -> check box: checked only when the value equals the given one (1 unless told). */
public class IntegerToBooleanExactConverter extends Converter {

    private final int trueValue;

    public IntegerToBooleanExactConverter() {
        this(1);
    }

    public IntegerToBooleanExactConverter(int trueValue) {
        super(Integer.class, Boolean.class);
        this.trueValue = trueValue;
    }

    @Override
    public Object convert(Object fromObject) {
        return Boolean.valueOf(fromObject != null && ((Number) fromObject).intValue() == trueValue);
    }
}
