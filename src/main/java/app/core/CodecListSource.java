package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * The device's media codecs, by index, and the features each supports or requires. By default it
 * is the platform's list of regular codecs.
 */
public interface CodecListSource {
    default int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    default MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    default boolean supportsFeature(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    default boolean supportsRequiredFeature(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    /** Whether secure decoders are listed on their own. */
    default boolean isReady() {
        return false;
    }
}
