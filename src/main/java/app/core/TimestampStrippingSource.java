/*
 * A media source that rewrites each track format before the base class prepares it. The DRM init
 * data is replaced by the map entry for its scheme type, and the metadata entry owned by the
 * transport-stream timestamp string is dropped. currentTrack, when set, takes the place of the
 * config's own DRM data. A new config is built only when one of the two values changed; otherwise
 * the original passes through unchanged.
 */
package app.core;

import java.util.Map;

public final class TimestampStrippingSource extends BaseMediaSource {
    public final Map trackRemap;
    public DrmInitData currentTrack;

    public TimestampStrippingSource(BufferAllocator allocator, MediaSourceFactory factory, DrmSessionListener drmSessionListener, Map map) {
        super(allocator, factory, drmSessionListener);
        trackRemap = map;
    }

    @Override 
    public final void onSampleMetadata(long j, int i, int i2, int i3, SampleMetadata sampleMetadata) {
        super.onSampleMetadata(j, i, i2, i3, sampleMetadata);
    }

    @Override 
    public final ServerConfig prepareConfig(ServerConfig serverConfig) {
        DrmInitData drmInitData;
        TimedMetadata timedMetadata;
        DrmInitData drmInitData2;
        // The lookup starts from currentTrack, or else the config's DRM data. If the map has an
        // entry for its schemeType, that entry wins; a missing entry keeps the starting value.
        DrmInitData drmInitData3 = currentTrack;
        if (drmInitData3 == null) {
            drmInitData3 = serverConfig.drmInitData;
        }
        if (drmInitData3 == null || (drmInitData2 = (DrmInitData) trackRemap.get(drmInitData3.schemeType)) == null) {
            drmInitData = drmInitData3;
        } else {
            drmInitData = drmInitData2;
        }
        TimedMetadata timedMetadata2 = serverConfig.metadata;
        if (timedMetadata2 != null) {
            Payload[] payloadArr = timedMetadata2.entries;
            int length = payloadArr.length;
            int i = 0;
            // This is a linear search that leaves i at -1 when no entry matches. Only the first
            // matching PrivFrame is removed.
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                Payload payload = payloadArr[i];
                if ((payload instanceof PrivFrame) && "com.apple.streaming.transportStreamTimestamp".equals(((PrivFrame) payload).owner)) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                timedMetadata = timedMetadata2;
            } else if (length == 1) {
                timedMetadata = null;
            } else {
                Payload[] payloadArr2 = new Payload[length - 1];
                for (int i2 = 0; i2 < length; i2++) {
                    if (i2 != i) {
                        // Entries after the removed index shift down by one. For example, with
                        // length 3 and a match at 1, entry 0 goes to slot 0 and entry 2 to slot 1.
                        payloadArr2[i2 < i ? i2 : i2 - 1] = payloadArr[i2];
                    }
                }
                timedMetadata = new TimedMetadata(payloadArr2);
            }
        } else {
            timedMetadata = serverConfig.metadata;
        }
        // These are reference comparisons, so the builder runs only when a replacement DRM value
        // or a new metadata object was chosen above.
        if (drmInitData != serverConfig.drmInitData || timedMetadata != serverConfig.metadata) {
            FormatBuilder builder = serverConfig.toBuilder();
            builder.drmInitData = drmInitData;
            builder.metadata = timedMetadata;
            serverConfig = builder.build();
        }
        return super.prepareConfig(serverConfig);
    }
}
