package app.core;

import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Small helpers the screens share: one-entry maps for request headers, string building, and
 * debug logs of a text with a number.
 */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    /** A modifiable map holding the one entry. */
    public static Map singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static void appendAndSetText(StringBuilder sb, String text, TextView view) {
        sb.append(text);
        view.setText(sb.toString());
    }

    /** Empties the list and gives first + second. */
    public static String clearAndConcat(Vector list, String first, String second) {
        list.clear();
        return first + second;
    }

    public static int toZeroBased(int number) {
        return number - 1;
    }

    /** Shows the time as formatTime gives it. */
    public static void showFormattedTime(TimeFormatter formatter, long millis, TextView view) {
        view.setText(TimeFormatter.formatTime(millis));
    }

    /** Shows prefix + the time left from position to duration. */
    public static void showElapsedTime(long duration, long position, TimeFormatter formatter,
            StringBuilder prefix, TextView view) {
        prefix.append(TimeFormatter.formatTime(duration - position));
        view.setText(prefix.toString());
    }

    public static void logConcatenatedInt(String text, int number, String tag) {
        Log.d(tag, text + number);
    }

    public static void logConcat(String text, int number, String tag) {
        logConcatenatedInt(text, number, tag);
    }

    public static void logNumber(String text, int number, String tag) {
        logConcatenatedInt(text, number, tag);
    }

    public static void logValue(String text, int number, String tag) {
        logConcatenatedInt(text, number, tag);
    }

    public static void logValue(StringBuilder sb, int number, String tag) {
        Log.d(tag, sb.append(number).toString());
    }

    public static void logBuilderInt(StringBuilder sb, int number, String tag) {
        logValue(sb, number, tag);
    }

    public static void logAppended(StringBuilder sb, int number, String tag) {
        logValue(sb, number, tag);
    }

    public static void appendAndLog(StringBuilder sb, int number, String tag) {
        logValue(sb, number, tag);
    }

    /**
     * The player builders' part suppliers (track selector, load control, media source factory):
     * each may be set only while the builder is unused (notBuilt), and supplies the given part.
     */
    public static Object createTrackSelectorSupplier(boolean notBuilt, Object part, int kind, Object same) {
        Assertions.checkState(notBuilt);
        return part;
    }

    public static Object createLoadControlSupplier(boolean notBuilt, int kind, Object part) {
        Assertions.checkState(notBuilt);
        return part;
    }

    public static Object createRequestFromConfig(boolean notBuilt, Object part, int kind, Object same) {
        return createTrackSelectorSupplier(notBuilt, part, kind, same);
    }

    public static Object createRequest(boolean notBuilt, int kind, Object part) {
        return createLoadControlSupplier(notBuilt, kind, part);
    }

    public static Object mediaSourceSupplier(boolean notBuilt, Object part, int kind, Object same) {
        return createTrackSelectorSupplier(notBuilt, part, kind, same);
    }

    public static Object trackSelectorSupplier(boolean notBuilt, int kind, Object part) {
        return createLoadControlSupplier(notBuilt, kind, part);
    }

    public static Object trackSelectorSupplier(boolean notBuilt, Object part, int kind, Object same) {
        return createTrackSelectorSupplier(notBuilt, part, kind, same);
    }

    /** Drops the track choice made for one renderer, so the player picks its default again. */
    public static void clearTrackOverride(PlayerEventListener6 selector, int rendererIndex) {
        selector.setParameters(selector.beginEdit().clearOverrides(rendererIndex));
    }

    /** Makes one renderer play the given track of the given groups. */
    public static void setTrackOverride(PlayerEventListener6 selector, int rendererIndex, TrackGroup2 groups, ConfigOption option) {
        EditBatch batch = selector.beginEdit();
        batch.put(rendererIndex, groups, option);
        selector.commit(batch);
    }
}
