package app.core;

import android.view.View;

/**
 * Gives a search keyboard key its focus, click or long-press listener.
 */
public final class SearchKeyBinder {

    private SearchKeyBinder() {
    }

    /** Focus recolours the key (index as in {@link KeyboardFocusListener}). */
    public static void bindFocusKey(SearchKeyboard keyboard, int index, View key) {
        key.setOnFocusChangeListener(new KeyboardFocusListener(keyboard, index));
    }

    /** A click types the key's label (actionId as in {@link KeyboardClickListener}). */
    public static void bindClickKey(SearchKeyboard keyboard, int actionId, View key) {
        key.setOnClickListener(new KeyboardClickListener(keyboard, actionId));
    }

    /** A long press types the capital of the key's label (keyIndex as in {@link DeleteLongClickListener}). */
    public static void bindLongClickKey(SearchKeyboard keyboard, int keyIndex, View key) {
        key.setOnLongClickListener(new DeleteLongClickListener(keyboard, keyIndex));
    }
}
