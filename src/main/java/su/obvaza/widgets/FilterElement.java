package su.obvaza.widgets;

import ru.selnedor.cashadmin.utils.ObvazaFilter;

/**
 * Фильтр по тексту над таблицей справочника: свойства, по которым ищется введённый текст,
 * и сам текст. applyTo переносит его в фильтр, которым панель запрашивает данные.
 */
public abstract class FilterElement {

	private String value;

	/** Свойства модели, по которым ищется текст */
	public abstract String[] getProperty();

	/** Добавляет в фильтр условия для введённого текста (ничего, если текст пуст) */
	public abstract void applyTo(ObvazaFilter<?> filter);

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
