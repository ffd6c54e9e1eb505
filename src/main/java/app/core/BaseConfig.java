package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A multi-variant HLS playlist: its base URI and tags, the variant streams (entries, each a
 * ConfigEntry with its URI), the alternative video, audio, subtitle and caption renditions, the
 * formats of muxed audio and captions, and the playlist's variables and session keys.
 */
public class BaseConfig {
    public static final BaseConfig EMPTY = new BaseConfig("", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());

    public final String baseUri;
    public final List tags;
    public final List entries;
    public final List videos;
    public final List audios;
    public final List subtitles;
    public final List closedCaptions;
    public final ServerConfig muxedAudioFormat;
    public final List muxedCaptionFormats;
    public final boolean hasIndependentSegments;
    public final Map variableDefinitions;
    public final List sessionKeyDrmInitData;

    public BaseConfig(String baseUri, List tags, List entries, List videos, List audios, List subtitles, List closedCaptions, ServerConfig muxedAudioFormat, List muxedCaptionFormats, boolean hasIndependentSegments, Map variableDefinitions, List sessionKeyDrmInitData) {
        this.baseUri = baseUri;
        this.tags = tags;
        this.entries = entries;
        this.videos = videos;
        this.audios = audios;
        this.subtitles = subtitles;
        this.closedCaptions = closedCaptions;
        this.muxedAudioFormat = muxedAudioFormat;
        this.muxedCaptionFormats = muxedCaptionFormats;
        this.hasIndependentSegments = hasIndependentSegments;
        this.variableDefinitions = variableDefinitions;
        this.sessionKeyDrmInitData = sessionKeyDrmInitData;
    }
}
