/*
 * Mutable playback progress record holding a state code, a duration and a position. The
 * no-argument constructor sets state 1 with zero duration and position, and advance moves the
 * position forward by the given amount.
 */
package app.core;

public final class Progress {
    /**
     * The duration here and in ofPosition is Long.MIN_VALUE + 1.
     */
    public static final Progress UNSET = new Progress(-3, -9223372036854775807L, -1L);

    public long duration;
    public long position;
    public int state;

    public Progress() {
        this.state = 1;
    }

    public Progress(int state, long duration, long position) {
        this.state = state;
        this.duration = duration;
        this.position = position;
    }

    public static Progress ofPosition(long position) {
        return new Progress(0, -9223372036854775807L, position);
    }

    public void advance(long milis) {
        this.position += milis;
        if (this.duration > 0) {
            long percent = this.position * 100 / this.duration;
        }
    }

}
