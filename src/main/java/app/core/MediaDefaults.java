package app.core;

/**
 * The ad groups of a period. Streams here carry no ads, so NONE and EMPTY hold no groups.
 */
public final class MediaDefaults implements Bundleable {
    public static final MediaDefaults NONE = new MediaDefaults(new TimelinePeriod2[0], 0);
    public static final MediaDefaults EMPTY = NONE;
    public static final String FIELD_AD_GROUPS = Util.keyForField(1);
    public static final String FIELD_AD_RESUME_POSITION_US = Util.keyForField(2);
    public static final String FIELD_CONTENT_DURATION_US = Util.keyForField(3);
    public static final String FIELD_REMOVED_AD_GROUP_COUNT = Util.keyForField(4);

    public final TimelinePeriod2[] adGroups;
    public final int adGroupCount;
    public final int removedAdGroupCount;
    /** Where content resumes after an ad and how long the content lasts (unknown: Long.MIN_VALUE + 1), in microseconds. */
    public final long adResumePositionUs;
    public final long contentDurationUs;

    public MediaDefaults(TimelinePeriod2[] adGroups, int removedAdGroupCount) {
        this(adGroups, 0L, -9223372036854775807L, removedAdGroupCount);
    }

    public MediaDefaults(TimelinePeriod2[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.adGroups = adGroups;
        this.adGroupCount = adGroups.length + removedAdGroupCount;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /** Groups below removedAdGroupCount are gone; they read as an empty group. */
    public final TimelinePeriod2 getAdGroup(int adGroupIndex) {
        return adGroupIndex < this.removedAdGroupCount ? TimelinePeriod2.REMOVED : this.adGroups[adGroupIndex - this.removedAdGroupCount];
    }
}
