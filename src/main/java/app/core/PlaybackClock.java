/*
 * Clock that reports a playback position in microseconds. Once started, that position is a base
 * positionUs plus the real time elapsed since startTimeMs, scaled by the current speed. start()
 * begins counting and resetPosition rebases the position. Changing the session first folds the
 * elapsed time into the base, so a new speed applies only from that moment on.
 */
package app.core;

import android.os.SystemClock;


public final class PlaybackClock implements SessionHolder {

    public boolean started;
    public long startTimeMs;
    public long positionUs;

    public PlaybackParameters2 playbackParameters;
    public final SharedDefaults timeSource;

    public PlaybackClock(SharedDefaults timeSource) {
        this.timeSource = timeSource;

        this.playbackParameters =
                PlaybackParameters2.DEFAULT;
    }


    @Override
    public PlaybackParameters2 getSession() {
        return playbackParameters;
    }

    @Override
    public void setSession(PlaybackParameters2 newSession) {
        // Captures the position reached at the old speed, so switching speed doesn't rescale time
        // that has already passed.
        if (started) {
            resetPosition(getTimestamp());
        }
        playbackParameters = newSession;
    }

    @Override
    public long getTimestamp() {

        long position = positionUs;

        // Before start() the clock is frozen at positionUs.
        if (started) {
            long timeElapsedMs =
                    SystemClock.elapsedRealtime() - startTimeMs;

            float speed =
                    playbackParameters.speed;

            // At speed 1 the elapsed ms go through Util.msToUs. Otherwise they are multiplied by
            // roundedSpeed.
            position += (speed == 1.0f)
                            ? Util.msToUs(timeElapsedMs)
                            : timeElapsedMs * playbackParameters.roundedSpeed;
        }

        return position;
    }


    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;

        // Restarting the elapsed count from now stops time that already passed from being added on
        // top of the new base.
        if (started) {
            startTimeMs =
                    SystemClock.elapsedRealtime();
        }
    }


    public void start() {
        if (!started) {
            startTimeMs =
                    SystemClock.elapsedRealtime();
            started = true;
        }
    }
}
