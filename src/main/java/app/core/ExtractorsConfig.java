package app.core;

/**
 * The extractors for a progressive stream: one of each container the player knows, tried in
 * ORDER. Containers with a fixed signature come first and MP3 last, because an MP3 frame sync
 * can turn up inside other data.
 */
public final class ExtractorsConfig implements ExtractorsFactory {
    /** MultiModeFactory extractor kinds: FLV, FLAC, WAV, fragmented MP4, MP4, AMR, PS, Ogg, TS, Matroska, ADTS, AC-3, AC-4, MP3. */
    public static final int[] ORDER = {6, 5, 17, 9, 10, 4, 15, 11, 16, 7, 14, 12, 13, 8};

    @Override
    public Extractor[] createExtractors() {
        java.util.ArrayList<Extractor> extractors = new java.util.ArrayList<>();
        for (int kind : ORDER) {
            java.util.Collections.addAll(extractors, new MultiModeFactory(kind).createExtractors());
        }
        return extractors.toArray(new Extractor[0]);
    }
}
