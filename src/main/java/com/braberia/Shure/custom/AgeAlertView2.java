/*
 * Builds a confirm/cancel alert around the alert_ext_age layout and pre-fills its age field from
 * the saved userAge preference. While the field has focus and the input method is active, the
 * dialog is shifted up. Clicks on the alert's buttons go to the OnItemClickListener given to the
 * constructor.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braberia.Shure.R;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.utils.SPUtils;

public class AgeAlertView2 extends BaseAlertViewExt{

    public InputMethodManager inputMethodManager;

    public EditText ageEditText;

    public AgeAlertView2(Context context, OnItemClickListener onItemClickListener) {
        super(context, "提示", "我们将根据您的年龄，对您的用时做出评分。（仅供参考）", R.layout.alert_ext_age, onItemClickListener);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ageEditText = (EditText) findContentView(R.id.etAge);
        int age = (int) SPUtils.getPreference(context, "userAge", 0);
        // A stored age of 0, the default when nothing is saved, leaves the field empty.
        if (age > 0){
            ageEditText.setText(age + "");
        }
        ageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean active = inputMethodManager.isActive();
                // The bottom margin is 200 only when both conditions hold; losing focus resets it
                // to 0.
                setMarginBottom(active && hasFocus ? 200 : 0);
                System.out.println(active);
            }
        });
    }

    public EditText getAgeEditText() {
        return ageEditText;
    }
}
