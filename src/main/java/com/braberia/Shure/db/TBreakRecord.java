/*
 * Describes one row of the break_records table: level, mode, date and create-time strings plus
 * timing, error-count and grade figures for a run. The table indexes level, grade and the
 * date-plus-mode pair, and keeps a unique index on id. Instances are built through the
 * twelve-argument constructor, and id is then filled in with setId. The no-argument constructor is
 * marked @Ignore and is left for code that sets fields one at a time.
 */
package com.braberia.Shure.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "break_records", indices = {
        @Index(value = "id", unique = true),
        @Index("level"),
        @Index({"date", "mode"}),
        @Index(value = "grade")
})
public class TBreakRecord {

    // With autoGenerate, an id of 0 on insert lets the database pick the next key, so callers
    // leave it unset rather than choosing one.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // @NonNull makes this a NOT NULL column, so an insert fails if level was never set. The same
    // holds for createTime, date and mode.
    @ColumnInfo(name = "level")
    @NonNull
    private String level;

    @ColumnInfo(name = "create_time")
    @NonNull
    private String createTime;

    // The date is stored as text, so the DAO's daily count matches it by exact string comparison
    // and both sides must use the same format.
    @ColumnInfo(name = "date")
    @NonNull
    private String date;

    @ColumnInfo(name = "mode")
    @NonNull
    private String mode;

    // The time is kept as text, so the DAO's ORDER BY time sorts by string comparison rather than
    // by number.
    @ColumnInfo(name = "time")
    private String time;

    @ColumnInfo(name = "second")
    private int second;

    @ColumnInfo(name = "error_clicks")
    private int errorClicks;

    @ColumnInfo(name = "avg_correct_speed")
    private float avgCorrectSpeed;

    @ColumnInfo(name = "grade")
    private String grade;

    @ColumnInfo(name = "fastest_click_time")
    private float fastestClickTime;

    @ColumnInfo(name = "slowest_click_time")
    private float slowestClickTime;

    @ColumnInfo(name = "slowest_num")
    private String slowestNum;


    public float getAvgCorrectSpeed() {
        return avgCorrectSpeed;
    }

    @NonNull
    public String getCreateTime() {
        return createTime;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    public int getErrorClicks() {
        return errorClicks;
    }

    public float getFastestClickTime() {
        return fastestClickTime;
    }

    public String getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getLevel() {
        return level;
    }

    @NonNull
    public String getMode() {
        return mode;
    }

    public int getSecond() {
        return second;
    }

    public float getSlowestClickTime() {
        return slowestClickTime;
    }

    public String getSlowestNum() {
        return slowestNum;
    }

    public String getTime() {
        return time;
    }

    public void setAvgCorrectSpeed(float avgCorrectSpeed) {
        this.avgCorrectSpeed = avgCorrectSpeed;
    }

    public void setCreateTime(@NonNull String createTime) {
        this.createTime = createTime;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public void setErrorClicks(int errorClicks) {
        this.errorClicks = errorClicks;
    }

    public void setFastestClickTime(float fastestClickTime) {
        this.fastestClickTime = fastestClickTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(@NonNull String level) {
        this.level = level;
    }

    public void setMode(@NonNull String mode) {
        this.mode = mode;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setSlowestClickTime(float slowestClickTime) {
        this.slowestClickTime = slowestClickTime;
    }

    public void setSlowestNum(String slowestNum) {
        this.slowestNum = slowestNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // createTime, time, second and avgCorrectSpeed are left out, so log output does not show every
    // stored field.
    @Override
    public String toString() {
        return "TBreakRecord{" +
                "id=" + id +
                ", level='" + level + '\'' +
                ", date='" + date + '\'' +
                ", mode='" + mode + '\'' +
                ", errorClicks=" + errorClicks +
                ", grade='" + grade + '\'' +
                ", fastestClickTime=" + fastestClickTime +
                ", slowestClickTime=" + slowestClickTime +
                ", slowestNum='" + slowestNum + '\'' +
                '}';
    }

    // Every field stays at its default, so the four non-null strings are null until their setters
    // run.
    @Ignore
    public TBreakRecord(){
    }
    // id is not a parameter, so it stays 0 and the database assigns it on insert.
    public TBreakRecord(@NonNull String level, @NonNull String createTime, @NonNull String date, @NonNull String mode, String time, int second, int errorClicks, float avgCorrectSpeed, String grade, float fastestClickTime, float slowestClickTime, String slowestNum) {
        this.level = level;
        this.createTime = createTime;
        this.date = date;
        this.mode = mode;
        this.time = time;
        this.second = second;
        this.errorClicks = errorClicks;
        this.avgCorrectSpeed = avgCorrectSpeed;
        this.grade = grade;
        this.fastestClickTime = fastestClickTime;
        this.slowestClickTime = slowestClickTime;
        this.slowestNum = slowestNum;
    }

}
