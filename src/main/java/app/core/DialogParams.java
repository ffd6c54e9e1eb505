/*
 * Holds the settings for building a dialog: title, icon, message, button listeners, custom or
 * content view, list adapter with its item listener and checked row, key listener and cancel flag.
 * Every field is public. Context and inflater are fixed at construction, and the rest can be set
 * freely before the dialog is built.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
    public View customView;
    public ListAdapter adapter;
    public final Context context;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence negativeText;
    public DialogInterface.OnKeyListener keyListener;

    public DialogInterface.OnClickListener positiveListener;

    public DialogInterface.OnClickListener neutralListener;

    public final LayoutInflater inflater;

    public int checkedItem;
    public boolean cancelable;
    public View contentView;
    public DialogInterface.OnClickListener negativeListener;
    // Item list: the listener told of the clicked row, and whether a click leaves the dialog open.
    public DialogInterface.OnClickListener itemListener;
    public boolean singleChoice;

    public DialogParams(ContextThemeWrapper themedContext) {
        // Starts at -1 rather than 0, because 0 is a valid list row.
        checkedItem = -1;
        context = themedContext;
        // Looks up the inflater service from the themed wrapper, so views it inflates pick up that
        // wrapper's theme.
        inflater = (LayoutInflater)themedContext.getSystemService("layout_inflater");
    }
}
