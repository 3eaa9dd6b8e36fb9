/*
 * Gives right-or-wrong answer feedback by sound and vibration. The constructor loads two short
 * sounds into a SoundPool and looks up the system vibrator. playRight, playWrong and vibrate act
 * only when the matching enabled flag has been set, and both flags start false. release frees the
 * pool and cancels any vibration; after that, play calls do nothing because the pool reference is
 * null.
 */
package com.braberia.Shure.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.braberia.Shure.R;

public class GameFeedbackHelper {

    /**
     * Holds the application context, so the helper keeps no reference to the context passed in,
     * such as an Activity.
     */
    public final Context appContext;
    // SoundPool 对象
    public SoundPool soundPool;
    public Vibrator vibrator;

    // wrong 音效 ID
    public int wrongSoundId ;
    // right 音效 ID
    public int rightSoundId ;
    /**
     * Both flags default to false, so there is no sound or vibration until the setters enable
     * them.
     */
    public boolean soundEnabled;
    public boolean vibrationEnabled;


    // ====== 震动模式 ======
    /// 震动时间，停止后等待，继续震动
    public static final long[] vibratePattern = {100, 100, 100, 100};
    // 震动强度（0-255）
    public static final int[] vibrateAmplitudes = {255, 0, 255, 0};

    public GameFeedbackHelper(Context context) {
        this.appContext = context.getApplicationContext();
        initSoundPool();
        initVibrator();
    }

    /** 初始化 SoundPool */
    public final void initSoundPool() {
        // 创建 SoundPool 对象
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most five sounds can play at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(audioAttributes)
                .build();

        // 载入音效文件
        rightSoundId = soundPool.load(appContext, R.raw.right, 1);
        // load works asynchronously, so a play call made before loading finishes may produce no
        // sound.
        wrongSoundId = soundPool.load(appContext, R.raw.wrong, 1);
    }

    /** 初始化震动器 */
    public final void initVibrator() {
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 播放正确反馈：音效
     */
    public void playRight() {
        // Plays at full volume on both channels, priority 1, with no loop and at normal speed.
        if (soundEnabled && soundPool != null)
            soundPool.play(rightSoundId, 1f, 1f, 1, 0, 1f);
    }

    /**
     * 播放错误反馈：音效
     */
    public void playWrong() {
        if (soundEnabled && soundPool != null)
            soundPool.play(wrongSoundId, 1f, 1f, 1, 0, 1f);
    }

    /** 释放资源 */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling the pool makes later playRight and playWrong calls skip through their null
            // check.
            soundPool = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    // ====================================================================
    //                          震动处理
    // ====================================================================

    public void vibrate() {
        if (!vibrationEnabled) return; //用户关闭震动，直接返回
        // hasVibrator screens out devices that have no vibration hardware.
        if (vibrator == null || !vibrator.hasVibrator()) return;

        try {
            // Timings and amplitudes pair step by step, giving two 100 ms pulses at full strength
            // (255), each followed by 100 ms off; repeat index -1 plays the waveform once.
            // createWaveform needs API level 26, and any exception is swallowed.
            VibrationEffect effect = VibrationEffect.createWaveform(
                    vibratePattern, vibrateAmplitudes, -1
            );
            vibrator.vibrate(effect);
        } catch (Exception ignored) {}
    }

}
