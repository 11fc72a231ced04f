package su.obvaza.yuki.provider;

/**
 * Время (без даты) в строку для колонки таблицы.
 */
public class TimeToStringConverter extends DateTimeToStringConverter {

    public TimeToStringConverter() {
        super("HH:mm:ss");
    }
}
