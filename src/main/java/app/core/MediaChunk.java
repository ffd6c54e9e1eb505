/*
 * Base for loadable media pieces: it keeps the request's DataSpec, track type, format, selection
 * reason, track data and start and end times, and wraps the reader in a CountingDataSource.
 */
package app.core;

public abstract class MediaChunk implements Loadable {
    public final CountingDataSource dataSource;

    public final DataSpec dataSpec;
    public final long endTimeUs;
    public final int trackSelectionReason;
    public final long startTimeUs;
    public final Format2 format;
    public final long uid;

    public final Object trackData;
    public final int trackType;

    public MediaChunk(DataReader dataReader,DataSpec dataSpec,int trackType,Format2 format,int trackSelectionReason,Object trackData,long startTimeUs,long endTimeUs)
    {
        this.dataSource= new CountingDataSource(dataReader);
        this.dataSpec= dataSpec;
        this.trackType= trackType;
        this.format= format;
        this.trackSelectionReason = trackSelectionReason;
        this.trackData= trackData;
        this.startTimeUs= startTimeUs;
        this.endTimeUs= endTimeUs;
        // Takes the shared counter's current value and advances it, so chunks built one after
        // another get distinct uids.
        this.uid = IdGenerator.ID.getAndIncrement();
    }

}
