/*
 * Value key over a MovieListState and two indices; equals matches stream id, stream name ignoring
 * case, and both indices.
 */
package app.core;

public final class StreamKey {
    public final int trackIndex;
    public final int groupIndex;
    public final MovieListState stream;

    public StreamKey(MovieListState channelCategory2, int i, int i2) {
        this.stream = channelCategory2;
        this.trackIndex = i;
        this.groupIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StreamKey) {
            StreamKey streamKey = (StreamKey) obj;
            MovieListState streamKey2 = streamKey.stream;
            MovieListState channelCategory2 = this.stream;
            // Two keys with null streams are equal whatever their indices, and a key with a null
            // stream never equals one with a non-null stream.
            if (streamKey2 == null && channelCategory2 == null) {
                return true;
            }
            if (streamKey2 != null && channelCategory2 != null) {
                // The name comparison ignores case, so "News" and "news" match when the ids and
                // indices agree.
                return streamKey2.id == channelCategory2.id && streamKey2.name.equalsIgnoreCase(channelCategory2.name) && streamKey.trackIndex == this.trackIndex && streamKey.groupIndex == this.groupIndex;
            }
        }
        return false;
    }
}
