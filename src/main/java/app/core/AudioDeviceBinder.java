/*
 * Binds a chosen output device to an audio player. The device is wrapped in a holder and stored as
 * the player's preferred device. If the player already has an AudioTrack, the device is applied to
 * it right away.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioDeviceBinder {
    public static void applyOutputDevice(PlayerBase playerBase, Object obj) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;
        AudioTrackPlayer audioTrackPlayer = (AudioTrackPlayer) playerBase;
        // A null device leaves the holder null. This clears both the stored preference and the
        // preference on a live track.
        AudioDeviceHolder audioDeviceHolder = null;
        if (audioDeviceInfo != null) {
            audioTrackPlayer.getClass();
            audioDeviceHolder = new AudioDeviceHolder(audioDeviceInfo);
        }
        audioTrackPlayer.preferredDevice = audioDeviceHolder;
        AudioTrack audioTrack = audioTrackPlayer.audioTrack;
        if (audioTrack != null) {
            AudioDeviceHelper.setPreferredAudioDevice(audioTrack, audioDeviceHolder);
        }
    }
}
