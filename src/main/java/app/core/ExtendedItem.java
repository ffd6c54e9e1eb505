/*
 * Media item that adds two flags to what MediaItem2 stores and passes every other argument on to
 * it.
 */
package app.core;

public final class ExtendedItem extends MediaItem2 {
    public final boolean streamable;

    public final boolean seekable;

    public ExtendedItem(
            String str,
            MediaTrackInfo mediaItemParser,
            long i,
            int i2,

            long j,
            b40 drmInitData,
            String str2,
            String str3,
            long j2,
            long j3,
            boolean forward,
            boolean backward,
            boolean seekable) {
        super(str, mediaItemParser, i, i2, j, drmInitData, str2, str3, j2, j3, forward);
        // The parameter named backward is stored as streamable, while forward goes to the
        // superclass.
        this.streamable = backward;
        this.seekable = seekable;
    }

}
