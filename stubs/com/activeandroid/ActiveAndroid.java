// Stand-in for ActiveAndroid's entry point: not served by Maven Central; a small working
// replacement written from this project's callers. Owns the one SQLite database that Models are
// stored in, opened on first use in the running Application's files (initialize(Context) is only
// needed where no Application can be found). A new Application (e.g. the next Robolectric test)
// gets its own database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    public static final String DATABASE_NAME = "ActiveAndroid.db";

    private static Context givenContext;
    private static Context openedFor;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        // Only remembers the context. ActiveAndroid's own initialize also opens the database and
        // creates the model tables, while this stub opens the database on first use and creates
        // each model's table the first time that model is used.
        givenContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Closes the database; the next use opens it again. */
    public static synchronized void dispose() {
        if (database != null) {
            try {
                database.close();
            } catch (RuntimeException ignored) {
                // already closed underneath
            }
        }
        database = null;
        openedFor = null;
        createdTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = currentApplication();
        if (context == null) {
            context = givenContext;
        }
        if (context == null) {
            throw new IllegalStateException("call ActiveAndroid.initialize(Context) first");
        }
        if (database == null || !database.isOpen() || context != openedFor) {
            dispose();
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            openedFor = context;
        }
        return database;
    }

    /** The database, with the table of this model class created if missing. */
    static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = getDatabase();
        if (createdTables.add(type)) {
            TableInfo info = TableInfo.of(type);
            db.execSQL(info.createTableSql());
            for (String sql : info.createIndexSql()) {
                db.execSQL(sql);
            }
        }
        return db;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
