/*
 * Checks that AudioHelper reports the music stream volume set directly through the platform
 * AudioManager, and that it treats a volume of zero as muted.
 */
package com.fenridex.nativeaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioHelperTest {
    @Test
    public void readsMusicVolumeAndMutedAtZero() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioHelper helper = new AudioHelper(context);

        // The volume is set on the AudioManager of the same context the helper was built from, so
        // the helper sees each change; flags 0 request no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertEquals(5, helper.getCurrentVolume());
        assertFalse(helper.isMuted());

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertTrue(helper.isMuted());
    }
}
