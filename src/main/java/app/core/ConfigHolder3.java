/*
 * Wraps one AudioTrackPlayer reference, fixed at construction.
 */
package app.core;

public final class ConfigHolder3 {
    public final AudioTrackPlayer config;

    public ConfigHolder3(AudioTrackPlayer audioTrackPlayer) {
        this.config = audioTrackPlayer;
    }
}
