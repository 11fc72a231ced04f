package su.obvaza.widgets;

/** Получатель изменений текста фильтра (панель справочника): перестраивает вход таблицы. */
public interface IInputChanged {

	void filterChanged(FilterElement filterElement);
}
