/*
 * Chooses the frame rate to send to the output surface and keeps the value last applied so that
 * repeated calls are skipped. updateFrameRate picks a candidate from the estimator, or else from
 * targetFrameRate, and adopts it as playbackFrameRate only when the change passes a threshold.
 * setSurfaceFrameRate sends playbackFrameRate times frameRateScale, or 0 when not started or when
 * the rate is -1. clearSurfaceFrameRate sends 0. -1 marks an unknown rate throughout.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Keeps the playback frame rate and pushes it to the output Surface through v73.a. Every push is
 * skipped while MediaUtil.SDK_INT is below 30 or no surface is set.
 */
public final class SurfaceFrameRateHelper {

    public final z73 vsyncSampler;
    /**
     * Integer.MIN_VALUE stops every surface call made by both setSurfaceFrameRate and
     * clearSurfaceFrameRate.
     */
    public int changeFrameRateStrategy;
    public final w73 displayListener;
    public float frameRateScale;
    public long lastFrameTime;
    public long lastReleaseTime;
    public long lastSampleTime;
    public long lastUpdateTime;
    public long lastVsyncTime;
    public float playbackFrameRate;
    public boolean started;
    public Surface surface;
    public float targetFrameRate;
    /**
     * Last rate passed to v73.a; compared against to skip sending the same value twice.
     */
    public float appliedFrameRate;
    public long pendingFrameTime;
    public long pendingReleaseTime;
    public final qf0 frameRateEstimator = new qf0();

    public SurfaceFrameRateHelper(Context context) {
        w73 frameRateListener = null;
        // A DisplayManager-based listener is preferred when MediaUtil.SDK_INT is 17 or more, with
        // WindowManager as fallback. With no context, both listener and vsyncSampler stay null.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (MediaUtil.SDK_INT >= 17) {
                DisplayManager displayManager = (DisplayManager) appContext.getSystemService(Context.DISPLAY_SERVICE);
                if (displayManager != null) {
                    frameRateListener = new y73(displayManager);
                }
            }
            if (frameRateListener == null) {
                WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    frameRateListener = new x73(windowManager);
                }
            }
        }
        displayListener = frameRateListener;
        // z73.s is taken only when a display listener exists; otherwise the sampler stays null.
        vsyncSampler = displayListener != null ? z73.s : null;
        // Long.MIN_VALUE + 1 is the starting value for both pending times, and -1 marks the target
        // rate as unknown.
        pendingFrameTime = -9223372036854775807L;
        pendingReleaseTime = -9223372036854775807L;
        targetFrameRate = -1.0f;
        frameRateScale = 1.0f;
        changeFrameRateStrategy = 0;
    }

    public final void clearSurfaceFrameRate() {
        if (MediaUtil.SDK_INT >= 30) {
            Surface surface = this.surface;
            // The zero check keeps repeated clears from calling v73.a again once 0 has been sent.
            if (surface != null && changeFrameRateStrategy != Integer.MIN_VALUE && appliedFrameRate != 0.0f) {
                appliedFrameRate = 0.0f;
                v73.a(surface, 0.0f);
            }
        }
    }

    public final void updateFrameRate() {
        boolean approximate;
        if (MediaUtil.SDK_INT < 30 || surface == null) {
            return;
        }
        qf0 frameRateEstimator = this.frameRateEstimator;
        float candidateFrameRate;
        if (frameRateEstimator.a()) {
            float estimatedFrameRate;
            if (frameRateEstimator.a()) {
                pf0 longSampleWindow = frameRateEstimator.a;
                // Treats f / e as nanoseconds per frame, using long division: 33,333,333 gives 1E9
                // / 33,333,333 ≈ 30.0 fps.
                estimatedFrameRate = (float) (1E09 / (longSampleWindow.e != 0L ? longSampleWindow.f / longSampleWindow.e : 0L));
            } else {
                estimatedFrameRate = -1.0f;
            }
            candidateFrameRate = estimatedFrameRate;
        } else {
            candidateFrameRate = targetFrameRate;
        }
        if (frameRateEstimator.a()) {
            long inlierSum;
            if (frameRateEstimator.a()) {
                inlierSum = frameRateEstimator.a.f;
            } else {
                inlierSum = -9223372036854775807L;
            }
            // The threshold is 5,000,000,000, five seconds if f is in nanoseconds; past it the
            // estimate counts as settled and a finer change threshold applies.
            approximate = inlierSum >= 5_000_000_000L;
        } else {
            approximate = false;
        }

        if (candidateFrameRate == playbackFrameRate) {
            return;
        }

        boolean shouldUpdate;
        if (candidateFrameRate != -1.0f && playbackFrameRate != -1.0f) {
            float minChange = approximate ? 0.02F : 1.0F;
            // With both rates known, a settled estimate updates on a change of 0.02 or more, so
            // 30.0 to 29.97 updates; otherwise the change must reach 1.0.
            shouldUpdate = Math.abs(candidateFrameRate - playbackFrameRate) >= minChange;
        } else {
            if (candidateFrameRate == -1.0f) {
                // Dropping from a known rate to -1 only happens once the estimator's e reaches 30.
                shouldUpdate = frameRateEstimator.e >= 30;
            } else {
                // A known candidate replaces an unknown playback rate at once.
                shouldUpdate = true;
            }
        }
        if (shouldUpdate) {
            playbackFrameRate = candidateFrameRate;
            // Passing false lets setSurfaceFrameRate skip the call when the scaled value is
            // unchanged.
            setSurfaceFrameRate(false);
        }
    }

    /**
     * A true argument sends the value even when it equals the last one applied.
     */
    public final void setSurfaceFrameRate(boolean z) {
        if (MediaUtil.SDK_INT < 30) {
            return;
        }
        Surface surface = this.surface;
        if (surface != null && changeFrameRateStrategy != Integer.MIN_VALUE) {
            float appliedFrameRate;
            if (started && playbackFrameRate != -1.0f) {
                // For example, a playback rate of 30 with scale 2 sends 60; when not started, 0 is
                // sent.
                appliedFrameRate = playbackFrameRate * frameRateScale;
            } else {
                appliedFrameRate = 0.0f;
            }
            if (!z && this.appliedFrameRate == appliedFrameRate) {
                return;
            }
            this.appliedFrameRate = appliedFrameRate;
            v73.a(surface, appliedFrameRate);
        }
    }
}
