/*
 * Saves, reads, updates and deletes break records through TBreakRecordDao, running every operation
 * on one private single-thread executor. Tasks from one helper run in the order they were
 * submitted, so a save queued before a count or an update is finished before that later task
 * reads. Results reach callbacks on the executor's thread, not the caller's. Levels are stored as
 * text, so a query must convert its level the same way saveData does.
 */
package com.braberia.Shure.db;

import android.content.Context;

import androidx.core.util.Consumer;

import com.socks.library.KLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RecordHelper {
    private static final String DATE_FORMAT_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private final TBreakRecordDao levelRecordDao;
    private final Executor executor;

    public RecordHelper(Context context) {
        levelRecordDao = AppDatabase.getInstance(context).levelRecordDao();
        executor = Executors.newSingleThreadExecutor(); // 在后台线程中执行
    }

    /**
     * 保存记录
     *
     * @param level              关卡名称
     * @param mode               破关方式
     * @param time               显示的时间文本
     * @param second             破关秒数
     * @param errorClicks        错误点击数
     * @param avgCorrectSpeed    平均正确点击数/秒
     * @param grade              破关评级
     * @param fastestClickTime   最快点击时间
     * @param slowestClickTime   最慢点击时间
     * @param slowestNum         最慢点击的数字
     */
    public void saveData(int level, String mode,
                         String time, int second,
                         int errorClicks, float avgCorrectSpeed,
                         String grade, float fastestClickTime,
                         float slowestClickTime, String slowestNum) {

        // 在后台线程中执行数据库操作
        executor.execute(() -> {
            // The formatters are created inside the task because SimpleDateFormat is not
            // thread-safe; both use the device's default locale.
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YMD, Locale.getDefault());
            DateFormat dateFormatTime = new SimpleDateFormat(DATE_FORMAT_YMDHMS, Locale.getDefault());

            TBreakRecord record = new TBreakRecord();
            // The level is stored as its decimal text; for example, 12 becomes "12".
            record.setLevel(String.valueOf(level));

            // One Date feeds both create_time and date, so the two columns always agree on the
            // day.
            Date date = new Date();
            record.setCreateTime(dateFormatTime.format(date));
            record.setDate(dateFormat.format(date));
            record.setMode(mode);
            record.setTime(time);
            record.setSecond(second);
            record.setErrorClicks(errorClicks);
            record.setAvgCorrectSpeed(avgCorrectSpeed);
            record.setGrade(grade);
            record.setFastestClickTime(fastestClickTime);
            record.setSlowestClickTime(slowestClickTime);
            record.setSlowestNum(slowestNum);

            try {
                // A failed insert is only logged; the caller gets no callback and is not told.
                levelRecordDao.insert(record);
                KLog.a("Saved record: " + record.toString());
            } catch (Exception e) {
                KLog.d("Save data failed: " + e.getLocalizedMessage(), e);
            }
        });
    }

    /**
     * 删除所有数据
     */
   public void deleteAllData(Runnable onComplete) {
        executor.execute(() -> {
            try {
                int deleted = levelRecordDao.deleteAll();
                KLog.a("Deleted " + deleted + " records");
                // onComplete runs after both success and failure, on the executor thread, so it
                // does not tell the caller which one happened.
                onComplete.run();
            } catch (Exception e) {
                KLog.d("Delete data failed: " + e.getLocalizedMessage(), e);
                onComplete.run();
            }
        });
    }

     public void getBestRecordByLevelAndMode(int levelId,String mode,  Consumer<TBreakRecord> callback) {
       executor.execute(() -> {
           // This task has no catch, so if the DAO throws, the exception leaves the task and
           // callback is not called.
           TBreakRecord record = levelRecordDao.getBestRecordByLevelAndMode(levelId, mode);
           callback.accept(record);
       });
     }

    // 查询在指定日期范围内的记录
    public void getRecordsBetweenDates(String startDate, String endDate, Consumer<List<TBreakRecord>> callback) {
        executor.execute(() -> {
            try {
                List<TBreakRecord> records = levelRecordDao.getRecordsBetweenDates(startDate, endDate);
                // A failure is logged and reported to the callback as an empty list.
                callback.accept(records);
            } catch (Exception e) {
                KLog.d("Query records failed: " + e.getLocalizedMessage(), e);
                callback.accept(new ArrayList<>());
            }
        });
    }

    public void getRecordsByModeAndLevel(String mode, int level, Consumer<List<TBreakRecord>> callback) {
    }

    // 查询特定关卡和模式今日的记录数
    public void getTodayRecordsCountByLevelAndMode(int level, String mode, Consumer<Integer> callback) {
        executor.execute(() -> {
            try {
                // 获取今天的日期字符串（格式：yyyy-MM-dd）
                String today = LocalDate.now()
                        .format(DateTimeFormatter.ofPattern(DATE_FORMAT_YMD));
                // The level is converted to text here to match how saveData stores it.
                int count = levelRecordDao.getTodayRecordsCountByLevelAndMode(today,
                        String.valueOf(level), mode);
                callback.accept(count);
            } catch (Exception e) {
                KLog.d("Query today's records count failed: " + e.getLocalizedMessage(), e);
                // On failure the reported count is 0, the same as having no records.
                callback.accept(0);
            }
        });
    }


    // 只更新错误点击数和平均点击速度
    public void updateRecordStats(int recordId, int errorClicks, float avgCorrectSpeed) {
        executor.execute(() -> {
            try {
                // Read-modify-write: only errorClicks and avgCorrectSpeed change, and every other
                // column keeps the value just read. An unknown id is skipped without a log entry.
                TBreakRecord record = levelRecordDao.getRecordById(recordId);
                if (record != null) {
                    record.setErrorClicks(errorClicks);
                    record.setAvgCorrectSpeed(avgCorrectSpeed);
                    levelRecordDao.update(record);
                    KLog.a("Updated record stats: ID=" + recordId);
                }
            } catch (Exception e) {
                KLog.d("Update record stats failed: " + e.getLocalizedMessage(), e);
            }
        });
    }



}
