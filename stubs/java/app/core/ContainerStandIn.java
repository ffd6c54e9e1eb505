package app.core;

// Stand-in base for ExoPlayer's container extractors (AMR, FLAC, FLV, Matroska, MP3, MP4, Ogg,
// AC-3, AC-4, ADTS, PS, TS, WAV): their parsers are not rebuilt here, so an extractor binds no
// tracks, ignores seeks and reports the end of the input at the first read.
public abstract class ContainerStandIn implements Extractor {
    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public int read(StreamSource2 input, TimestampHolder seekPosition) {
        return -1;
    }
}
