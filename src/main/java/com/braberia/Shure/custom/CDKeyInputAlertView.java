/*
 * Alert subclass holding an input method manager that CDKeyInputFocusListener reads on focus
 * changes.
 */
package com.braberia.Shure.custom;

import android.view.inputmethod.InputMethodManager;

public class CDKeyInputAlertView extends BaseAlertViewExt{

    public InputMethodManager inputMethodManager;

    protected CDKeyInputAlertView() {
        super(null, null, null, 0, null);
    }
}
