/*
 * Computes an alpha value for a given time from fade-in and fade-out start times, their durations
 * and a target. A negative fadeOutStart, the default, means there is no fade-out phase.
 */
package app.core;

public final class FadeState {
    public int fadeDuration;
    public float startAlpha;
    public int fadeInDuration;
    public long fadeOutStart = -1L;
    public long fadeInStart = Long.MIN_VALUE;
    public long holdTime = 0L;
    public float endAlpha;
    public int fadeOutDuration;
    public float targetAlpha;

    public final float alphaAt(long time) {
        if (time < this.fadeInStart) {
            return 0.0f;
        }
        long fadeOutStart = this.fadeOutStart;
        if (fadeOutStart >= 0L && time >= fadeOutStart) {
            // For example, targetAlpha 0.4 gives 0.6 at the fade-out start, rising to 1.0 once
            // fadeDuration has passed; the fade-in below only reaches 0.5.
            float progress = Util.clamp((float)(time - fadeOutStart) / (float)this.fadeDuration, 0.0f, 1.0f);
            float target = this.targetAlpha;
            return 1.0f - target + progress * target;
        }
        return Util.clamp((float)(time - this.fadeInStart) / (float)this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
    }
}
