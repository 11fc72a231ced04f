package su.obvaza.yuki.provider;

/**
 * Дата (без времени) в строку для колонки таблицы.
 */
public class DateToStringConverter extends DateTimeToStringConverter {

    public DateToStringConverter() {
        super("dd.MM.yyyy");
    }
}
