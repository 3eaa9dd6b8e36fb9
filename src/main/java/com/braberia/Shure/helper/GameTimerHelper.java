/*
 * Runs a stopwatch on the main thread. A Runnable reposts itself every 10 ms while running and
 * sends the elapsed time, formatted as hours:minutes:seconds.hundredths, to the callback. stop
 * cancels the pending post and freezes elapsedTime. release should be the last call because it
 * drops the handler and callback.
 */
package com.braberia.Shure.helper;

import android.os.Handler;
import android.os.Looper;

public class GameTimerHelper {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timerRunnable;
    public long startTime;
    public long elapsedTime;
    public boolean running;
    public TimerCallback callback;

    public interface TimerCallback {
        void onTimeUpdate(String formattedTime);
    }

    public GameTimerHelper(TimerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (running) return;

        // start does not resume: it counts from now, so time elapsed before a stop is not carried
        // over.
        startTime = System.currentTimeMillis();
        running = true;

        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (!running) return;

                elapsedTime = System.currentTimeMillis() - startTime;
                String formatted = formatTime(elapsedTime);
                if (callback != null) {
                    callback.onTimeUpdate(formatted);
                }

                handler.postDelayed(this, 10);
            }
        };
        handler.post(timerRunnable);
    }

    public void stop() {
        if (running) {
            // 记录暂停时的时间
            elapsedTime = System.currentTimeMillis() - startTime;
        }
        running = false;
        handler.removeCallbacks(timerRunnable);
    }

    public void reset() {
        stop();
        startTime = 0;
        elapsedTime = 0;
    }

    // 获取当前已经过的时间
    public long getTotalElapsed() {
        // While running the value is computed live; after stop it is the frozen elapsedTime.
        if (running) {
            return System.currentTimeMillis() - startTime;
        }
        return elapsedTime;
    }

    public final String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        // For 3723456 ms this gives 1 h, 2 min, 3 s and 456 / 10 = 45 hundredths, so the result is
        // "01:02:03.45".
        int hundreds = (int) ((millis % 1000) / 10);
        return String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, hundreds);
    }

    public void release() {
        stop();
        handler = null;
        callback = null;
    }
}
