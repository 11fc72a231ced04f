/*
 * Wraps one shared Gson instance behind an enum singleton: objects to JSON, JSON to a given class,
 * and JSON objects to string maps.
 */
package ru.selnedor.cashadmin.domain.utils;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON полей базы (шаблоны диалогов заметок, параметры модулей оплаты).
 */
public enum GsonUtil {
	INSTANCE;

	private final Gson gson = new Gson();

	public String getGson(Object object) {
		return gson.toJson(object);
	}

	public Object getObjectFromJson(String json, Class<?> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * Gson returns null for null or empty input, so an empty HashMap is returned instead and
	 * callers never get null.
	 */
	public Map<String, String> mapDeserialization(String json) {
		Map<String, String> map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
		}.getType());
		return map == null ? new HashMap<String, String>() : map;
	}
}
