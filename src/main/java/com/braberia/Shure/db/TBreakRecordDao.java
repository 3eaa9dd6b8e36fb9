/*
 * Declares the operations on break_records: insert, update and delete of a TBreakRecord, lookups
 * by id, by level and mode, and by create_time range, a daily count, and a delete of every row.
 * Single-record queries return null when nothing matches, the count returns 0, and deleteAll
 * reports how many rows it removed.
 */
package com.braberia.Shure.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TBreakRecordDao {
    /**
     * With no conflict strategy, a duplicate id aborts the insert, while an id of 0 lets the
     * database assign one.
     */
    @Insert
    void insert(TBreakRecord record);

    /**
     * The row is matched by primary key id, so a record whose id is absent changes nothing.
     */
    @Update
    void update(TBreakRecord record);

    @Delete
    void delete(TBreakRecord record);

    // 查询单条记录
    @Query("SELECT * FROM break_records WHERE id = :id")
    TBreakRecord getRecordById(int id);


    // 查询今天记录条数
    @Query("SELECT COUNT(*) FROM break_records WHERE date = :today AND level = :level AND mode = :mode")
    int getTodayRecordsCountByLevelAndMode(String today, String level,String mode);


    // 查询用时最短的记录
    @Query("SELECT * FROM break_records WHERE level = :level AND mode = :mode ORDER BY time ASC LIMIT 1")
    TBreakRecord getBestRecordByLevelAndMode(int level, String mode);

    // 根据时间范围查询记录
    @Query("SELECT * FROM break_records WHERE create_time BETWEEN :startDate AND :endDate")
    List<TBreakRecord> getRecordsBetweenDates(String startDate, String endDate);

    // 根据模式和等级查询最近300条记录
    @Query("SELECT * FROM break_records WHERE mode = :mode AND level = :level ORDER BY create_time DESC LIMIT 300")
    List<TBreakRecord> getRecordsByModeAndLevel(String mode, int level);

    // 删除所有记录
    @Query("DELETE FROM break_records")
    int deleteAll();

}
