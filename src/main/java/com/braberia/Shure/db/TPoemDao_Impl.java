/*
 * Stores and reads TPoem rows in t_shure_poem. Insert and update share bindColumns, which fills
 * places 1 to 7 in table-column order, and update adds the WHERE id at 8. Reads either bind a
 * single int or pass String arguments through queryWith, and all of them end in query, which
 * builds each TPoem from its constructor and sets the id afterwards.
 */
package com.braberia.Shure.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style access to t_shure_poem, written in the shape of TBreakDao_Impl. Every write runs in
 * its own transaction, and every read frees its cursor before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TPoemDao_Impl implements TPoemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TPoem> __insertionAdapterOfTPoem;

    private final EntityDeletionOrUpdateAdapter<TPoem> __deletionAdapterOfTPoem;

    private final EntityDeletionOrUpdateAdapter<TPoem> __updateAdapterOfTPoem;

    // Compiled once; deleteById acquires it, binds the id and releases it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TPoemDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTPoem = new EntityInsertionAdapter<TPoem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // bindColumns puts the id at place 1, where nullif lets a 0 id take a key chosen
                // by the database.
                return "INSERT OR ABORT INTO `t_shure_poem` (`id`,`title`,`content`,`author`,`dynasty`,`status`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TPoem value) {
                // The same seven bindings serve insert and the first seven places of update.
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfTPoem = new EntityDeletionOrUpdateAdapter<TPoem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `t_shure_poem` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TPoem value) {
                // Only the id is bound; the other fields don't affect which row is deleted.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTPoem = new EntityDeletionOrUpdateAdapter<TPoem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `t_shure_poem` SET `id` = ?,`title` = ?,`content` = ?,`author` = ?,`dynasty` = ?,`status` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TPoem value) {
                bindColumns(stmt, value);
                // Place 8 is the WHERE id, so a poem with id 5 rewrites row 5, including setting
                // id to 5 again.
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM t_shure_poem WHERE id = ?";
            }
        };
    }

    private static void bindColumns(final SupportSQLiteStatement stmt, final TPoem value) {
        stmt.bindLong(1, value.getId());
        // title and content go through bindString directly and must not be null; author, dynasty
        // and type may be.
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getContent());
        bindNullable(stmt, 4, value.getAuthor());
        bindNullable(stmt, 5, value.getDynasty());
        stmt.bindLong(6, value.getStatus());
        bindNullable(stmt, 7, value.getType());
    }

    /** Room binds a null String as NULL. */
    private static void bindNullable(final androidx.sqlite.db.SupportSQLiteProgram stmt, final int index, final String value) {
        // Takes SupportSQLiteProgram so the same helper binds both adapter statements and the
        // RoomSQLiteQuery in queryWith.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final TPoem poem) {
        // Refuses to run inside a suspending Room transaction; a throw before
        // setTransactionSuccessful rolls the write back in endTransaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new key is not written back, so poem keeps id 0 after an insert whose key the
            // database chose.
            __insertionAdapterOfTPoem.insert(poem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TPoem poem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by the poem's id; with no matching row nothing changes and no error is
            // raised.
            __updateAdapterOfTPoem.handle(poem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TPoem poem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTPoem.handle(poem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Bound before the transaction starts; the statement is released in the outer finally
        // whatever happens.
        _stmt.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                // The count of deleted rows is dropped, so an unknown id passes silently.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<TPoem> getAllPoems() {
        // No placeholders, so the query is acquired with 0 arguments; every status is included.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM t_shure_poem", 0));
    }

    @Override
    public List<TPoem> getPoemsByType(final String poemType) {
        // Only status 1 rows of the given type; a null type binds NULL and matches nothing.
        return queryWith("SELECT * FROM t_shure_poem WHERE status = 1 AND type = ?", poemType);
    }

    @Override
    public List<TPoem> getActivePoemsByType(final String poemType) {
        // Same filter: status 1 and the given type.
        return queryWith("SELECT * FROM t_shure_poem WHERE status = 1 AND type = ?", poemType);
    }

    @Override
    public List<TPoem> getPoemsByAuthor(final String author) {
        // Any status; a null author finds nothing, since author = NULL is never true.
        return queryWith("SELECT * FROM t_shure_poem WHERE author = ?", author);
    }

    @Override
    public TPoem getPoemById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_shure_poem WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<TPoem> _list = query(_statement);
        // null when no row has this id.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public TPoem getPoemByTitle(final String title) {
        // LIMIT 1 without ORDER BY, so with duplicate titles which row comes back is not fixed;
        // null when none match.
        final List<TPoem> _list = queryWith("SELECT * FROM t_shure_poem WHERE title = ? LIMIT 1", title);
        return _list.isEmpty() ? null : _list.get(0);
    }

    // search is the LIKE pattern as given, so wildcards must be in it: "%moon%" matches any title
    // or content containing moon, while "moon" alone needs a whole-text match, case-insensitive
    // for ASCII.
    @Override
    public List<TPoem> searchPoems(final String search) {
        // :search appears twice, so Room binds it at both places.
        return queryWith("SELECT * FROM t_shure_poem WHERE title LIKE ? OR content LIKE ?", search, search);
    }

    private List<TPoem> queryWith(final String sql, final String... args) {
        // One placeholder per argument; e.g. two args acquire a query of size 2 and bind places 1
        // and 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bindNullable(_statement, i + 1, args[i]);
        }
        return query(_statement);
    }

    /** Runs a SELECT * and reads every row; the cursor and the pooled query are always freed. */
    private List<TPoem> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name before the loop; a missing column throws.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _author = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _dynasty = CursorUtil.getColumnIndexOrThrow(_cursor, "dynasty");
            final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<TPoem> _result = new ArrayList<TPoem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable columns are tested with isNull; title and content are read directly.
                final TPoem _item = new TPoem(_cursor.getString(_title), _cursor.getString(_content),
                        _cursor.isNull(_author) ? null : _cursor.getString(_author),
                        _cursor.isNull(_dynasty) ? null : _cursor.getString(_dynasty),
                        _cursor.getInt(_status),
                        _cursor.isNull(_type) ? null : _cursor.getString(_type));
                // id isn't a constructor argument, so it is set right after building the poem.
                _item.setId(_cursor.getInt(_id));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
