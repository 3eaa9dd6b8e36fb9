/*
 * Holds fixed grid-size and mode label arrays and looks up the fastest stored TRecord through an
 * ActiveAndroid query.
 */
package com.braberia.Shure.utils;

import android.content.Context;

import com.activeandroid.query.Select;
import com.braberia.Shure.model.TRecord;

public class RecordUtils{
    public static final String GRID_SIZES_5_ONLY[] = {"5x5"};
    public static final String GRID_SIZES_3_TO_7[] = {"3x3", "4x4", "5x5", "6x6", "7x7"};
    public static final String GRID_SIZES_4_TO_8[] = {"4x4", "5x5", "6x6", "7x7", "8x8"};
    public static final String GRID_SIZES_3_TO_8[] = {"3x3", "4x4", "5x5", "6x6", "7x7", "8x8"};
    public static final String MODE_TYPES[] = {"num","poem","letter","idiom"};
    public RecordUtils(){}

    // the saved record with the fewest seconds for this grid size and mode, or null
    public static TRecord getBest(Context context, int column, String mode) {
        // second is cast to INTEGER so rows sort by numeric value, "9" before "12". executeSingle
        // takes the first row of that ascending order.
        return new Select().from(TRecord.class).where("mode=? AND column=?", mode, column)
                .orderBy("CAST(second AS INTEGER) ASC").executeSingle();
    }
}
