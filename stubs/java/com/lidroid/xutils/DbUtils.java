/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ORM over Android's SQLite: a class is a table (@Table, else its name), its fields are columns
 * (@Column, else the field name) unless static or @Transient, and the key is the @Id field or the
 * field named id. A numeric key that is 0 or null is given by SQLite on save.
 */
public class DbUtils {
	public static class DaoConfig {
		final Context context;
		String dbName = "xUtils.db";
		int dbVersion = 1;

		public DaoConfig(Context context) {
			this.context = context.getApplicationContext();
		}

		/** An empty name keeps the default one. */
		public void setDbName(String dbName) {
			if (dbName != null && !dbName.isEmpty()) {
				this.dbName = dbName;
			}
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}
	}

	private final SQLiteDatabase database;

	private DbUtils(DaoConfig config) {
		database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
		// A stored version other than 0 is left as it is, so a new dbVersion never upgrades or
		// clears an existing database here; xUtils 2 instead calls its upgrade listener, or drops
		// all tables when none is set, whenever the versions differ.
		if (database.getVersion() == 0) {
			database.setVersion(config.dbVersion);
		}
	}

	public static DbUtils create(Context context) {
		return create(new DaoConfig(context));
	}

	public static DbUtils create(Context context, String dbName) {
		DaoConfig config = new DaoConfig(context);
		config.setDbName(dbName);
		return create(config);
	}

	public static DbUtils create(DaoConfig config) {
		// Each call opens a new DbUtils here, while xUtils 2 keeps one instance per database name
		// and returns it on later calls.
		return new DbUtils(config);
	}

	/** One mapped class: its table, its columns by name, and its key. */
	private static class TableInfo {
		String name;
		Field id;
		String idColumn;
		final Map<String, Field> columns = new LinkedHashMap<String, Field>();

		boolean autoId() {
			Class<?> t = id.getType();
			return t == int.class || t == Integer.class || t == long.class || t == Long.class;
		}
	}

	private static final Map<Class<?>, TableInfo> tables = new java.util.concurrent.ConcurrentHashMap<Class<?>, TableInfo>();

	private static TableInfo table(Class<?> type) {
		TableInfo info = tables.get(type);
		if (info != null) {
			return info;
		}
		info = new TableInfo();
		Table table = type.getAnnotation(Table.class);
		info.name = table != null ? table.name() : type.getName().replace('.', '_');
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class) || f.isSynthetic()
						|| dbType(f.getType()) == null) {
					continue;
						}
				f.setAccessible(true);
				Column column = f.getAnnotation(Column.class);
				Id id = f.getAnnotation(Id.class);
				String name = id != null ? id.column() : column != null ? column.column() : f.getName();
				if (id != null || (info.id == null && ("id".equals(name) || "_id".equals(name)))) {
					info.id = f;
					info.idColumn = name;
				} else {
					info.columns.put(name, f);
				}
			}
		}
		tables.put(type, info);
		return info;
	}

	private static ColumnDbType dbType(Class<?> t) {
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
				|| t == Boolean.class || t == short.class || t == Short.class) {
			return ColumnDbType.INTEGER;
				}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return ColumnDbType.REAL;
		}
		if (t == String.class) {
			return ColumnDbType.TEXT;
		}
		ColumnConverter<?> converter = ColumnConverterFactory.getColumnConverter(t);
		return converter == null ? null : converter.getColumnDbType();
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		TableInfo info = table(entityType);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + info.name + "\" (\"" + info.idColumn + "\" ");
		sql.append(info.autoId() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
		for (Map.Entry<String, Field> e : info.columns.entrySet()) {
			sql.append(", \"").append(e.getKey()).append("\" ").append(dbType(e.getValue().getType()));
		}
		execNonQuery(sql.append(")").toString());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ContentValues values(Object entity, TableInfo info, boolean withId) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		Map<String, Field> fields = new LinkedHashMap<String, Field>(info.columns);
		if (withId) {
			fields.put(info.idColumn, info.id);
		}
		for (Map.Entry<String, Field> e : fields.entrySet()) {
			Object v = e.getValue().get(entity);
			ColumnConverter converter = ColumnConverterFactory.getColumnConverter(e.getValue().getType());
			if (converter != null && v != null) {
				v = converter.fieldValue2ColumnValue(v);
			}
			if (v == null) {
				values.putNull(e.getKey());
			} else if (v instanceof Boolean) {
				values.put(e.getKey(), (Boolean) v ? 1 : 0);
			} else if (v instanceof Number) {
				if (v instanceof Double || v instanceof Float) {
					values.put(e.getKey(), ((Number) v).doubleValue());
				} else {
					values.put(e.getKey(), ((Number) v).longValue());
				}
			} else {
				values.put(e.getKey(), v.toString());
			}
		}
		return values;
	}

	private boolean hasNoId(Object entity, TableInfo info) throws IllegalAccessException {
		Object id = info.id.get(entity);
		return id == null || (info.autoId() && ((Number) id).longValue() == 0);
	}

	private void write(Object entity, boolean replace) throws DbException {
		try {
			TableInfo info = table(entity.getClass());
			createTableIfNotExist(entity.getClass());
			// save always lets SQLite give an auto key, so saving one object twice makes two rows.
			boolean generate = info.autoId() && (!replace || hasNoId(entity, info));
			ContentValues values = values(entity, info, !generate);
			long row = replace ? database.replaceOrThrow("\"" + info.name + "\"", null, values)
					: database.insertOrThrow("\"" + info.name + "\"", null, values);
			if (generate) {
				Class<?> t = info.id.getType();
				info.id.set(entity, t == long.class || t == Long.class ? (Object) row : (Object) (int) row);
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void save(Object entity) throws DbException {
		write(entity, false);
	}

	/** Inserts an entity without a key; replaces the row with the entity's key otherwise. */
	public void saveOrUpdate(Object entity) throws DbException {
		write(entity, true);
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		for (Object entity : entities) {
			saveOrUpdate(entity);
		}
	}

	public void replace(Object entity) throws DbException {
		write(entity, true);
	}

	public void delete(Object entity) throws DbException {
		try {
			TableInfo info = table(entity.getClass());
			delete(entity.getClass(), WhereBuilder.b(info.idColumn, "=", info.id.get(entity)));
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
		createTableIfNotExist(entityType);
		execNonQuery(new SqlInfo("DELETE FROM \"" + table(entityType).name + "\" WHERE " + where.getClause(), where.getArgs()));
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.entityType;
		TableInfo info = table(type);
		// A table that does not exist is created here and an empty list is returned, while xUtils
		// 2 returns null without creating it.
		createTableIfNotExist(type);
		StringBuilder sql = new StringBuilder("SELECT * FROM \"" + info.name + "\"");
		Object[] args = new Object[0];
		if (selector.where != null) {
			sql.append(" WHERE ").append(selector.where.getClause());
			args = selector.where.getArgs();
		}
		if (selector.orderBy != null) {
			sql.append(" ORDER BY ").append(selector.orderBy);
		}
		if (selector.limit >= 0) {
			sql.append(" LIMIT ").append(selector.limit);
		}
		List<T> result = new ArrayList<T>();
		Cursor cursor = execQuery(new SqlInfo(sql.toString(), args));
		try {
			while (cursor.moveToNext()) {
				java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = (T) constructor.newInstance();
				Map<String, Field> fields = new LinkedHashMap<String, Field>(info.columns);
				fields.put(info.idColumn, info.id);
				for (Map.Entry<String, Field> e : fields.entrySet()) {
					int i = cursor.getColumnIndex(e.getKey());
					if (i < 0 || cursor.isNull(i)) {
						continue;
					}
					Field f = e.getValue();
					Class<?> t = f.getType();
					ColumnConverter converter = ColumnConverterFactory.getColumnConverter(t);
					if (converter != null) {
						f.set(entity, converter.getFieldValue(cursor, i));
					} else if (t == int.class || t == Integer.class) {
						f.set(entity, cursor.getInt(i));
					} else if (t == long.class || t == Long.class) {
						f.set(entity, cursor.getLong(i));
					} else if (t == short.class || t == Short.class) {
						f.set(entity, cursor.getShort(i));
					} else if (t == boolean.class || t == Boolean.class) {
						f.set(entity, cursor.getInt(i) != 0);
					} else if (t == float.class || t == Float.class) {
						f.set(entity, cursor.getFloat(i));
					} else if (t == double.class || t == Double.class) {
						f.set(entity, cursor.getDouble(i));
					} else {
						f.set(entity, cursor.getString(i));
					}
				}
				result.add(entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	public void execNonQuery(String sql) throws DbException {
		execNonQuery(new SqlInfo(sql));
	}

	public void execNonQuery(SqlInfo sqlInfo) throws DbException {
		try {
			database.execSQL(sqlInfo.sql, sqlInfo.bindArgs);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(String sql) throws DbException {
		return execQuery(new SqlInfo(sql));
	}

	private Cursor execQuery(SqlInfo sqlInfo) throws DbException {
		try {
			String[] args = new String[sqlInfo.bindArgs.length];
			for (int i = 0; i < args.length; i++) {
				args[i] = String.valueOf(sqlInfo.bindArgs[i]);
			}
			return database.rawQuery(sqlInfo.sql, args);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void close() {
		database.close();
	}
}
