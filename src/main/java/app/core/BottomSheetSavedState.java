/*
 * Saves and restores five bottom sheet settings through a parcel: state, peek height,
 * fit-to-contents, hideable and skip-collapsed. One constructor copies them from a live
 * BottomSheetBehavior. The other reads them back after the base state. Writes must follow the same
 * order as reads, or every later field shifts.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState
    extends SavedStateBase {

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(6);

    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        state = in.readInt();
        peekHeight = in.readInt();
        // Booleans travel as ints; 1 reads as true and any other value as false.
        fitToContents = 1 == in.readInt();
        hideable = 1 == in.readInt();
        skipCollapsed = 1 == in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base state goes first, matching the parcel constructor, where super(in, classLoader)
        // runs before the five ints are read.
        out.writeParcelable(superState, flags);
        out.writeInt(state);
        out.writeInt(peekHeight);
        out.writeInt(fitToContents ? 1 : 0);
        out.writeInt(hideable ? 1 : 0);
        out.writeInt(skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState abstractSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(abstractSavedState);
        state = bottomSheetBehavior.state;
        peekHeight = bottomSheetBehavior.peekHeight;
        fitToContents = bottomSheetBehavior.fitToContents;
        hideable = bottomSheetBehavior.hideable;
        skipCollapsed = bottomSheetBehavior.skipCollapsed;
    }
}
