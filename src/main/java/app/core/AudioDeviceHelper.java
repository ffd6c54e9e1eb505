/*
 * Routes an AudioTrack to the device in a holder; a null holder passes null, which clears any
 * preferred-device routing.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioDeviceHelper {
    public static void setPreferredAudioDevice(AudioTrack audioTrack, AudioDeviceHolder audioDeviceHolder) {
        AudioDeviceInfo audioDeviceInfo = null;
        if (audioDeviceHolder != null) {
            audioDeviceInfo = audioDeviceHolder.device;
        }
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }
}
