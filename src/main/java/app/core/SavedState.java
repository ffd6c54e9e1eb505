/*
 * Parcelable view state that adds one enabled flag after the parent's saved state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(7);

    public boolean enabled;

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) SavedState.class.getClassLoader();
        // Stored as int 1 or 0; any other value reads back as false.
        enabled = (in.readInt() == 1);
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order: superState first, then the flag the
        // constructor reads after super.
        out.writeParcelable(superState, flags);
        out.writeInt(enabled ? 1 : 0);
    }
}
