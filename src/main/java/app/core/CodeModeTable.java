/*
 * Static helpers that each do one small step for the player, list and multiscreen screens. They
 * wrap a single put or removal in a begin/commit edit batch, map small integer codes to fixed
 * numbers, and read string resources to compare, append or pass on. Others build or log strings.
 * No method keeps state; the only shared data is the DIGITS_1_TO_10 table that copyDigitsPrefix
 * slices, and the code-mapping methods throw for any code they do not list.
 */
package app.core;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.HashMap;
import java.util.Vector;

public abstract class CodeModeTable {
    /**
     * Source table for copyDigitsPrefix; it must stay in order 1 to 10 because callers receive its
     * first n entries.
     */
    public static final int[] DIGITS_1_TO_10 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Opens one batch on the listener, records a single put of the track group and option under
     * index i, and passes that same batch to commit, so each call is one self-contained edit.
     */
    public static void applyOption(PlayerEventListener6 playerEventListener6, int i, TrackGroup2 trackGroup2, ConfigOption configOption) {
        EditBatch batch = playerEventListener6.beginEdit();
        batch.put(i, trackGroup2, configOption);
        playerEventListener6.commit(batch);
    }

    public static void showFormattedTime(TimeFormatter timeFormatter, long j, TextView textView) {
        // getClass() here only makes a null formatter fail with a NullPointerException; the text
        // itself comes from the static TimeFormatter.format.
        timeFormatter.getClass();
        textView.setText(TimeFormatter.format(j));
    }

    public static boolean isActivityResourceEqual(M3uNsMultiscreenActivity m3uNsMultiscreenActivity, int i, String str) {
        return str.equals(m3uNsMultiscreenActivity.getResources().getString(i));
    }

    public static boolean containsChannelResource(channels_list_for_multiscreen channels_list_for_multiscreenVar, int i, String str) {
        // Unlike the sibling helpers this is a substring test: true when the resource text appears
        // anywhere inside str, not only when the two match whole.
        return str.contains(channels_list_for_multiscreenVar.getResources().getString(i));
    }

    public static boolean isM3uResourceEqual(m3u_multiscreen m3u_multiscreenVar, int i, String str) {
        return str.equals(m3u_multiscreenVar.getResources().getString(i));
    }

    public static boolean isChannelResourceEqual(channels_list_for_multiscreen channels_list_for_multiscreenVar, int i, String str) {
        return str.equals(channels_list_for_multiscreenVar.getResources().getString(i));
    }

    /**
     * Rejects 0 by throwing a NullPointerException via throw null; any other value is shifted down
     * by one, e.g. 3 gives 2 and 1 gives 0.
     */
    public static int toZeroBased(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * Returns the first i entries of DIGITS_1_TO_10 as a new array, e.g. 3 gives {1, 2, 3}; 0
     * gives an empty array, a negative i throws NegativeArraySizeException and i above 10 makes
     * System.arraycopy throw an index exception.
     */
    public static int[] copyDigitsPrefix(int i) {
        int[] iArr = new int[i];
        System.arraycopy(DIGITS_1_TO_10, 0, iArr, 0, i);
        return iArr;
    }

    /**
     * Code 0 is never compared and throws a NullPointerException; any other pair is plain
     * equality.
     */
    public static boolean isSameCode(int i, int i2) {
        if (i == 0) {
            throw null;
        }
        return i == i2;
    }

    /**
     * Codes 1, 2 and 3 map to 16, 24 and 32; every other code, 0 included, throws a
     * NullPointerException.
     */
    public static int toBitDepth(int i) {
        switch (i) {
            default:
                throw null;
            case 3:
                return 32;
            case 2:
                return 24;
            case 1:
                return 16;
        }
    }

    /**
     * Same mapping and failure rule as toBitDepth: 1 to 16, 2 to 24, 3 to 32, anything else
     * throws.
     */
    public static int toBitDepthAlt(int i) {
        switch (i) {
            default:
                throw null;
            case 3:
                return 32;
            case 2:
                return 24;
            case 1:
                return 16;
        }
    }

    /**
     * Identity for codes 1 to 3 only, so it also acts as a range check: 0 or 4 throws instead of
     * passing through.
     */
    public static int toChannelCount(int i) {
        switch (i) {
            default:
                throw null;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                return 1;
        }
    }

    /**
     * Maps 1, 2 and 3 to 8, 12 and 16; other codes throw a NullPointerException.
     */
    public static int toBitsPerPixel(int i) {
        switch (i) {
            default:
                throw null;
            case 3:
                return 16;
            case 2:
                return 12;
            case 1:
                return 8;
        }
    }

    /**
     * Accepts only codes 1 and 2, returned unchanged; 3 throws here although the other mappings
     * accept it.
     */
    public static int toSampleSize(int i) {
        switch (i) {
            default:
                throw null;
            case 2:
                return 2;
            case 1:
                return 1;
        }
    }

    /**
     * The builder is changed in place, so the caller's sb keeps the appended text after the
     * returned copy is made; the same holds for the other append helpers below.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String appendChannelResource(channels_list_for_multiscreen channels_list_for_multiscreenVar, int i, StringBuilder sb) {
        sb.append(channels_list_for_multiscreenVar.getResources().getString(i));
        return sb.toString();
    }

    public static String appendM3uResource(m3u_multiscreen m3u_multiscreenVar, int i, StringBuilder sb) {
        sb.append(m3u_multiscreenVar.getResources().getString(i));
        return sb.toString();
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * The vector is emptied first, whatever the strings are, and the return value is simply str
     * followed by str2.
     */
    public static String clearAndConcat(Vector vector, String str, String str2) {
        vector.clear();
        return new StringBuilder(str).append(str2).toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Returns a new mutable HashMap holding just str mapped to str2, which the caller may extend.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    /**
     * Runs the condition through Assertions.checkArgument before anything is built; i and the
     * callback go straight into the new ClickDispatcher.
     */
    public static ClickDispatcher createRequest(boolean z, int i, Callback3 callback3) {
        Assertions.checkArgument(z);
        return new ClickDispatcher(i, callback3);
    }

    /**
     * The first listener is only null-checked through getClass(); the dispatcher is built from i
     * and the second listener.
     */
    public static ClickDispatcher createRequestFromConfig(boolean z, PlayerEventListener6 playerEventListener6, int i, PlayerEventListener6 playerEventListener62) {
        Assertions.checkArgument(z);
        playerEventListener6.getClass();
        return new ClickDispatcher(i, playerEventListener62);
    }

    /**
     * Formats the difference j - j2, e.g. 5000 and 2000 format 3000, appends it to sb and shows
     * the whole builder text, so anything already in sb stays in front.
     */
    public static void showElapsedTime(long j, long j2, TimeFormatter timeFormatter, StringBuilder sb, TextView textView) {
        timeFormatter.getClass();
        sb.append(TimeFormatter.format(j - j2));
        textView.setText(sb.toString());
    }

    /**
     * Reads the resource text from the first activity but hands it, together with str, to the
     * static postMessage for the second activity; the two need not be the same instance.
     */
    public static void setActivityResourceText(M3uNsMultiscreenActivity m3uNsMultiscreenActivity, int i, M3uNsMultiscreenActivity m3uNsMultiscreenActivity2, String str) {
        M3uNsMultiscreenActivity.postMessage(m3uNsMultiscreenActivity2, str, m3uNsMultiscreenActivity.getResources().getString(i));
    }

    /**
     * Same split as setActivityResourceText: resource text from the first list screen, delivered
     * through updateChannelText for the second.
     */
    public static void setChannelResourceText(channels_list_for_multiscreen channels_list_for_multiscreenVar, int i, channels_list_for_multiscreen channels_list_for_multiscreenVar2, String str) {
        channels_list_for_multiscreen.updateChannelText(channels_list_for_multiscreenVar2, str, channels_list_for_multiscreenVar.getResources().getString(i));
    }

    /**
     * Resource text from the first screen and str are passed to postShortEpgTask for the second
     * screen.
     */
    public static void setM3uResourceText(m3u_multiscreen m3u_multiscreenVar, int i, m3u_multiscreen m3u_multiscreenVar2, String str) {
        m3u_multiscreen.postShortEpgTask(m3u_multiscreenVar2, str, m3u_multiscreenVar.getResources().getString(i));
    }

    /**
     * Always throws a new ClassCastException; the argument is never examined.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * The third argument is the log tag and the message is str followed by i, e.g. ("count=", 3,
     * "Tag") logs "count=3" under "Tag".
     */
    public static void logConcatenatedInt(String str, int i, String str2) {
        Log.d(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * Arguments come in tag/message pairs: the first pair is logged at error level, the next two
     * at debug level, in that order.
     */
    public static void logThreeMessages(String str, String str2, String str3, String str4, String str5, String str6) {
        Log.e(str, str2);
        Log.d(str3, str4);
        Log.d(str5, str6);
    }

    /**
     * Appends i to the given builder and logs the result under tag str; HomeActionTask calls it
     * with "run: " and loadCount, producing e.g. "run: 3".
     */
    public static void logBuilderInt(StringBuilder sb, int i, String str) {
        sb.append(i);
        Log.d(str, sb.toString());
    }

    public static void setBuilderText(StringBuilder sb, String str, TextView textView) {
        sb.append(str);
        textView.setText(sb.toString());
    }

    /**
     * Same begin/commit pattern as applyOption, but the batch carries a single removal at index i.
     */
    public static void applyRemoval(PlayerEventListener6 playerEventListener6, int i) {
        EditBatch batch = playerEventListener6.beginEdit();
        batch.remove(i);
        playerEventListener6.commit(batch);
    }
}
