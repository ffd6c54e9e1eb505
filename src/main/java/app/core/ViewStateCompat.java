/*
 * Static pass-throughs to View's state-description getter and setter and to isLaidOut, each
 * calling the framework method directly with no version check.
 */
package app.core;

import android.view.View;

public abstract class ViewStateCompat {
    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static void setStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }
}
