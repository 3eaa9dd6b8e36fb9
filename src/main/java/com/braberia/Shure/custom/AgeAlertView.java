/*
 * Reads an age typed into a centered dialog and passes it to an OnAgeListener. onClick lets cancel
 * dismiss the dialog and OK run submitAge. submitAge accepts only whole numbers from 1 to 99 and
 * shows a toast for blank, out-of-range or non-numeric input. It dismisses only after the listener
 * has received the age.
 */
package com.braberia.Shure.custom;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;

public class AgeAlertView extends BaseCustomAlertView {

    public EditText ageEditText;
    public OnAgeListener ageListener;

    public interface OnAgeListener{
        void onAgeSet(int age);
    }

    protected AgeAlertView() {
        super(null);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the mask return here without dismissing, so only the cancel and OK buttons close
        // the dialog.
        if (id == R.id.mask) {
            return;
        }
        if (id == R.id.btnCancel) {
            this.dismiss();
        } else if (id == R.id.btnOK) {
            submitAge();
        }
    }

    public final void submitAge(){
        String age = ageEditText.getText().toString().trim();
        if (MatchUtils.isBlank(age)){
            ToastUtils.showShort(getContext(), "为了更准确的衡量您的水平，建议您输入年龄");
            return;
        }
        try {
            int age_int = Integer.parseInt(age);
            // Example: " 25 " trims to 25 and passes, while "0", "-5" and "100" are parsed and
            // then rejected here.
            if (age_int <= 0 || age_int >= 100){
                ToastUtils.showShort(getContext(), "为了更准确的衡量您的水平，请输入正常的年龄值");
                return;
            }
            ageListener.onAgeSet(age_int);
            dismiss();
        } catch (NumberFormatException e) {
            ToastUtils.showShort(getContext(), "请输入有效的年龄数字");
        }
    }

}
