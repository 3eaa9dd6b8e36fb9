/*
 * Room data-access interface for TBreak rows: it lists rows, finds or deletes them by levelIndex,
 * and inserts, updates or deletes a single row.
 */
package com.braberia.Shure.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TBreakDao {
    @Query("SELECT * FROM TBreak")
    List<TBreak> getAll();

    /**
     * levelIndex is not unique, so if several rows share it, only one is returned; if none match,
     * the result is null.
     */
    @Query("SELECT * FROM TBreak WHERE levelIndex = :levelIndex")
    TBreak getByLevelIndex(int levelIndex);

    @Insert
    void insert(TBreak tBreak); // 插入记录

    @Update
    void update(TBreak tBreak);

    @Delete
    void delete(TBreak tBreak);

    @Query("DELETE FROM TBreak WHERE levelIndex = :levelIndex")
    void deleteByLevelIndex(int levelIndex);
}
