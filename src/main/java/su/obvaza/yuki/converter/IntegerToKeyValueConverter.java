package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;

import su.obvaza.yuki.directory.MyKeyValue;

/** Model Integer -> the MyKeyValue selected in a combo (entries are equal by key). */
public class IntegerToKeyValueConverter extends Converter {

    public IntegerToKeyValueConverter() {
        super(Integer.class, MyKeyValue.class);
    }

    @Override
    public Object convert(Object fromObject) {
        return fromObject == null ? null : new MyKeyValue(fromObject);
    }
}
