// Stand-in for ActiveAndroid's table metadata: not served by Maven Central; a small working
// replacement written from this project's callers. Reads @Table/@Column from a Model class and
// moves field values to and from SQLite rows (public only so that the query package can use it). Supported field types: String, boolean, the integer
// and floating-point primitives and their wrappers, byte[].
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    static final String ID = "Id";
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    final String tableName;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();
    final List<Boolean> indexed = new ArrayList<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col != null) {
                    f.setAccessible(true);
                    sqlType(f.getType());
                    fields.add(f);
                    columns.add(col.name().isEmpty() ? f.getName() : col.name());
                    indexed.add(col.index());
                }
            }
        }
    }

    static TableInfo of(Class<?> type) {
        return CACHE.computeIfAbsent(type, TableInfo::new);
    }

    /** The quoted table name of a model class. */
    public static String tableName(Class<? extends Model> type) {
        return quote(of(type).tableName);
    }

    /** The database, with the model's table created if missing. */
    public static SQLiteDatabase database(Class<? extends Model> type) {
        return ActiveAndroid.getDatabase(type);
    }

    /** A new model object filled from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> T load(Class<? extends Model> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<? extends Model> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Model m = ctor.newInstance();
            m.setIdFromRow(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
            of(type).fill(m, cursor);
            return (T) m;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    String createTableSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sb.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
        }
        return sb.append(')').toString();
    }

    List<String> createIndexSql() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (indexed.get(i)) {
                out.add("CREATE INDEX IF NOT EXISTS " + quote("index_" + tableName + "_" + columns.get(i))
                        + " ON " + quote(tableName) + " (" + quote(columns.get(i)) + ")");
            }
        }
        return out;
    }

    ContentValues toValues(Model model) {
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                String col = columns.get(i);
                Object v = fields.get(i).get(model);
                if (v == null) {
                    cv.putNull(col);
                } else if (v instanceof String) {
                    cv.put(col, (String) v);
                } else if (v instanceof Boolean) {
                    cv.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(col, ((Number) v).longValue());
                } else if (v instanceof byte[]) {
                    cv.put(col, (byte[]) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    void fill(Model model, Cursor cursor) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                int idx = cursor.getColumnIndex(columns.get(i));
                if (idx < 0) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (cursor.isNull(idx)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                } else if (t == String.class) {
                    f.set(model, cursor.getString(idx));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getLong(idx) != 0);
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(idx));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(idx));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(idx));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(model, (byte) cursor.getInt(idx));
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(idx));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(idx));
                } else if (t == byte[].class) {
                    f.set(model, cursor.getBlob(idx));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class || t == long.class
                || t == Long.class || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            return "INTEGER";
        }
        // Enums, Dates and Model references are column types that ActiveAndroid itself stores, but
        // any field type not listed above makes this stub throw, already when the class's
        // TableInfo is first built.
        throw new IllegalArgumentException("unsupported column type " + t.getName());
    }
}
