/*
 * Builds the countdown-seconds dialog from the shared alert base and prefills its number field
 * from preferences; the caller reads the entry through getCountInput.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.widget.EditText;

import com.braberia.Shure.R;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.utils.SPUtils;

/**
 * Asks for the pre-game countdown in seconds: one number field over the alert's buttons, filled
 * with the stored "gameCountdownSecond" when there is one.
 */
public class GameCountdownSecondSetAlertView extends BaseAlertViewExt {

    private final EditText countInput;

    public GameCountdownSecondSetAlertView(Context context, OnItemClickListener onItemClickListener) {
        super(context, "提示", "设置开局倒计时秒数", R.layout.alert_ext_target_count, onItemClickListener);
        countInput = (EditText) findContentView(R.id.etCount);
        int second = (int) SPUtils.getPreference(context, "gameCountdownSecond", 0);
        // A stored 0, or none, leaves the field empty.
        if (second > 0) {
            // Concatenating with an empty string makes text; setText(int) would take the number as
            // a string resource id.
            countInput.setText("" + second);
        }
    }

    public EditText getCountInput() {
        return countInput;
    }
}
