// Stand-in for PickerView's OnTimeSelectChangeListener: not served by Maven Central; a small
// working replacement written from this project's callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** The date shown in the picker changed (not yet confirmed). */
    void onTimeSelectChanged(Date date);
}
