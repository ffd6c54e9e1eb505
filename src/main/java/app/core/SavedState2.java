/*
 * Saved state that appends one boolean, stored as the int 1 or 0, after the superclass state. The
 * parcel constructor reads the boolean back after the superclass constructor has consumed its
 * part, so the write order must match.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState2 extends SavedStateBase
{
    public static final Parcelable.Creator<SavedState2> CREATOR;
    public boolean enabled;
    
    static {
        CREATOR = (Parcelable.Creator)new SavedStateCreator(8);
    }
    
    public SavedState2(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        // Any stored int other than 1 reads back as false.
        this.enabled = (parcel.readInt() == 1);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeParcelable(this.superState, n);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
