/*
 * Defines a Room database over three entity tables at schema version 3 and hands out one shared
 * instance. The first getInstance call builds it from a prepopulated asset file and registers an
 * upgrade from version 2 that adds five columns; Room implements the abstract DAO getters.
 */
package com.braberia.Shure.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库
 */
@Database(entities = {TBreakRecord.class, TBreak.class, TPoem.class},
        version = 3)  // 升级版本号
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes the double-checked locking in getInstance publish a fully built instance to
    // other threads.
    private static volatile AppDatabase INSTANCE;
    private static final String DB_NAME = "app_database.db";
    private static final String PREPOPULATED_DB_NAME = "databases/poem.db"; // 预制的.db文件路径


    // 迁移策略：从版本2到3
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // Adds five nullable TEXT columns; rows already in break_records get NULL in each.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 为break_records表添加新字段
            database.execSQL("ALTER TABLE break_records ADD COLUMN grade TEXT");
            database.execSQL("ALTER TABLE break_records ADD COLUMN average_time TEXT");
            database.execSQL("ALTER TABLE break_records ADD COLUMN fastest_click_time TEXT");
            database.execSQL("ALTER TABLE break_records ADD COLUMN slowest_click_time TEXT");
            database.execSQL("ALTER TABLE break_records ADD COLUMN slowest_num TEXT");
        }
    };

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity;
                    // createFromAsset copies the asset only when no database file exists yet.
                    INSTANCE = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    AppDatabase.class,
                                    DB_NAME)
                            .createFromAsset(PREPOPULATED_DB_NAME) // 关键：指定预制的.db文件路径
                            .addMigrations(MIGRATION_2_3)  // 添加迁移策略
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract TBreakRecordDao levelRecordDao();
    public abstract TBreakDao tBreakDao();
    public abstract TPoemDao tPoemDao();
}
