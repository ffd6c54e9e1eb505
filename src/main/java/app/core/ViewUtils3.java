package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers of the on-screen keyboards and portal forms: key texts, saving texts to
 * preferences, colours and backgrounds from resources, and a few number and log helpers.
 */
public final class ViewUtils3 {

    private ViewUtils3() {
    }

    /** The context of the screen, dialog or view that owns a call. */
    static Context contextOf(Object owner) {
        if (owner instanceof Context) return (Context) owner;
        if (owner instanceof View) return ((View) owner).getContext();
        if (owner instanceof Dialog) return ((Dialog) owner).getContext();
        if (owner instanceof BaseFragment) return ((BaseFragment) owner).getHostActivity();
        if (owner instanceof android.app.Fragment) return ((android.app.Fragment) owner).getActivity();
        throw new IllegalArgumentException("no context in " + owner);
    }

    public static boolean buttonTextEquals(TextView button, String text) {
        return button.getText().toString().equals(text);
    }

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    public static boolean isEditTextEmpty(EditText edit) {
        return edit.getText().toString().isEmpty();
    }

    public static boolean isFocused(View view) {
        return view.isFocused();
    }

    /** Types the key's text into the field. */
    public static void appendButtonText(TextView key, TextView target) {
        target.append(key.getText().toString());
    }

    public static void appendText(TextView key, TextView target) {
        appendButtonText(key, target);
    }

    public static void appendKeyText(TextView key, TextView target) {
        appendButtonText(key, target);
    }

    /** Stores the view's text under key. */
    public static void saveButtonText(TextView view, SharedPreferences.Editor editor, String key) {
        editor.putString(key, view.getText().toString());
    }

    public static void putButtonText(TextView view, SharedPreferences.Editor editor, String key) {
        saveButtonText(view, editor, key);
    }

    public static void saveTextViewText(TextView view, SharedPreferences.Editor editor, String key) {
        saveButtonText(view, editor, key);
    }

    public static void putTextViewText(TextView view, SharedPreferences.Editor editor, String key) {
        saveButtonText(view, editor, key);
    }

    public static void putKeyText(TextView view, SharedPreferences.Editor editor, String key) {
        saveButtonText(view, editor, key);
    }

    /** Stores the view's text under key and writes the preferences. */
    public static void saveButtonTextAndApply(TextView view, SharedPreferences.Editor editor, String key) {
        saveButtonText(view, editor, key);
        editor.apply();
    }

    public static void setButtonBackground(Object owner, int drawableId, View view) {
        view.setBackground(contextOf(owner).getDrawable(drawableId));
    }

    public static void setEditBackground(Object owner, int drawableId, View view) {
        setButtonBackground(owner, drawableId, view);
    }

    public static void setBackgroundRes(Object owner, int drawableId, View view) {
        setButtonBackground(owner, drawableId, view);
    }

    public static void setButtonTextColorFromTheme(Object owner, int colorId, TextView view) {
        view.setTextColor(contextOf(owner).getColor(colorId));
    }

    public static void setEditTextColor(Object owner, int colorId, TextView view) {
        setButtonTextColorFromTheme(owner, colorId, view);
    }

    public static void setTextColorRes(Object owner, int colorId, TextView view) {
        setButtonTextColorFromTheme(owner, colorId, view);
    }

    public static void setEditHintColor(Object owner, int colorId, TextView view) {
        view.setHintTextColor(contextOf(owner).getColor(colorId));
    }

    /** Moves the focus to the view and gives the drawable to mark it with. */
    public static Drawable focusAndGetDrawable(View view, Context context, int drawableId) {
        view.requestFocus();
        return context.getDrawable(drawableId);
    }

    /** What is left of total after percent hundredths (step * percent), in units of unit. */
    public static long computeOffset(long step, long percent, long total, long unit) {
        return (total - step * percent) / unit;
    }

    public static long scaledRemainder(long step, long percent, long total, long unit) {
        return computeOffset(step, percent, total, unit);
    }

    public static long remainingSeconds(long step, long percent, long total, long unit) {
        return computeOffset(step, percent, total, unit);
    }

    public static void failIfPresent(Object entry) {
        Interpolator2.failIfPresent(entry);
    }

    /** Logs first + second + third + fourth under tag. */
    public static void logDebugFormatted(String first, Object second, String third, Object fourth, String tag) {
        Log.d(tag, first + second + third + fourth);
    }

    public static void logValues(String first, Object second, String third, Object fourth, String tag) {
        logDebugFormatted(first, second, third, fourth, tag);
    }

    public static void log(String first, Object second, String third, Object fourth, String tag) {
        logDebugFormatted(first, second, third, fourth, tag);
    }

    /** Starts the multiscreen slot's player (play when ready) and gives a handler to post its follow-up on. */
    public static android.os.Handler setFlagAndCreateHandler(ScreenPlayer player, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return new android.os.Handler();
    }
}
