/*
 * Times a two-player race between a parent and a child on one shared clock. start posts a runnable
 * on the main looper that reports the formatted elapsed time through TimerCallback every 10 ms
 * until stop. Each finishPlayer call stamps that player's elapsed time. Once both have finished,
 * checkFinished stops the clock and reports both times, their difference and the winner through
 * PKCompleteCallback. reset clears the clock and both players' flags for a new race; release drops
 * the handler and callbacks, so no start, stop or reset call may follow it.
 */
package com.braberia.Shure.helper;

import android.os.Handler;
import android.os.Looper;

public class GamePKTimerHelper {
    /**
     * startTime is the wall-clock milliseconds at start; elapsedTime is refreshed on each tick and
     * fixed by stop.
     */
    public long startTime, elapsedTime;
    public boolean running;
    public Handler handler;
    public Runnable tickRunnable;

    // 状态标记
    public boolean parentFinished = false;
    public boolean childFinished = false;
    public long parentFinishTime = 0;
    public long childFinishTime = 0;

    public TimerCallback timerCallback; // 可替换的回调接口
    public PKCompleteCallback completeCallback; // 完成回调

    /**
     * 定时回调接口
     * 将计时器的逻辑与 Activity 或 Fragment 的 UI 更新逻辑解耦
     */
    public interface TimerCallback {
        void onTick(String formattedTime);
    }

    /**
     * PK完成回调接口
     */
    public interface PKCompleteCallback {
        void onComplete(long parentTime, long childTime, long timeDiff, String winner);

        void onPlayerFinished(boolean isParent, long finishTime);
    }

    /**
     * 构造函数
     * @param timerCallback 定时回调接口，用于实时更新计时显示
     * @param completeCallback PK完成回调接口，用于比赛结束处理
     */
    public GamePKTimerHelper(TimerCallback timerCallback, PKCompleteCallback completeCallback) {
        this.handler = new Handler(Looper.getMainLooper());
        this.timerCallback = timerCallback;
        this.completeCallback = completeCallback;
    }

    public void start() {
        // Ignores repeated starts, so only one tick runnable is posted at a time.
        if (running) return;

        // Sets a fresh startTime, so starting again after stop counts from zero rather than adding
        // to the earlier elapsedTime.
        startTime = System.currentTimeMillis();
        running = true;
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!running) return;//双重保险:如果不running了，直接返回
                elapsedTime = System.currentTimeMillis() - startTime;//用系统现在的时间减去开始时候的时间，得到已经经过的时间
                String time = formatTime(elapsedTime);//转换时间

                if (null != timerCallback) {
                    timerCallback.onTick(time);
                }
                handler.postDelayed(this, 10); // 每10ms更新一次
            }
        };
        handler.post(tickRunnable);//启动定时回调
    }

    public void stop() {
        if (running) {
            elapsedTime = System.currentTimeMillis() - startTime;//停止的时候，需要记录下已经用了的时间，方便后续继续计时
        }
        running = false;
        // Clearing running would end the loop only at the next tick; removeCallbacks stops that
        // pending tick from running at all.
        handler.removeCallbacks(tickRunnable);//删除定时回调
    }

    public void reset() {
        stop();//先停止
        startTime = 0;
        elapsedTime = 0;
        resetState();//重置参赛者状态标记
    }

    public void release() {
        stop();//先停止
        handler = null;
        timerCallback = null;
        completeCallback = null;
    }

    /**
     * 格式化时间为 hh:mm:ss.xx（xx为百分之一秒）
     */
    public String formatTime(long millis) {
        // Hundredths of a second: 3723456 ms gives 45 here, and the rest gives 1 hour, 2 minutes
        // and 3 seconds, formatted as 01:02:03.45.
        int ms = (int) (millis / 10 % 100);

        int totalSeconds = (int) (millis / 1000);
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int seconds = totalSeconds % 60;

        // Hours are not wrapped, so times of 100 hours or more print more than two hour digits.
        return String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, ms);
    }

    /**
     * 获取当前的已经过去的时间
     */
    public long getCurrentElapsed() {
        // Live while running; after stop it returns the fixed value, and it returns 0 before the
        // first start or after reset.
        return running ? System.currentTimeMillis() - startTime : elapsedTime;
    }

    /**
     * 判断是否已经完成
     */
    public boolean isFinished(boolean isParent) {
        return isParent ? parentFinished : childFinished;
    }

    /**
     * 标记完成者：true表示家长完成，false表示孩子
     */
    public void finishPlayer(boolean isParent) {
        // Calling again for the same player overwrites that player's finish time.
        long currentTime = getCurrentElapsed();

        if (isParent) {
            parentFinished = true;
            parentFinishTime = currentTime;
        } else {
            childFinished = true;
            childFinishTime = currentTime;
        }

        // 通知单个玩家完成
        if (completeCallback != null) {
            completeCallback.onPlayerFinished(isParent, currentTime);
        }
        checkFinished();
    }

    /**
     * 判断是否有胜利的一方
     */
    public final void checkFinished() {
        if (parentFinished && childFinished) {
            // Stopping here fixes the displayed clock at the moment the second player finishes.
            stop();//停下当前定时，因为已经都完成了

            long timeDiff = Math.abs(parentFinishTime - childFinishTime);

            // The comparison is strict, so equal times are reported as a Child win.
            String winner = parentFinishTime < childFinishTime ? "Parent" : "Child";

            // 通知PK完成
            if (completeCallback != null) {
                completeCallback.onComplete(parentFinishTime, childFinishTime, timeDiff, winner);
            }
        }
    }

    /**
     * 重置参赛者状态
     */
    public void resetState() {
        parentFinished = false;
        childFinished = false;
        parentFinishTime = 0;
        childFinishTime = 0;
    }
}
