/*
 * Holds shared transition helpers plus small view and fragment utilities.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils {
    public static final TransitionCompat helper = new TransitionCompat();
    public static final TransitionBase platformImpl;

    static {
        // TransitionImpl is built by reflection; if that throws, platformImpl stays null, and code
        // that uses it must allow for that.
        TransitionBase transitionBase;
        try {
            transitionBase = (TransitionBase) TransitionImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            transitionBase = null;
        }
        platformImpl = transitionBase;
    }

    public static void requireEither(BaseFragment baseFragment, BaseFragment baseFragment2, boolean z) {
        // getClass acts only as a null check: on baseFragment2 when z is true, and on baseFragment
        // otherwise.
        if (z) {
            baseFragment2.getClass();
        } else {
            baseFragment.getClass();
        }
    }

    public static void setVisibility2(ArrayList arrayList, int i) {
        if (arrayList != null) {
            // A null list is ignored, and the views are updated from last to first.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((View) arrayList.get(size)).setVisibility(i);
            }
        }
    }
}
