/*
 * Forwards a spatialization behavior value to the given audio attributes builder.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioSpatializationHelper {
    public static void applySpatializationBehavior(AudioAttributes.Builder audioAttributesBuilder, int behavior) {
        audioAttributesBuilder.setSpatializationBehavior(behavior);
    }
}
