/*
 * Formats a Date as text with a pattern, by default day.month.year hours:minutes:seconds; null
 * gives an empty string.
 */
package su.obvaza.yuki.provider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Дата и время в строку для колонки таблицы.
 */
public class DateTimeToStringConverter extends Converter {

    private final String pattern;

    public DateTimeToStringConverter() {
        this("dd.MM.yyyy HH:mm:ss");
    }

    protected DateTimeToStringConverter(String pattern) {
        super(Date.class, String.class);
        this.pattern = pattern;
    }

    @Override
    public Object convert(Object fromObject) {
        if (fromObject == null) {
            return "";
        }
        // A new SimpleDateFormat is made on each call, because its instances are not thread-safe.
        return new SimpleDateFormat(pattern).format(fromObject);
    }
}
