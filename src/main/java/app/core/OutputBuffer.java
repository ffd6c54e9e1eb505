/*
 * Wraps another EpisodeIndex and shifts time by a fixed offset: queries subtract the offset before
 * delegating, and returned times add it back. configure must run before any query; reset clears
 * the source, and queries then throw until configure runs again.
 */
package app.core;

import java.util.List;

public abstract class OutputBuffer extends TimedTask implements EpisodeIndex {
    public EpisodeIndex source;
    public long offset;

    @Override // app.core.EpisodeIndex
    public final int indexForTime(long time) {
        EpisodeIndex episodeIndex = this.source;
        // getClass throws NullPointerException when no source is set, as after reset.
        episodeIndex.getClass();
        // Example: with offset 5000, indexForTime(12000) asks the source about 7000, and getTimeAt
        // maps a source time of 7000 back to 12000.
        return episodeIndex.indexForTime(time - this.offset);
    }

    @Override // app.core.EpisodeIndex
    public final List getSegments(long time) {
        EpisodeIndex episodeIndex = this.source;
        episodeIndex.getClass();
        return episodeIndex.getSegments(time - this.offset);
    }

    @Override // app.core.EpisodeIndex
    public final long getTimeAt(int index) {
        EpisodeIndex episodeIndex = this.source;
        episodeIndex.getClass();
        return episodeIndex.getTimeAt(index) + this.offset;
    }

    @Override // app.core.EpisodeIndex
    public final int size2() {
        EpisodeIndex episodeIndex = this.source;
        episodeIndex.getClass();
        return episodeIndex.size2();
    }

    public final void reset() {
        this.flags = 0;
        this.source = null;
    }

    // An offset of Long.MAX_VALUE means "use the buffer time as offset".
    public final void configure(long time, EpisodeIndex episodeIndex, long offset) {
        this.timeMillis = time;
        this.source = episodeIndex;
        // Example: configure(3000, index, Long.MAX_VALUE) sets offset 3000, so buffer time 3000
        // maps to the source's time 0.
        this.offset = offset != Long.MAX_VALUE ? offset : time;
    }
}
