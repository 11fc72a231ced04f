/*
 * Turns a weekday number into its Russian name, 1 being Monday and 7 Sunday; null gives an empty
 * string.
 */
package su.obvaza.yuki.provider;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Номер дня недели (1 - понедельник ... 7 - воскресенье) в его название.
 */
public class DayToStringConverter extends Converter {

    private static final String[] DAYS = {"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};

    public DayToStringConverter() {
        super(Object.class, String.class);
    }

    @Override
    public Object convert(Object fromObject) {
        if (fromObject == null) {
            return "";
        }
        // Input that is not a Number fails here with a ClassCastException.
        int day = ((Number) fromObject).intValue();
        // For example, 3 gives DAYS[2], "Среда". Numbers outside 1 to 7, such as 0 or 8, are shown
        // as the digits themselves.
        return day >= 1 && day <= DAYS.length ? DAYS[day - 1] : String.valueOf(day);
    }
}
