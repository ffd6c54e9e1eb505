/*
 * Fixed selection of a single track from a track group. The track index is wrapped in a
 * one-element array for the base class, the selected index is always 0, and updateSelectedTrack
 * never changes it.
 */
package app.core;

import java.util.List;

public final class SingleTrackSelection extends BaseTrackSelection {
    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public SingleTrackSelection(int track, int type, TrackGroup trackGroup) {
        super(trackGroup, new int[]{track});
    }

    @Override
    public final void updateSelectedTrack(long playbackPosition, long bufferedDuration, List queue, RowCursor[] cursors) {
    }
}
