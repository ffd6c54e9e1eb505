/*
 * Forwards release and createTrack unchanged to a wrapped PlayerControl. setListener instead gives
 * the delegate a new ShiftedSeekMap, built from this wrapper and the given SeekableSource, so that
 * map holds this object and can reach its offset.
 */
package app.core;

public final class OffsetMediaSource implements PlayerControl {
  public final PlayerControl delegate;
  public final long offset;

  public OffsetMediaSource(long offset, PlayerControl delegate) {
    this.offset = offset;
    this.delegate = delegate;
  }

  @Override
  public final void release() {
    delegate.release();
  }

  @Override
  public final TrackOutput createTrack(int track, int primary) {
    return this.delegate.createTrack(track, primary);
  }

  @Override
  public final void setListener(SeekableSource seekable) {
    ShiftedSeekMap shiftSeekMap = new ShiftedSeekMap(this, seekable);
    this.delegate.setListener(shiftSeekMap);
  }
}
