/*
 * Answers seek queries by linear interpolation between two parallel reference arrays of equal
 * length. getPositionUs searches timesUs, interpolates into positions and converts the result with
 * msToUs. getSeekPoints clamps the time to the duration, converts it with usToMs, searches
 * positions and interpolates into timesUs. It returns the same point as both halves of the pair.
 */
package app.core;

import android.util.Pair;

/**
 * A {@link SeekMap} that linearly interpolates between two arrays of reference points.
 */
public final class InterpolatedSeekMap implements SeekMap {

  public final long durationUs;
  public final long[] timesUs;
  public final long[] positions;

  /**
   * positions must be non-empty when durationUs is the unset value, and whichever array is
   * searched must be sorted ascending for the binary search.
   */
  public InterpolatedSeekMap(long durationUs, long[] timesUs, long[] positions) {
    this.timesUs = timesUs;
    this.positions = positions;
    // An unset duration is taken from the last reference point.
    this.durationUs = durationUs == -9223372036854775807L ? ByteArrays.msToUs(positions[positions.length
        - 1]) : durationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getPositionUs(long timeUs) {
    return ByteArrays.msToUs(interpolate(timeUs, timesUs, positions).second);
  }

  @Override
  public long getDefaultPositionUs() {
    return -1L;
  }

  @Override
  public TypedPair getSeekPoints(long timeUs) {
    timeUs = ByteArrays.constrainValue(timeUs, 0, durationUs);
    Pair<Long, Long> timeUsToPos = interpolate(ByteArrays.usToMs(timeUs), positions, timesUs);
    long seekTimeUs = ByteArrays.msToUs(timeUsToPos.first);
    long seekPosition = timeUsToPos.second;
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    return new TypedPair(seekPoint, seekPoint);
  }

  /**
   * Maps {@code timeUs} from the first reference array onto the second one, interpolating
   * linearly between the nearest reference points.
   */
  public static Pair<Long, Long> interpolate(long timeUs, long[] timesUs, long[] positions) {
    int targetIndex = ByteArrays.binarySearchFloor(timesUs, timeUs, true);
    long timeUsAtIndex = timesUs[targetIndex];
    long positionAtIndex = positions[targetIndex];
    // The last reference point has no next point, so the stored time, not the requested one, is
    // returned with its value.
    if (targetIndex == timesUs.length - 1) {
      return Pair.create(timeUsAtIndex, positionAtIndex);
    } else {
      long timeUsAtNextIndex = timesUs[targetIndex + 1];
      long positionAtNextIndex = positions[targetIndex + 1];
      // Equal neighbouring times give factor 0, which avoids division by zero. E.g. times
      // [0,1000], positions [0,500], timeUs 400 found at index 0: factor 0.4, position 200, result
      // (400, 200).
      double positionFactor = timeUsAtNextIndex == timeUsAtIndex
          ? 0.0
          : ((double) timeUs - timeUsAtIndex) / (timeUsAtNextIndex - timeUsAtIndex);
      long interpolatedPosition =
          positionAtIndex + (long) (positionFactor * (positionAtNextIndex - positionAtIndex));
      return Pair.create(timeUs, interpolatedPosition);
    }
  }

}
