/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils.db.converter;

import java.util.concurrent.ConcurrentHashMap;

/** Converters for field types beyond the plain ones that DbUtils maps itself. */
public class ColumnConverterFactory {
	private static final ConcurrentHashMap<Class<?>, ColumnConverter<?>> converters = new ConcurrentHashMap<Class<?>, ColumnConverter<?>>();

	public static void registerColumnConverter(Class<?> columnType, ColumnConverter<?> converter) {
		converters.put(columnType, converter);
	}

	public static ColumnConverter<?> getColumnConverter(Class<?> columnType) {
		return converters.get(columnType);
	}
}
