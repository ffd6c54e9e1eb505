/*
 * Parcelable type whose creator is a shared ParcelCreator built with code 18.
 */
package app.core;

import android.os.Parcelable;

public final class ParcelHolder extends ParcelBase {
    protected ParcelHolder() {
        super(null);
    }

    public static final Parcelable.Creator<ParcelHolder> CREATOR = new ParcelCreator(18);
}
