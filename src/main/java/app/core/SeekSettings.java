package app.core;

/**
 * How far a seek may land before or after the requested position, in microseconds; 0 and 0 means
 * an exact seek.
 */
public final class SeekSettings {
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekSettings(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
