/*
 * Writes and wipes ActiveAndroid TRecord rows. Each save stamps the record with one current Date
 * for both its time and date columns, so the two always agree.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import com.activeandroid.query.Select;
import com.braberia.Shure.model.TRecord;
import com.braberia.Shure.utils.DateUtils;

import java.util.Date;

/**
 * Saves and deletes the ButterKnife-era screens' records (ActiveAndroid TRecord).
 */
public class GameRecordHelper {

    /**
     * The context is neither kept nor used; TRecord saves itself through ActiveAndroid.
     */
    public GameRecordHelper(Context context) {
    }

    /**
     * One record: grid size, mode, the time as shown and its whole seconds, stamped now.
     */
    public void saveData(int column, String mode, String time, int second) {
        // column and second are stored as strings, for example 5 and 37 become "5" and "37".
        TRecord record = new TRecord();
        record.setColumn(String.valueOf(column));
        record.setMode(mode);
        record.setTime(time);
        record.setSecond(String.valueOf(second));
        Date now = new Date();
        record.setCreateTime(DateUtils.formatDateTime(now));
        record.setDate(DateUtils.formatDate(now, DateUtils.DATE_PATTERN));
        record.save();
    }

    /**
     * Deletes every record.
     */
    public void deleteData() {
        // Loads every row, then deletes them one by one, so each deletion is a separate write.
        for (TRecord record : new Select().from(TRecord.class).<TRecord>execute()) {
            record.delete();
        }
    }
}
