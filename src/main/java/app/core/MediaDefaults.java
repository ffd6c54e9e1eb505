package app.core;

/**
 * The ad groups of a period. Streams here carry no ads, so NONE and EMPTY hold no groups.
 */
public final class MediaDefaults {
    public static final MediaDefaults NONE = new MediaDefaults(new TimelinePeriod2[0], 0);
    public static final MediaDefaults EMPTY = NONE;

    public final TimelinePeriod2[] adGroups;
    public final int adGroupCount;
    public final int removedAdGroupCount;

    public MediaDefaults(TimelinePeriod2[] adGroups, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adGroupCount = adGroups.length + removedAdGroupCount;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /** Groups below removedAdGroupCount are gone; they read as an empty group. */
    public final TimelinePeriod2 getAdGroup(int adGroupIndex) {
        return adGroupIndex < this.removedAdGroupCount ? TimelinePeriod2.REMOVED : this.adGroups[adGroupIndex - this.removedAdGroupCount];
    }
}
