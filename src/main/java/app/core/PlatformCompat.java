/*
 * Static wrappers that each forward one call to the Android or java.nio API. They cover path and
 * symbolic link creation, configuration color mode, audio focus requests, TextView auto-size and
 * font variation, and playback metrics counts. None of them keeps state, and noop does nothing.
 */
package app.core;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

public abstract class PlatformCompat {
    public static Path pathOf(String[] more, String first) {
        // The argument order is the reverse of Paths.get: the extra segments come first and the
        // first segment comes last.
        return Paths.get(first, more);
    }

    public static void noop() {
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }

    public static void createSymbolicLink(Path link, Path target, FileAttribute[] attributes) throws IOException {
        // Any IOException from Files propagates, for example a FileAlreadyExistsException when the
        // link path already exists.
        Files.createSymbolicLink(link, target, attributes);
    }

    public static void setAutoSizeTextUniform(TextView view, int minSize, int maxSize, int granularity) {
        // The final 0 is the unit TypedValue.COMPLEX_UNIT_PX, so the sizes and the granularity are
        // in pixels.
        view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, granularity, 0);
    }

    public static void setAutoSizeTextPresets(TextView view, int[] sizes) {
        // The preset sizes use the same unit 0, so they are read as pixels.
        view.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
    }

    public static void setFontVariation(TextView view, String settings) {
        view.setFontVariationSettings(settings);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        // Returns an unbuilt builder; the caller sets the remaining options and calls build().
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilderFrom(AudioFocusRequest request) {
        // Starts the builder from the fields of an existing request.
        return new AudioFocusRequest.Builder(request);
    }

    /** The session's audio underrun count. */
    public static void setErrorCode(android.media.metrics.PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    /** The session's dropped frame count. */
    public static void setDrmType(android.media.metrics.PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }
}
