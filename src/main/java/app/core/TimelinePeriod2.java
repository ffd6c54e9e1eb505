package app.core;

/**
 * One ad group: its start time, how many ads it holds (-1 while unknown), each ad's state
 * (0 unavailable, 1 available, 2 skipped, 3 played, 4 error) and duration.
 */
public final class TimelinePeriod2 {
    public static final TimelinePeriod2 REMOVED = new TimelinePeriod2(0L, -1, new int[0], new long[0], false);

    public final long timeUs;
    public final int count;
    public final int[] states;
    public final long[] durationsUs;
    public final boolean isServerSideInserted;

    public TimelinePeriod2(long timeUs, int count, int[] states, long[] durationsUs, boolean isServerSideInserted) {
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
