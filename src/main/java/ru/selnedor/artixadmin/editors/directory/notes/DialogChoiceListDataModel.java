package ru.selnedor.artixadmin.editors.directory.notes;

import java.util.HashMap;
import java.util.Map;

/**
 * Строка списка выбора диалога: значения по номеру колонки (заголовка).
 */
public class DialogChoiceListDataModel {

	private final Map<Integer, String> fields = new HashMap<Integer, String>();

	public String getField(int index) {
		return fields.get(index);
	}

	public void setField(int index, String value) {
		fields.put(index, value);
	}
}
