package app.core;

/**
 * One ad group: its start time, how many ads it holds (-1 while unknown), each ad's state
 * (0 unavailable, 1 available, 2 skipped, 3 played, 4 error) and duration.
 */
public final class TimelinePeriod2 implements Bundleable {
    public static final TimelinePeriod2 REMOVED = new TimelinePeriod2(0L, -1, new int[0], new long[0], false);
    public static final String FIELD_TIME_US = Util.keyForField(0);
    public static final String FIELD_COUNT = Util.keyForField(1);
    public static final String FIELD_URIS = Util.keyForField(2);
    public static final String FIELD_STATES = Util.keyForField(3);
    public static final String FIELD_DURATIONS_US = Util.keyForField(4);
    public static final String FIELD_CONTENT_RESUME_OFFSET_US = Util.keyForField(5);
    public static final String FIELD_IS_SERVER_SIDE_INSERTED = Util.keyForField(6);
    public static final String FIELD_ORIGINAL_COUNT = Util.keyForField(7);

    public final long timeUs;
    public final int count;
    /** The count before the group was changed, each ad's URI, and how far content moves on after the group (us). */
    public final int originalCount;
    public final android.net.Uri[] uris;
    public final long contentResumeOffsetUs;
    public final int[] states;
    public final long[] durationsUs;
    public final boolean isServerSideInserted;

    public TimelinePeriod2(long timeUs, int count, int[] states, long[] durationsUs, boolean isServerSideInserted) {
        this(timeUs, count, count, states, new android.net.Uri[0], durationsUs, 0L, isServerSideInserted);
    }

    public TimelinePeriod2(long timeUs, int count, int originalCount, int[] states, android.net.Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean isServerSideInserted) {
        this.originalCount = originalCount;
        this.uris = uris;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.timeUs = timeUs;
        this.count = count;
        this.states = states;
        this.durationsUs = durationsUs;
        this.isServerSideInserted = isServerSideInserted;
    }

    /** The first ad after lastPlayedAdIndex that is still to play (state 0 or 1), or count. */
    public final int getNextAdIndexToPlay(int lastPlayedAdIndex) {
        int index = lastPlayedAdIndex + 1;
        while (index < this.states.length && !this.isServerSideInserted && this.states[index] != 0 && this.states[index] != 1) {
            index++;
        }
        return index;
    }
}
