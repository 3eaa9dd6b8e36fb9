/*
 * Opens, creates, validates and clears the SQLite database behind AppDatabase, which has three
 * tables: break_records, TBreak and t_shure_poem. createOpenHelper gives Room's open helper a
 * delegate. Its createAllTables builds the schema in a new file, and its onValidateSchema compares
 * the live tables with the expected columns and indices. Its onOpen sets up the invalidation
 * tracker before any user callbacks run. Each of the three DAO accessors builds its DAO once,
 * bound to this database, and returns that same instance afterward. The table names must agree
 * across createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables.
 */
package com.braberia.Shure.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These DAO caches are volatile so that an accessor's unlocked null check sees a fully built
  // object published by another thread.
  private volatile TBreakRecordDao _tBreakRecordDao;

  private volatile TBreakDao _tBreakDao;

  private volatile TPoemDao _tPoemDao;

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM all block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `break_records`");
      _db.execSQL("DELETE FROM `TBreak`");
      _db.execSQL("DELETE FROM `t_shure_poem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete throws. A full WAL checkpoint first
      // copies logged pages back into the main file, and VACUUM then shrinks that file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty. The tracker watches only
    // the three named tables and notifies observers when they are written.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "break_records", "TBreak","t_shure_poem");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version, 3, is the schema version. Room compares it with the version stored
    // in the file to decide whether to create, migrate or just open the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns, types and constraints here must match onValidateSchema exactly, or the next
        // open fails validation. For example, star gets DEFAULT 0 here and the default "0" in the
        // check below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `break_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` TEXT NOT NULL, `create_time` TEXT NOT NULL, `date` TEXT NOT NULL, `mode` TEXT NOT NULL, `time` TEXT, `second` INTEGER NOT NULL, `error_clicks` INTEGER NOT NULL, `avg_correct_speed` REAL NOT NULL, `grade` TEXT, `fastest_click_time` REAL NOT NULL, `slowest_click_time` REAL NOT NULL, `slowest_num` TEXT)");
        // Besides being the primary key, id also has an explicit unique index, which validation
        // expects under the name index_break_records_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_break_records_id` ON `break_records` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_break_records_level` ON `break_records` (`level`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_break_records_date_mode` ON `break_records` (`date`, `mode`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_break_records_grade` ON `break_records` (`grade`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TBreak` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `star` INTEGER NOT NULL DEFAULT 0, `levelIndex` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBreak_levelIndex` ON `TBreak` (`levelIndex`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_shure_poem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `author` TEXT, `dynasty` TEXT, `status` INTEGER NOT NULL, `type` TEXT)");
        // Room's bookkeeping table stores the identity hash, so a later open can detect a file
        // whose schema differs from the one described here.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bd986236b2b3286f7e25610036ac448')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for a destructive migration: the tables are dropped and each registered callback is
        // told through onDestructiveMigration, after which Room rebuilds them with
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `break_records`");
        db.execSQL("DROP TABLE IF EXISTS `TBreak`");
        db.execSQL("DROP TABLE IF EXISTS `t_shure_poem`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called only for a newly created file, after createAllTables, so callbacks see empty
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set and the tracker initialized before the user onOpen callbacks run,
        // so a callback that queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before any migration changes the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each table is described as a name-to-column map plus foreign keys and indices, then
        // compared with TableInfo.read of the live file. In each Column, the boolean means NOT
        // NULL and the number is the primary-key position: 1 for id and 0 otherwise. The map
        // capacity of 13 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsBreakRecords = new HashMap<String, TableInfo.Column>(13);
        _columnsBreakRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time, grade and slowest_num are the nullable columns (false here), matching the TEXT
        // columns created without NOT NULL.
        _columnsBreakRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("second", new TableInfo.Column("second", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("error_clicks", new TableInfo.Column("error_clicks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("avg_correct_speed", new TableInfo.Column("avg_correct_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("fastest_click_time", new TableInfo.Column("fastest_click_time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("slowest_click_time", new TableInfo.Column("slowest_click_time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakRecords.put("slowest_num", new TableInfo.Column("slowest_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreakRecords = new HashSet<TableInfo.ForeignKey>(0);
        // Four ascending indices are expected, including the composite (date, mode) pair; that
        // pair in a different column order would not match.
        final HashSet<TableInfo.Index> _indicesBreakRecords = new HashSet<TableInfo.Index>(4);
        _indicesBreakRecords.add(new TableInfo.Index("index_break_records_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesBreakRecords.add(new TableInfo.Index("index_break_records_level", false, Arrays.asList("level"), Arrays.asList("ASC")));
        _indicesBreakRecords.add(new TableInfo.Index("index_break_records_date_mode", false, Arrays.asList("date", "mode"), Arrays.asList("ASC", "ASC")));
        _indicesBreakRecords.add(new TableInfo.Index("index_break_records_grade", false, Arrays.asList("grade"), Arrays.asList("ASC")));
        final TableInfo _infoBreakRecords = new TableInfo("break_records", _columnsBreakRecords, _foreignKeysBreakRecords, _indicesBreakRecords);
        final TableInfo _existingBreakRecords = TableInfo.read(db, "break_records");
        if (! _infoBreakRecords.equals(_existingBreakRecords)) {
          // The first mismatching table ends the check with a failed result that carries the
          // expected and found descriptions, and the open stops there.
          return new RoomOpenHelper.ValidationResult(false, "break_records(com.braberia.Shure.db.TBreakRecord).\n"
                  + " Expected:\n" + _infoBreakRecords + "\n"
                  + " Found:\n" + _existingBreakRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsTBreak = new HashMap<String, TableInfo.Column>(3);
        _columnsTBreak.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the text "0" because TableInfo compares the default expression as it is
        // written in the CREATE statement.
        _columnsTBreak.put("star", new TableInfo.Column("star", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTBreak.put("levelIndex", new TableInfo.Column("levelIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBreak = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBreak = new HashSet<TableInfo.Index>(1);
        _indicesTBreak.add(new TableInfo.Index("index_TBreak_levelIndex", false, Arrays.asList("levelIndex"), Arrays.asList("ASC")));
        final TableInfo _infoTBreak = new TableInfo("TBreak", _columnsTBreak, _foreignKeysTBreak, _indicesTBreak);
        final TableInfo _existingTBreak = TableInfo.read(db, "TBreak");
        if (! _infoTBreak.equals(_existingTBreak)) {
          return new RoomOpenHelper.ValidationResult(false, "TBreak(com.braberia.Shure.db.TBreak).\n"
                  + " Expected:\n" + _infoTBreak + "\n"
                  + " Found:\n" + _existingTBreak);
        }
        final HashMap<String, TableInfo.Column> _columnsShurePoem = new HashMap<String, TableInfo.Column>(7);
        _columnsShurePoem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("dynasty", new TableInfo.Column("dynasty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShurePoem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShurePoem = new HashSet<TableInfo.ForeignKey>(0);
        // t_shure_poem is described with no indices and no foreign keys.
        final HashSet<TableInfo.Index> _indicesShurePoem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShurePoem = new TableInfo("t_shure_poem", _columnsShurePoem, _foreignKeysShurePoem, _indicesShurePoem);
        final TableInfo _existingShurePoem = TableInfo.read(db, "t_shure_poem");
        if (! _infoShurePoem.equals(_existingShurePoem)) {
          return new RoomOpenHelper.ValidationResult(false, "t_shure_poem(com.braberia.Shure.db.TPoem).\n"
                  + " Expected:\n" + _infoShurePoem + "\n"
                  + " Found:\n" + _existingShurePoem);
        }
        // Reached only when all three tables match, which lets the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9bd986236b2b3286f7e25610036ac448", "f015529c56b1ca41af5fdca225fccb38");
    // The helper is built by the configured factory with the database name and the RoomOpenHelper
    // callback, so every create, upgrade and open passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so the spec map is not read and an empty list is returned.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes its implementation asks for, so Room
    // can check that the configured converters cover them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TBreakRecordDao.class, TBreakRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TBreakDao.class, TBreakDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TPoemDao.class, TPoemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TBreakRecordDao levelRecordDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. Only early
    // callers lock on this database, and the second null check stops two threads from each
    // building a DAO.
    if (_tBreakRecordDao != null) {
      return _tBreakRecordDao;
    } else {
      synchronized(this) {
        if(_tBreakRecordDao == null) {
          _tBreakRecordDao = new TBreakRecordDao_Impl(this);
        }
        return _tBreakRecordDao;
      }
    }
  }

  @Override
  public TBreakDao tBreakDao() {
    // Built lazily once and shared in the same way as levelRecordDao.
    if (_tBreakDao != null) {
      return _tBreakDao;
    } else {
      synchronized(this) {
        if(_tBreakDao == null) {
          _tBreakDao = new TBreakDao_Impl(this);
        }
        return _tBreakDao;
      }
    }
  }

  @Override
  public TPoemDao tPoemDao() {
    // Built lazily once and shared in the same way as levelRecordDao.
    if (_tPoemDao != null) {
      return _tPoemDao;
    } else {
      synchronized(this) {
        if(_tPoemDao == null) {
          _tPoemDao = new TPoemDao_Impl(this);
        }
        return _tPoemDao;
      }
    }
  }
}
