/*
 * Runs the countdown as a self-posting Runnable on a main-looper Handler: show reads the seconds
 * and fires the first tick at once, each tick shows the number and posts itself one second later,
 * and the tick that finds zero ends it. secondsLeft is the state shared between show and tick.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.utils.SPUtils;

/**
 * Pre-game countdown overlay: shows the seconds left (the gameCountdownSecond setting, 3 when
 * unset), one a second, then dismisses and calls onComplete. Dismissing early cancels it.
 */
public class GameStartCountdownAlertView extends BaseCustomAlertView {

    public final OnCountdownListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView tvCountdownSecond;
    public int secondsLeft;

    public interface OnCountdownListener {
        void onComplete();
    }

    public GameStartCountdownAlertView(Context context, OnCountdownListener listener) {
        super(context);
        this.listener = listener;
        inflateView(R.layout.alert_countdown);
        tvCountdownSecond = findView(R.id.tvCountdownSecond);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 3, the screen shows 3, 2 and 1 a second apart, and the fourth tick, three
            // seconds after show, ends it; a stored 0 ends at once.
            if (secondsLeft <= 0) {
                dismiss();
                listener.onComplete();
                return;
            }
            tvCountdownSecond.setText(String.valueOf(secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();
        // Clears any pending tick first, so showing twice never runs two chains.
        handler.removeCallbacks(tick);
        secondsLeft = (int) SPUtils.getPreference(context, "gameCountdownSecond", 3);
        tick.run();
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(tick);
        super.dismiss();
    }
}
