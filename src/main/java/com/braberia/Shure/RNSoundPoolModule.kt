/*
 * Plays short raw-resource clips for React Native through one shared SoundPool and keeps each
 * clip's sample ID in soundMap, so later plays skip loading. load preloads a clip by name. play
 * uses the stored ID, or on a miss loads the clip and plays it from the load-complete callback.
 * release drops the pool and the map and builds a new pool, so the module can still be used
 * afterwards.
 */
package com.braberia.Shure

import android.media.AudioAttributes
import android.media.SoundPool

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.util.HashMap

class RNSoundPoolModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private var soundPool: SoundPool? = null
    /**
     * Maps a resource name to the sample ID from SoundPool.load. The entry is added when load is
     * called, before the sample has finished decoding.
     */
    private val soundMap = HashMap<String, Int>()

    init {
        initSoundPool()
    }

    override fun getName(): String {
        return "RNSoundPool"
    }

    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(20)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    @ReactMethod
    fun load(soundName: String) {
        val pool = soundPool ?: return
        if (soundMap.containsKey(soundName)) return

        val resId = reactApplicationContext.resources.getIdentifier(
            soundName, "raw", reactApplicationContext.packageName
        )

        // getIdentifier returns 0 when no raw resource has that name, so unknown names are ignored
        // and never stored.
        if (resId != 0) {
            val id = pool.load(reactApplicationContext, resId, 1)
            soundMap[soundName] = id
        }
    }

    @ReactMethod
    fun play(soundName: String) {
        val pool = soundPool ?: return

        val soundId = soundMap[soundName]
        if (soundId != null) {
            // Both channels play at full volume, with priority 1, no looping (0) and normal rate
            // (1f).
            pool.play(soundId, 1f, 1f, 1, 0, 1f)
        } else {
            val resId = reactApplicationContext.resources.getIdentifier(
                soundName, "raw", reactApplicationContext.packageName
            )
            if (resId != 0) {
                val loadedId = pool.load(reactApplicationContext, resId, 1)
                soundMap[soundName] = loadedId

                pool.setOnLoadCompleteListener { loadedSoundPool, sampleId, status ->
                    if (status == 0 && sampleId == loadedId) {
                        loadedSoundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
                        loadedSoundPool.setOnLoadCompleteListener(null)
                    }
                }
            }
        }
    }

    @ReactMethod
    fun release() {
        soundPool?.release()
        soundPool = null
        soundMap.clear()
        initSoundPool()
    }
}
