// Stand-in for ActiveAndroid's From: not served by Maven Central; a small working replacement
// written from this project's callers. Builds "SELECT * FROM table WHERE ... ORDER BY ... LIMIT n"
// (where clauses joined with AND, their arguments bound as parameters) and runs it on the
// ActiveAndroid database.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /** Adds a condition (ANDed with earlier ones); each ? takes the next argument. */
    public From where(String clause, Object... whereArgs) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (whereArgs != null) {
            for (Object a : whereArgs) {
                args.add(a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a));
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public String toSql() {
        return "SELECT * FROM " + TableInfo.tableName(type) + tail(true);
    }

    public String toCountSql() {
        return "SELECT COUNT(*) FROM " + TableInfo.tableName(type) + tail(false);
    }

    private String tail(boolean withOrderAndLimit) {
        StringBuilder sb = new StringBuilder();
        if (where.length() > 0) {
            sb.append(" WHERE ").append(where);
        }
        if (withOrderAndLimit && orderBy != null) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        if (withOrderAndLimit && limit != null) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }

    public String[] getArguments() {
        return args.toArray(new String[0]);
    }

    public <T extends Model> List<T> execute() {
        try (Cursor c = TableInfo.database(type).rawQuery(toSql(), getArguments())) {
            List<T> out = new ArrayList<>();
            while (c.moveToNext()) {
                out.add(TableInfo.<T>load(type, c));
            }
            return out;
        }
    }

    /** The first row, or null. */
    public <T extends Model> T executeSingle() {
        Integer old = limit;
        limit = 1;
        try {
            List<T> list = execute();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = old;
        }
    }

    public int count() {
        try (Cursor c = TableInfo.database(type).rawQuery(toCountSql(), getArguments())) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
