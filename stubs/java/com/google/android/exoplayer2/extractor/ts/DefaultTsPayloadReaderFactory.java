package com.google.android.exoplayer2.extractor.ts;

// Stand-in for ExoPlayer's factory of TS payload readers (the per-stream parsers a TS extractor
// uses); the TS extractor stand-in reads nothing, so this only takes its flags.
public final class DefaultTsPayloadReaderFactory {
    public DefaultTsPayloadReaderFactory(int flags) {
    }
}
