/*
 * Mutable record of one playback position: window and period objects, window index, a position and
 * a duration in microseconds, an ad flag and ad-group data held in timeline. set() replaces every
 * field at once. The ad queries read groups from timeline and treat a count of -1 as a group of
 * unknown size. In the two ad-group searches, positionUs acts as an upper limit, and
 * -9223372036854775807L (Long.MIN_VALUE + 1) marks that limit as unset.
 */
package app.core;

public final class PlaybackState implements Bundleable {
    public Object periodId;
    public boolean isAd;
    public MediaDefaults timeline = MediaDefaults.EMPTY;
    public Object window;
    public long positionUs;
    public int windowIndex;
    public long durationUs;

    public static final String KEY_0 = Util.fieldKey(0);
    public static final String KEY_1 = Util.fieldKey(1);
    public static final String KEY_2 = Util.fieldKey(2);
    public static final String KEY_3 = Util.fieldKey(3);
    public static final String KEY_4 = Util.fieldKey(4);

    static {
        new Creator(24);
    }

    public final long getAdDurationUs(int adGroupIndex, int adIndex) {
        TimelinePeriod2 adGroup = this.timeline.getAdGroup(adGroupIndex);
        // An unknown-size group returns Long.MIN_VALUE + 1. Otherwise adIndex must lie inside
        // durationsUs.
        return adGroup.count != -1 ? adGroup.durationsUs[adIndex] : -9223372036854775807L;
    }

    public final int getAdGroupIndexAfterPositionUs(long position) {
        MediaDefaults mediaDefaults = this.timeline;
        long limitUs = this.positionUs;
        mediaDefaults.getClass();
        // Returns -1 for a Long.MIN_VALUE position, and for a position at or past a set positionUs
        // limit.
        if (position == Long.MIN_VALUE || (limitUs != -9223372036854775807L && position >= limitUs)) {
            return -1;
        }
        // The scan skips the first removedAdGroupCount groups. A group is a candidate if its time
        // is Long.MIN_VALUE or later than the position. For example, with groups at 0, 5000000 and
        // 10000000 and a position of 6000000, only index 2 is considered.
        int index = mediaDefaults.removedAdGroupCount;
        while (index < mediaDefaults.adGroupCount) {
            if (mediaDefaults.getAdGroup(index).timeUs == Long.MIN_VALUE || mediaDefaults.getAdGroup(index).timeUs > position) {
                TimelinePeriod2 adGroup = mediaDefaults.getAdGroup(index);
                // stop at the first later group that still has ads to play
                if (adGroup.count == -1 || adGroup.getNextAdIndexToPlay(-1) < adGroup.count) {
                    break;
                }
            }
            index++;
        }
        if (index < mediaDefaults.adGroupCount) {
            return index;
        }
        return -1;
    }

    public final int getAdGroupIndexForPositionUs(long position) {
        MediaDefaults mediaDefaults = this.timeline;
        long limitUs = this.positionUs;
        int count = mediaDefaults.adGroupCount;
        // Walks back from the last group while the position is before the group time, or the group
        // time is Long.MIN_VALUE and the position is under the limit. For example, with groups at
        // 0 and 10000000 and a position of 4000000, index 1 is passed and index 0 becomes the
        // candidate. A Long.MIN_VALUE position stops at once on the last group.
        int index = count - 1;
        while (index >= 0) {
            boolean before = false;
            if (position != Long.MIN_VALUE && (position >= mediaDefaults.getAdGroup(index).timeUs ? (mediaDefaults.getAdGroup(index).timeUs == Long.MIN_VALUE && (limitUs == -9223372036854775807L || position < limitUs)) : true)) {
                before = true;
            }
            if (!before) {
                break;
            }
            index--;
        }
        if (index < 0) {
            return -1;
        }
        TimelinePeriod2 adGroup = mediaDefaults.getAdGroup(index);
        if (adGroup.count == -1) {
            return index;
        }
        // A group of known size is returned only if one of its ads has state 0 or 1. Otherwise the
        // result is -1.
        for (int adIndex = 0; adIndex < adGroup.count; adIndex++) {
            int adState = adGroup.states[adIndex];
            if (adState == 0 || adState == 1) {
                return index;
            }
        }
        return -1;
    }

    public final long getAdGroupTimeUs(int adGroupIndex) {
        return this.timeline.getAdGroup(adGroupIndex).timeUs;
    }

    public final int getAdState(int adGroupIndex, int adIndex) {
        TimelinePeriod2 adGroup = this.timeline.getAdGroup(adGroupIndex);
        // Unknown-size groups report state 0 for every ad index.
        return adGroup.count != -1 ? adGroup.states[adIndex] : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackState.class != obj.getClass()) {
            return false;
        }
        PlaybackState playbackState = (PlaybackState) obj;
        return ByteArrays.areEqual(this.window, playbackState.window) && ByteArrays.areEqual(this.periodId, playbackState.periodId) && this.windowIndex == playbackState.windowIndex && this.positionUs == playbackState.positionUs && this.durationUs == playbackState.durationUs && this.isAd == playbackState.isAd && ByteArrays.areEqual(this.timeline, playbackState.timeline);
    }

    public final int getAdCount(int adGroupIndex) {
        return this.timeline.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
    }

    public final long getDurationUs() {
        return this.durationUs;
    }

    public final boolean hasAdGroup(int adGroupIndex) {
        return this.timeline.getAdGroup(adGroupIndex).isServerSideInserted;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash seeded with 217 (7 * 31). Each long is folded to an int by xoring
        // its high and low 32 bits.
        int result = ((217 + (this.window == null ? 0 : this.window.hashCode())) * 31) + (this.periodId != null ? this.periodId.hashCode() : 0);
        long position = this.positionUs;
        int partial = ((result * 31) + this.windowIndex) * 31;
        long duration = this.durationUs;
        return ((((((partial + ((int) ((position >>> 32) ^ position))) * 31) + ((int) (duration ^ (duration >>> 32)))) * 31) + (this.isAd ? 1 : 0)) * 31) + this.timeline.hashCode();
    }

    /**
     * Overwrites all seven fields, including timeline, so one instance can be refilled and reused.
     */
    public final void set(Object window, Object periodId, int windowIndex, long positionUs, long durationUs, MediaDefaults timeline, boolean isAd) {
        this.window = window;
        this.periodId = periodId;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
        this.timeline = timeline;
        this.isAd = isAd;
    }
}
