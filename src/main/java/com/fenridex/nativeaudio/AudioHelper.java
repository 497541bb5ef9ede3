package com.fenridex.nativeaudio;

import android.content.Context;
import android.media.AudioManager;

// Utility for checking audio-related states
public class AudioHelper {
    private Context context;

    public AudioHelper(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * Returns the music stream's volume index, from 0 up to a device-specific maximum, not a
     * percentage.
     */
    public int getCurrentVolume() {
        AudioManager audioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // Returns true if the music stream volume is zero
    public boolean isMuted() {
        return getCurrentVolume() == 0;
    }
}
