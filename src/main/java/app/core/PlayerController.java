package app.core;

/**
 * Base of a player whose seek calls all end in seekToMediaItem, each passing the command it
 * serves (5 seek in the current item, 11 back, 12 forward, 6/7 previous, 8/9 next).
 */
public abstract class PlayerController implements PlaybackController {

    public abstract void seekToMediaItem(int mediaItemIndex, int command, long positionMs, boolean repeatingCurrentItem);

    /** Milliseconds a fast-forward moves. */
    public abstract long getSeekForwardIncrement();

    /** Milliseconds a rewind moves. */
    public abstract long getSeekBackIncrement();

    /** Seeks within the current item. */
    public final void seek(int command, long positionMs) {
        seekToMediaItem(getCurrentMediaItemIndex(), command, positionMs, false);
    }

    public final void seekCurrentItem(int command, long positionMs) {
        seek(command, positionMs);
    }

    /**
     * Moves by offsetMs from the current position, kept within 0 and the duration when the
     * duration is known.
     */
    public final void seekByOffset(int command, long offsetMs) {
        long position = getCurrentPosition() + offsetMs;
        long duration = getDuration();
        if (duration >= 0 && position > duration) {
            position = duration;
        }
        seek(command, Math.max(position, 0L));
    }

    public final void seekToNext() {
        seekToMediaItem(getCurrentMediaItemIndex() + 1, 9, 0L, false);
    }

    /** Goes to the previous item, or to the start of the first one. */
    public final void seekToPrevious() {
        int index = getCurrentMediaItemIndex();
        if (index > 0) {
            seekToMediaItem(index - 1, 7, 0L, false);
        } else {
            seek(7, 0L);
        }
    }
}
