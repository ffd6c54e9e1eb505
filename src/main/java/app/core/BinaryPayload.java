/*
 * Carries a name and a raw byte array through an Android Parcel. Equality and hashing use the
 * contents of the array, not its identity.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryPayload extends BaseParcelable2 {
    public static final Parcelable.Creator<BinaryPayload> CREATOR = new ParcelCreatorFactory(28);
    public final byte[] bytes;

    public BinaryPayload(String str, byte[] bArr) {
        super(str);
        this.bytes = bArr;
    }

    public BinaryPayload(Parcel parcel) {
        super(parcel.readString());
        // Reads back in the same order writeToParcel writes: string first, then byte array. If the
        // order changes on one side, it must change on the other.
        this.bytes = parcel.createByteArray();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeByteArray(bytes);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares by exact runtime class, so a subclass instance never equals a BinaryPayload.
        // Both this method and hashCode call methods on name, so they assume it is non-null.
        if (this == obj) {
            return true;
        }
        if (obj == null || BinaryPayload.class != obj.getClass()) {
            return false;
        }
        BinaryPayload binaryPayload = (BinaryPayload) obj;
        if (!name.equals(binaryPayload.name) || !Arrays.equals(bytes, binaryPayload.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same arithmetic as seeding with 17 and multiplying by 31. For a name hash h and an array
        // hash b the result is (527 + h) * 31 + b. Arrays.hashCode keeps equal contents hashing
        // equally.
        return (((527 + name.hashCode()) * 31) + Arrays.hashCode(bytes));
    }
}
