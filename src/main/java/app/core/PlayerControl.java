/*
 * Player contract for release, track creation and listener setup, with one shared TimeFormatter
 * constant.
 */
package app.core;

public interface PlayerControl {
    public static final TimeFormatter formatter = new TimeFormatter(1);

    void release();

    TrackOutput createTrack(int id, int type);

    void setListener(SeekableSource listener);

}
