/*
 * Static helpers that set up keyboard buttons and edit fields on several fragments. Styling
 * helpers resolve a colour state list or drawable by id from the fragment's resources and apply it
 * to the view. Binding helpers attach a click, long-click or focus listener built from the
 * fragment and a key number. Many methods are aliases that forward to one implementation.
 * Alongside these are int-code lookups, bit tests, string builders and two long-press handlers
 * that append the key's upper-cased label to the field picked by the fragment's flags.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ButtonStyler {

    /**
     * The colour id is resolved against the fragment's resources on every call, so the fragment
     * must be able to supply resources at that moment.
     */
    public static void setEditTextColorForEditState(M3uServersFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        editText.setTextColor(colorStateList);
    }

    /**
     * Each call creates a new listener bound to this fragment and key number; a View holds one
     * focus listener, so any earlier one is replaced.
     */
    public static void setButtonFocusListenerForPlaylist(M3uPlaylistFragment data, int number, Button button) {
        FocusColorListener5 listener = new FocusColorListener5(data, number);
        button.setOnFocusChangeListener(listener);
    }

    /**
     * Replaces any earlier long-click listener on the button with a new one bound to this fragment
     * and key number.
     */
    public static void setButtonLongClickForEditState(M3uServersFragment data, int number,
                                                      Button button) {
        CharKeyLongClickListener listener = new CharKeyLongClickListener(
                data, number);
        button.setOnLongClickListener(listener);
    }

    /**
     * setBackground replaces the button's whole background, including any state-dependent drawable
     * it had before.
     */
    public static void setButtonBackgroundForPlaylist(M3uPlaylistFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        Drawable srcDrawable = DrawableUtils.getDrawable(resources, number);
        button.setBackground(srcDrawable);
    }

    public static void setButtonFocusListenerForEditState(M3uServersFragment data, int number, Button button) {
        FocusColorListener listener = new FocusColorListener(data, number);
        button.setOnFocusChangeListener(listener);
    }

    public static void setButtonLongClickForPlaylist(M3uPlaylistFragment data, int number, Button button) {
        LetterLongClickListener listener = new LetterLongClickListener(
                data, number);
        button.setOnLongClickListener(listener);
    }

    public static void setButtonTextColorForEditState(M3uServersFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        button.setTextColor(colorStateList);
    }

    /**
     * Maps codes 1 to 6 to names; any other code throws NullPointerException through throw null.
     * For example, 4 gives "PING" and 7 throws.
     */
    public static String frameTypeName(int value) {
        switch (value) {
            case 1:
                return "CONTINUOUS";
            case 2:
                return "TEXT";
            case 3:
                return "BINARY";
            case 4:
                return "PING";
            case 5:
                return "PONG";
            case 6:
                return "CLOSING";
            default:
                throw null;

        }
    }

    /**
     * Same table as frameTypeName, but an unknown code returns the four-letter text "null", not a
     * null reference. For example, 0 gives "null".
     */
    public static String frameTypeNameOrNull(int value) {
        switch (value) {
            case 1:
                return "CONTINUOUS";
            case 2:
                return "TEXT";
            case 3:
                return "BINARY";
            case 4:
                return "PING";
            case 5:
                return "PONG";
            case 6:
                return "CLOSING";
            default:
                return "null";

        }
    }

    /**
     * Codes 1 to 4 map to LOW, NORMAL, HIGH and IMMEDIATE; anything else returns the text "null".
     */
    public static String priorityName(int value) {
        String fallback = "null";
        switch (value) {
            case 1:
                return "LOW";
            case 2:
                return "NORMAL";
            case 3:
                return "HIGH";
            case 4:
                return "IMMEDIATE";
            default:
                return fallback;

        }
    }

    /**
     * Tests the bit of value 4: 6 (binary 110) gives true, 3 (binary 011) gives false.
     */
    public static boolean isBitFourSet(int value) {
        int temp = 4;
        return (value & temp) != 0;
    }

    /**
     * True for even numbers, because the lowest bit is clear: 4 gives true, 5 gives false.
     */
    public static boolean isBitOneClear(int value) {
        int temp = 1;
        return (value & temp) == 0;
    }

    /**
     * Tests the bit of value 2: 5 (binary 101) gives true, 6 (binary 110) gives false.
     */
    public static boolean isBitTwoClear(int value) {
        int temp = 2;
        return (value & temp) == 0;
    }

    /**
     * Permutes 1 to 3, 2 to 1 and 3 to 2; other inputs throw NullPointerException, so callers must
     * pass only 1, 2 or 3.
     */
    public static int toPriorityCode(int value) {
        switch (value) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Returns 96, 384 or -1 for inputs 1, 2 and 3. Callers must handle the -1 for 3, and any other
     * input throws.
     */
    public static int toBufferSize(int value) {
        switch (value) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Returns 1 or 2 unchanged and throws for everything else, so the method only validates its
     * input.
     */
    public static int toModeCodeTwo(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Yields 1 shifted left by value minus one: 1 gives 1, 2 gives 2, 3 gives 4; other inputs
     * throw.
     */
    public static int toFlagCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Same as toBufferSize except that input 2 gives 512 instead of 384.
     */
    public static int toMaxSize(int value) {
        switch (value) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Appends the resolved string to the list, then returns the ListView's current layout params.
     * The two steps share nothing but the call.
     */
    public static ViewGroup.LayoutParams addStringAndGetParams(Resources resources, int resId,
                                                               ArrayList target, ListView listView) {
        target.add(resources.getString(resId));
        return listView.getLayoutParams();
    }

    /**
     * new StringBuilder(a) throws NullPointerException when a is null, while a null b or c is
     * appended as the text "null".
     */
    public static String concatThree(String a, String b, String c) {
        return (new StringBuilder(a)).append(b).append(c).toString();
    }

    /**
     * Returns the builder without calling toString, so the caller can keep appending; null
     * arguments are appended as "null".
     */
    public static StringBuilder newConcatBuilder(String a, String b) {
        return (new StringBuilder()).append(a).append(b);
    }

    /**
     * The argument check runs before the dispatcher is created, so a failing check leaves no
     * dispatcher behind.
     */
    public static ClickDispatcher buildResponse(boolean requireBackground, int key, PlayerEventListener6 PlayerEventListener6) {
        ArgumentChecks.checkArgument(requireBackground);
        return new ClickDispatcher(key, PlayerEventListener6);
    }

    /**
     * The pairs are shifted: keyA gets index, keyB gets valueA, keyC gets valueB and keyD gets
     * valueC, each boxed to Integer. For example, (1, map, "a", 2, "b", 3, "c", 4, "d") stores
     * a=1, b=2, c=3, d=4.
     */
    public static void putFourEntries(int index, HashMap target, String keyA, int valueA, String keyB, int valueB, String keyC, int valueC, String keyD) {
        target.put(keyA, index);
        target.put(keyB, valueA);
        target.put(keyC, valueB);
        target.put(keyD, valueC);
    }

    /**
     * Returns normally only for null; any non-null Parcelable throws ClassCastException.
     */
    public static void requireNull(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void setButtonTextColorForPlaylist(M3uPlaylistFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        button.setTextColor(colorStateList);
    }

    /**
     * Sets only the hint colour; the typed text colour is left as it was.
     */
    public static void setEditHintColorForPlaylist(M3uPlaylistFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        editText.setHintTextColor(colorStateList);
    }

    public static void setButtonBackgroundForEditState(M3uServersFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        Drawable srcDrawable = DrawableUtils.getDrawable(resources, number);
        button.setBackground(srcDrawable);
    }

    public static void setEditHintColorForEditState(M3uServersFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        editText.setHintTextColor(colorStateList);
    }

    /**
     * Same steps as the edit-state text colour helper, but takes the Stalker portal fragment.
     */
    public static void setButtonTextColorForTextState(ServersFragment textState, int number, Button button) {
        Resources resources = textState.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        button.setTextColor(colorStateList);
    }

    /**
     * Compares the current text as a String, case-sensitively; a null text argument gives false.
     */
    public static boolean textEquals(TextView textView, String text) {
        String text2 = textView.getText().toString();
        return text2.equals(text);
    }

    public static void setButtonClickForPlaylist(M3uPlaylistFragment data, int number, Button button) {
        KeyboardClickListener2 listener = new KeyboardClickListener2(data, number);
        button.setOnClickListener(listener);
    }

    public static void setEditTextColorForPlaylist(M3uPlaylistFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        ColorStateList colorStateList = ColorResolver.getColorStateList(resources, number);
        editText.setTextColor(colorStateList);
    }

    public static void setButtonClickForEditState(M3uServersFragment data, int number, Button button) {
        KeypadClickListener listener = new KeypadClickListener(data, number);
        button.setOnClickListener(listener);
    }

    public static void setEditBackgroundForEditState(M3uServersFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        Drawable srcDrawable = DrawableUtils.getDrawable(resources, number);
        editText.setBackground(srcDrawable);
    }

    /**
     * Uses an IndexedFocusListener rather than the FocusColorListener5 that
     * setButtonFocusListenerForPlaylist uses.
     */
    public static void setButtonIndexedFocusListener(M3uPlaylistFragment data, int number, Button button) {
        IndexedFocusListener indexedFocusListener = new IndexedFocusListener(data, number);
        button.setOnFocusChangeListener(indexedFocusListener);
    }

    /**
     * Binds FocusChangeListener, a different class from the FocusColorListener that
     * setButtonFocusListenerForEditState binds.
     */
    public static void setButtonFocusChangeHandler(M3uServersFragment data, int number, Button button) {
        FocusChangeListener handler2 = new FocusChangeListener(data, number);
        button.setOnFocusChangeListener(handler2);
    }

    /**
     * General form for any BaseFragment; the fragment-specific setButtonBackground helpers above
     * do the same two steps.
     */
    public static void setButtonBackground(BaseFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        button.setBackground(DrawableUtils.getDrawable(resources, number));
    }

    /**
     * Alias: forwards unchanged, so it has the same effect as setEditBackgroundForEditState.
     */
    public static void setEditBackground(M3uServersFragment data, int number, EditText editText) {
        setEditBackgroundForEditState(data, number, editText);
    }

    public static void setEditBackgroundGg(M3uServersFragment data, int number, EditText editText) {
        setEditBackgroundForEditState(data, number, editText);
    }

    public static void setFragmentEditBackground(M3uServersFragment data, int number, EditText editText) {
        setEditBackgroundForEditState(data, number, editText);
    }

    /**
     * General form taking any BaseFragment; several aliases below forward here.
     */
    public static void setButtonTextColor(BaseFragment data, int number, Button button) {
        Resources resources = data.requireResources();
        button.setTextColor(ColorResolver.getColorStateList(resources, number));
    }

    /**
     * Goes through the BaseFragment version, which does the same as
     * setButtonTextColorForEditState.
     */
    public static void setButtonTextColorGg(M3uServersFragment data, int number, Button button) {
        setButtonTextColor(data, number, button);
    }

    public static void applyTextColor(ServersFragment data, int number, Button button) {
        setButtonTextColor(data, number, button);
    }

    public static void setEditTextColor(BaseFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        editText.setTextColor(ColorResolver.getColorStateList(resources, number));
    }

    public static void setEditTextColorGg(M3uServersFragment data, int number, EditText editText) {
        setEditTextColor(data, number, editText);
    }

    public static void setFragmentEditTextColor(M3uServersFragment data, int number, EditText editText) {
        setEditTextColor(data, number, editText);
    }

    public static void setEditHintColor(BaseFragment data, int number, EditText editText) {
        Resources resources = data.requireResources();
        editText.setHintTextColor(ColorResolver.getColorStateList(resources, number));
    }

    /**
     * Aliases from here on forward to one implementation each, with the same arguments and the
     * same effect.
     */
    public static void setClickListener(M3uServersFragment data, int number, Button button) {
        setButtonClickForEditState(data, number, button);
    }

    public static void setLongClickListener(M3uServersFragment data, int number, Button button) {
        setButtonLongClickForEditState(data, number, button);
    }

    public static void setFocusColorListener(M3uServersFragment data, int number, Button button) {
        setButtonFocusListenerForEditState(data, number, button);
    }

    public static void setFocusListener(M3uServersFragment data, int number, Button button) {
        setButtonFocusChangeHandler(data, number, button);
    }

    public static void setButtonClick(M3uPlaylistFragment data, int number, Button button) {
        setButtonClickForPlaylist(data, number, button);
    }

    public static void setButtonLongClick(M3uPlaylistFragment data, int number, Button button) {
        setButtonLongClickForPlaylist(data, number, button);
    }

    public static void setButtonFocusColorListener(M3uPlaylistFragment data, int number, Button button) {
        setButtonFocusListenerForPlaylist(data, number, button);
    }

    public static void setButtonFocusListener(M3uPlaylistFragment data, int number, Button button) {
        setButtonIndexedFocusListener(data, number, button);
    }

    /**
     * Both text checks below are plain aliases of textEquals.
     */
    public static boolean textMatches(TextView textView, String text) {
        return textEquals(textView, text);
    }

    public static boolean hasText(TextView textView, String text) {
        return textEquals(textView, text);
    }

    public static ViewGroup.LayoutParams addItemAndGetParams(Resources resources, int resId,
                                                             ArrayList target, ListView listView) {
        return addStringAndGetParams(resources, resId, target, listView);
    }

    // Key binders of the direct code page's keyboard (M3uDirectServersFragment).
    public static void setButtonClickListener(M3uDirectServersFragment data, int number, Button button) {
        button.setOnClickListener(new VirtualKeyboardClickListener(data, number));
    }

    public static void setButtonFocusHighlight(M3uDirectServersFragment data, int number, Button button) {
        button.setOnFocusChangeListener(new FocusColorListener2(data, number));
    }

    /**
     * An overload of setButtonFocusListener: the compile-time type of the fragment argument
     * chooses between this one and the M3uPlaylistFragment version.
     */
    public static void setButtonFocusListener(M3uDirectServersFragment data, int number, Button button) {
        button.setOnFocusChangeListener(new FocusHighlightListener2(data, number));
    }

    /** A long press types the key's letter in upper case into the field being edited. */
    public static void setButtonLongClickListener(M3uDirectServersFragment data, int number, Button button) {
        // The flags are read when the key is pressed, not when it is bound. keyboardReady wins
        // over usernameFocused, which wins over passwordFocused; with none set, nothing is
        // appended. Returning true consumes the long press, so no click follows it.
        button.setOnLongClickListener(view -> {
            EditText target = data.keyboardReady ? data.portalEdit
                    : data.usernameFocused ? data.usernameEdit
                    : data.passwordFocused ? data.passwordEdit : null;
            if (target != null) {
                // Upper-cases with the default locale, so a key labelled "a" appends "A".
                target.append(button.getText().toString().toUpperCase());
            }
            return true;
        });
    }

    // Key binders of the Stalker portal page's keyboard (ServersFragment).
    public static void bindClick(ServersFragment data, int number, Button button) {
        button.setOnClickListener(new ActionClickListener(data, number));
    }

    public static void bindFocus(ServersFragment data, int number, Button button) {
        button.setOnFocusChangeListener(new ModeFocusListener(data, number));
    }

    /** A long press types the key's letter in upper case into the field being edited. */
    public static void setKeyTag(ServersFragment data, int number, Button button) {
        // nameFieldFocused is checked before hostFieldFocused, so the name field wins if both are
        // set; with neither set, the press is still consumed.
        button.setOnLongClickListener(view -> {
            EditText target = data.nameFieldFocused ? data.portalNameField
                    : data.hostFieldFocused ? data.portalHostField : null;
            if (target != null) {
                target.append(button.getText().toString().toUpperCase());
            }
            return true;
        });
    }
}
