/*
 * Acts on a dialog's item click: only the first option (index 0) ticks the activity's protocol
 * checkbox, then after 500 ms posts a DelayedPayRunnable that creates the order for the saved row
 * position.
 */
package com.braberia.Shure.activity;

import android.os.Handler;

import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.alertview.OnItemClickListener;

class ProtocolAgreeListener implements OnItemClickListener {
    final VIPActivity activity;
    final int position;
    ProtocolAgreeListener(VIPActivity vipActivity, int itemPosition) {
        this.activity = vipActivity;
        this.position = itemPosition;
    }
    @Override
    public void onItemClick(Object value, int index) {
        if (index == 0) {
            activity.binding.checkProtocol.setChecked(true);
            new Handler().postDelayed(new DelayedPayRunnable(this), 500);
        }
    }
}
