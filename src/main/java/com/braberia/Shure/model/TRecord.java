/*
 * Maps one ActiveAndroid row of table TRecord that stores every value, times and dates included,
 * as text, and gives plain getters and setters for each column.
 */
package com.braberia.Shure.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TRecord")
public class TRecord extends Model {

    @Column(name = "column")
    public String column;

    @Column(name = "time")
    public String time;

    /**
     * Stored as text, so a database ordering compares strings, and "10" sorts before "9".
     */
    @Column(name = "second")
    public String second;

    /**
     * Indexed, as is date below, so queries that filter or order by these columns can use the
     * index.
     */
    @Column(index = true, name = "createTime")
    public String createTime;

    @Column(index = true, name = "date")
    public String date;

    @Column(name = "mode")
    public String mode;

    public String getColumn() {
        return column;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }

    public String getSecond() {
        return second;
    }

    public String getTime() {
        return time;
    }

    /**
     * The setters only assign the field; a change is written to the table only when the model is
     * saved.
     */
    public void setColumn(String column) {
        this.column = column;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
