/*
 * Holds a three-part version number and orders versions by major, then minor, then patch. Equality
 * and hashing go by value, and the text form is major.minor.patch. Through an Android Parcel it
 * travels as three ints, written and read back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppVersion implements Comparable, Parcelable {
    public static final Parcelable.Creator<AppVersion> CREATOR = new ParcelCreator(19);
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Each part is -1, so this sorts before any version whose major is zero or more; against
     * 0.0.0, compareTo gives -1.
     */
    public AppVersion() {
        this.major = -1;
        this.minor = -1;
        this.patch = -1;
    }

    @Override
    public final int compareTo(Object other) {
        // Returns the first nonzero part difference, so only its sign matters: 2.1.0 against 2.3.5
        // gives 1 - 3 = -2.
        AppVersion version = (AppVersion) other;
        int otherMajor = version.major;
        int result = this.major - otherMajor;
        if (result == 0) {
            result = this.minor - version.minor;
            if (result == 0) {
                result = this.patch - version.patch;
            }
        }
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class cls = other.getClass();
            // Requires the exact class, so equal versions also share the hash below.
            if (AppVersion.class == cls) {
                AppVersion version = (AppVersion) other;
                return this.major == version.major && this.minor == version.minor && this.patch == version.patch ? result : false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1.2.3 hashes to (31 + 2) * 31 + 3 = 1026.
        return (this.major * 31 + this.minor) * 31 + this.patch;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor below, which reads major, minor, then patch.
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.patch);
    }

    public AppVersion(Parcel parcel) {
        this.major = parcel.readInt();
        this.minor = parcel.readInt();
        this.patch = parcel.readInt();
    }
}
