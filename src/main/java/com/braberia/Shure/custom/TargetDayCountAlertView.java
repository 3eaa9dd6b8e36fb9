/*
 * Alert with a number field for the daily target count, prefilled from the "targetDayCount"
 * preference read with 10 as the fallback argument.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braberia.Shure.R;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.utils.SPUtils;

public class TargetDayCountAlertView extends BaseAlertViewExt {

    public InputMethodManager inputMethodManager;
    public EditText editText;

    public TargetDayCountAlertView(Context context, OnItemClickListener onItemClickListener) {
        super(context,  "提示", "设置每日目标次数（统计分析）", R.layout.alert_ext_target_count, onItemClickListener);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = (EditText) findContentView(R.id.etCount);
        int day = (int) SPUtils.getPreference(context, "targetDayCount", 10);
        // A stored value of 0 or less leaves the field empty; 10 shows as "10".
        if (day > 0) {
            editText.setText("" + day);
        }
        // shift the dialog up while the keyboard is shown for the input
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            boolean open = inputMethodManager.isActive();
            // The dialog is lifted by 200 while the field has focus and the input method reports
            // active; losing focus or an inactive input method resets it to 0.
            setMarginBottom(open && hasFocus ? 200 : 0);
            System.out.println(open);
        });
    }

    /**
     * Callers read the typed count through this; the view itself does not save it.
     */
    public EditText getEditText() { return editText; }
}
