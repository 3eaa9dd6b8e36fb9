/*
 * Stores and reads TBreakRecord rows in break_records through one RoomDatabase. Writes go through
 * adapters built once in the constructor, whose bind methods copy entity fields into numbered
 * places with help from bindColumns. Reads bind their arguments into a pooled RoomSQLiteQuery and,
 * except for the count, hand it to query, which maps each row back to a TBreakRecord.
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
 * Room-style access to break_records, written in the shape of TBreakDao_Impl. Every write runs in
 * its own transaction, and every read frees its cursor before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TBreakRecordDao_Impl implements TBreakRecordDao {
    // The order of these twelve names must match places 2 to 13 in bindColumns, since the INSERT
    // fills them positionally after id.
    private static final String COLUMNS = "`level`,`create_time`,`date`,`mode`,`time`,`second`,`error_clicks`,"
            + "`avg_correct_speed`,`grade`,`fastest_click_time`,`slowest_click_time`,`slowest_num`";

    // The one database every adapter and query here runs against.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TBreakRecord> __insertionAdapterOfTBreakRecord;

    private final EntityDeletionOrUpdateAdapter<TBreakRecord> __deletionAdapterOfTBreakRecord;

    private final EntityDeletionOrUpdateAdapter<TBreakRecord> __updateAdapterOfTBreakRecord;

    // Compiled once and shared; deleteAll acquires it and must release it after use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TBreakRecordDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTBreakRecord = new EntityInsertionAdapter<TBreakRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // An id of 0 is bound as NULL through nullif, so the database assigns the key.
                return "INSERT OR ABORT INTO `break_records` (`id`," + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreakRecord value) {
                // A non-zero id here is stored as given; 0 leaves the key to the database.
                stmt.bindLong(1, value.getId());
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfTBreakRecord = new EntityDeletionOrUpdateAdapter<TBreakRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `break_records` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreakRecord value) {
                // Rows are matched by id alone; the other fields of the record are not read.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTBreakRecord = new EntityDeletionOrUpdateAdapter<TBreakRecord>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `break_records` SET `id` = ?,`level` = ?,`create_time` = ?,`date` = ?,`mode` = ?,"
                        + "`time` = ?,`second` = ?,`error_clicks` = ?,`avg_correct_speed` = ?,`grade` = ?,"
                        + "`fastest_click_time` = ?,`slowest_click_time` = ?,`slowest_num` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final TBreakRecord value) {
                // Fourteen places: 1 sets id, 2 to 13 come from bindColumns, and 14 is the WHERE
                // id, so a record with id 7 rewrites row 7 in full.
                stmt.bindLong(1, value.getId());
                bindColumns(stmt, value);
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM break_records";
            }
        };
    }

    /** Binds every column but id to places 2..13. */
    private static void bindColumns(final SupportSQLiteStatement stmt, final TBreakRecord value) {
        // level, create time, date and mode go through bindString directly, so they must not be
        // null; the nullable columns go through bindNullable.
        stmt.bindString(2, value.getLevel());
        stmt.bindString(3, value.getCreateTime());
        stmt.bindString(4, value.getDate());
        stmt.bindString(5, value.getMode());
        bindNullable(stmt, 6, value.getTime());
        stmt.bindLong(7, value.getSecond());
        stmt.bindLong(8, value.getErrorClicks());
        // Bound as double here and read back in query with getFloat.
        stmt.bindDouble(9, value.getAvgCorrectSpeed());
        bindNullable(stmt, 10, value.getGrade());
        stmt.bindDouble(11, value.getFastestClickTime());
        stmt.bindDouble(12, value.getSlowestClickTime());
        bindNullable(stmt, 13, value.getSlowestNum());
    }

    private static void bindNullable(final SupportSQLiteStatement stmt, final int index, final String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // This DAO declares no type converters.
        return Collections.emptyList();
    }

    @Override
    public void insert(final TBreakRecord record) {
        // Refuses to run inside a suspending Room transaction; endTransaction in finally commits
        // only if setTransactionSuccessful was reached, so an exception from the adapter rolls the
        // insert back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTBreakRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TBreakRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle's count of changed rows is dropped, so an id with no row changes nothing and
            // reports no error.
            __updateAdapterOfTBreakRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TBreakRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with update, a record whose id matches no row is ignored without error.
            __deletionAdapterOfTBreakRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Released in the outer finally, so the shared statement goes back even when the
        // transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // The number of rows removed, e.g. 0 on an empty table.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public TBreakRecord getRecordById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM break_records WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<TBreakRecord> _list = query(_statement);
        // null when no row has this id.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public int getTodayRecordsCountByLevelAndMode(final String today, final String level, final String mode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM break_records WHERE date = ? AND level = ? AND mode = ?", 3);
        // A null argument is bound as NULL, and SQL's date = NULL is never true, so it counts 0.
        bindArg(_statement, 1, today);
        bindArg(_statement, 2, level);
        bindArg(_statement, 3, mode);
        __db.assertNotSuspendingTransaction();
        // Read directly rather than through query, since the result is a single COUNT column, not
        // full rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst fails only when no row came back; then the count is 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // Closes the cursor and returns the pooled query on every path, including a thrown
            // read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TBreakRecord getBestRecordByLevelAndMode(final int level, final String mode) {
        // Ascending time puts the record with the lowest time value first and LIMIT 1 keeps only
        // it; null when nothing matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM break_records WHERE level = ? AND mode = ? ORDER BY time ASC LIMIT 1", 2);
        _statement.bindLong(1, level);
        bindArg(_statement, 2, mode);
        final List<TBreakRecord> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<TBreakRecord> getRecordsBetweenDates(final String startDate, final String endDate) {
        // BETWEEN includes both ends, so records created exactly at startDate or endDate are
        // returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM break_records WHERE create_time BETWEEN ? AND ?", 2);
        bindArg(_statement, 1, startDate);
        bindArg(_statement, 2, endDate);
        return query(_statement);
    }

    @Override
    public List<TBreakRecord> getRecordsByModeAndLevel(final String mode, final int level) {
        // Newest create_time first, capped at 300 rows, so older ones beyond that are not
        // returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM break_records WHERE mode = ? AND level = ? ORDER BY create_time DESC LIMIT 300", 2);
        // Bind order follows the SQL: mode at 1, level at 2.
        bindArg(_statement, 1, mode);
        _statement.bindLong(2, level);
        return query(_statement);
    }

    /** Room binds a null String argument as NULL. */
    private static void bindArg(final RoomSQLiteQuery statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Runs a SELECT * and reads every row; the cursor and the pooled query are always freed. */
    private List<TBreakRecord> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // rather than reading the wrong field.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _level = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _mode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
            final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _second = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _errorClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "error_clicks");
            final int _avg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_correct_speed");
            final int _grade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
            final int _fastest = CursorUtil.getColumnIndexOrThrow(_cursor, "fastest_click_time");
            final int _slowest = CursorUtil.getColumnIndexOrThrow(_cursor, "slowest_click_time");
            final int _slowestNum = CursorUtil.getColumnIndexOrThrow(_cursor, "slowest_num");
            // Sized to the row count so the list need not grow while filling.
            final List<TBreakRecord> _result = new ArrayList<TBreakRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TBreakRecord _item = new TBreakRecord();
                _item.setId(_cursor.getInt(_id));
                _item.setLevel(_cursor.getString(_level));
                _item.setCreateTime(_cursor.getString(_createTime));
                _item.setDate(_cursor.getString(_date));
                _item.setMode(_cursor.getString(_mode));
                // Nullable columns are tested with isNull first, matching the NULLs bindNullable
                // writes.
                _item.setTime(_cursor.isNull(_time) ? null : _cursor.getString(_time));
                _item.setSecond(_cursor.getInt(_second));
                _item.setErrorClicks(_cursor.getInt(_errorClicks));
                _item.setAvgCorrectSpeed(_cursor.getFloat(_avg));
                _item.setGrade(_cursor.isNull(_grade) ? null : _cursor.getString(_grade));
                _item.setFastestClickTime(_cursor.getFloat(_fastest));
                _item.setSlowestClickTime(_cursor.getFloat(_slowest));
                _item.setSlowestNum(_cursor.isNull(_slowestNum) ? null : _cursor.getString(_slowestNum));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
