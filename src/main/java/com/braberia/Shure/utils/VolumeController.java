/*
 * Wraps AudioManager and a receiver registered at runtime for the system's volume change
 * broadcast. It reports the music stream's current volume to the listener. registerReceiver and
 * unregisterReceiver must be paired on the same context, and repeated calls to either do nothing.
 */
package com.braberia.Shure.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows the music stream's volume: between registerReceiver and unregisterReceiver every volume
 * change reaches the listener.
 */
public class VolumeController {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    /**
     * Non-null exactly while registered; this is what makes both register and unregister
     * idempotent.
     */
    private BroadcastReceiver receiver;

    public VolumeController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The listener is read when a broadcast arrives, so a listener set after
                // registering still receives changes. Changing any stream fires this and reports
                // the music volume, which may not have changed.
                if (listener != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                    listener.onVolumeChanged(getCurrentMusicVolume());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    /**
     * Does nothing if never registered, so it is safe to call from every teardown.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
