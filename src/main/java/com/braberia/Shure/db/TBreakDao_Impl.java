/*
 * Persists TBreak rows, each holding an id, a star count and a level index, in the TBreak table of
 * a RoomDatabase. Insert, update and delete go through adapters built once in the constructor, and
 * each call runs in its own transaction. deleteByLevelIndex borrows one shared prepared statement
 * and must hand it back after use. The two reads bind their argument into a pooled query, map each
 * cursor row onto a new TBreak by column name, and close the cursor and release the query in
 * finally blocks. Every public method first asserts it is not inside a suspending transaction.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TBreakDao_Impl implements TBreakDao {
    // Every adapter and statement below is bound to this database at construction, and each method
    // opens its transactions on it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TBreak> __insertionAdapterOfTBreak;

    private final EntityDeletionOrUpdateAdapter<TBreak> __deletionAdapterOfTBreak;

    private final EntityDeletionOrUpdateAdapter<TBreak> __updateAdapterOfTBreak;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByLevelIndex;

    public TBreakDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTBreak = new EntityInsertionAdapter<TBreak>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a TBreak whose id is 0 is inserted
                // without an explicit id value. OR ABORT makes a constraint conflict throw instead
                // of replacing the existing row.
                return "INSERT OR ABORT INTO `TBreak` (`id`,`star`,`levelIndex`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreak value) {
                // Parameter positions 1 to 3 follow the column order in the INSERT text, so adding
                // a column means changing both together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStar());
                stmt.bindLong(3, value.getLevelIndex());
            }
        };
        this.__deletionAdapterOfTBreak = new EntityDeletionOrUpdateAdapter<TBreak>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched only by id, so star and levelIndex on the passed object play no
                // part, and an id with no row deletes nothing.
                return "DELETE FROM `TBreak` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreak value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTBreak = new EntityDeletionOrUpdateAdapter<TBreak>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // id is written back to itself, so only star and levelIndex can change. A TBreak
                // whose id matches no row leaves the table untouched.
                return "UPDATE OR ABORT `TBreak` SET `id` = ?,`star` = ?,`levelIndex` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreak value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStar());
                stmt.bindLong(3, value.getLevelIndex());
                // The fourth parameter fills the WHERE id and comes from the same getter as the
                // first.
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByLevelIndex = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row with the given level index, not just one.
                final String _query = "DELETE FROM TBreak WHERE levelIndex = ?";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty because all three columns map straight to int with no type converters.
        return Collections.emptyList();
    }

    @Override
    public void insert(final TBreak tBreak) {
        // Fails fast if the caller is inside a suspending transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTBreak.insert(tBreak);
            // If the insert throws, this line is skipped, and endTransaction then rolls the change
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TBreak tBreak) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE once for this entity, and the affected-row count it yields is
            // discarded here.
            __deletionAdapterOfTBreak.handle(tBreak);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TBreak tBreak) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTBreak.handle(tBreak);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByLevelIndex(final int levelIndex) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and must be returned in the outer finally, or
        // later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLevelIndex.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, levelIndex);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Runs even when the delete throws, so the borrowed statement is always handed back.
            __preparedStmtOfDeleteByLevelIndex.release(_stmt);
        }
    }

    @Override
    public TBreak getByLevelIndex(final int levelIndex) {
        final String _sql = "SELECT * FROM TBreak WHERE levelIndex = ?";
        // Takes a pooled query sized for one argument, and release in the finally block returns
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, levelIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name and a missing one throws, so the mapping does not depend
            // on the column order SELECT * returns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
            final TBreak _result;
            // Only the first row is read. If several rows share a level index, the SQL has no
            // ORDER BY, so which one comes back is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new TBreak();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpStar;
                _tmpStar = _cursor.getInt(_cursorIndexOfStar);
                _result.setStar(_tmpStar);
                final int _tmpLevelIndex;
                _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                _result.setLevelIndex(_tmpLevelIndex);
            } else {
                // An unknown level index yields null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TBreak> getAll() {
        final String _sql = "SELECT * FROM TBreak";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfLevelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "levelIndex");
            // The list is presized to the row count, and zero rows give an empty list, never null.
            final List<TBreak> _result = new ArrayList<TBreak>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TBreak _item;
                _item = new TBreak();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpStar;
                _tmpStar = _cursor.getInt(_cursorIndexOfStar);
                _item.setStar(_tmpStar);
                final int _tmpLevelIndex;
                _tmpLevelIndex = _cursor.getInt(_cursorIndexOfLevelIndex);
                _item.setLevelIndex(_tmpLevelIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
