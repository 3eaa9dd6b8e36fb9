// Stand-in for PickerView's OnTimeSelectListener: not served by Maven Central; a small working
// replacement written from this project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The user confirmed a date; v is the picker view it was read from. */
    void onTimeSelect(Date date, View v);
}
