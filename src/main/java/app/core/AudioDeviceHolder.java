/*
 * Wraps one AudioDeviceInfo in a holder with a public final field.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {
    public final AudioDeviceInfo device;

    public AudioDeviceHolder(AudioDeviceInfo device) {
        this.device = device;
    }
}
