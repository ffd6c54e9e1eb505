/*
 * Sets a player's preferred audio output device and, if the player's AudioTrack already exists,
 * applies the choice to that track at once.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioDeviceUtil {
    public static void setAudioDevice(PlayerBase playerBase, Object obj) {
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;
        AudioTrackPlayer audioTrackPlayer = (AudioTrackPlayer) playerBase;
        AudioDeviceHolder audioDeviceHolder = audioDeviceInfo == null ? null : new AudioDeviceHolder(audioDeviceInfo);
        // The holder is stored on the player even when no track exists yet; a null device stores
        // null and clears the preference.
        audioTrackPlayer.preferredDevice = audioDeviceHolder;
        AudioTrack audioTrack = audioTrackPlayer.audioTrack;
        if (audioTrack != null) {
            AudioDeviceHelper.setPreferredAudioDevice(audioTrack, audioDeviceHolder);
        }
    }
}
