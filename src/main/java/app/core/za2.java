/*
 * Carries an owner string and a byte array as a parcelable entry whose id, "PRIV", is passed to
 * the base class. Two instances are equal when MediaUtil.areEqual accepts the owners and the
 * arrays have equal contents, and hashCode is built from the same two fields. The Parcel
 * constructor reads the owner and then the bytes, in the same order writeToParcel writes them, so
 * the two must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class za2 extends BaseParcelable2 {

  public static final Parcelable.Creator<za2> CREATOR = new ParcelCreator(5);
  public final byte[] data;
  public final String owner;

  public za2(Parcel in) {
    super("PRIV");
    owner = in.readString();
    data = in.createByteArray();
  }

  public za2(String str, byte[] bArr) {
    super("PRIV");
    owner = str;
    data = bArr;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean z = true;
    if (this == obj) {
      return true;
    }
    if (obj == null || za2.class != obj.getClass()) {
      return false;
    }
    za2 other = (za2) obj;
    if (!MediaUtil.areEqual(owner, other.owner) || !Arrays.equals(data, other.data)) {
      z = false;
    }
    return z;
  }

  @Override
  public final int hashCode() {
    String str = owner;
    // A null owner counts as 0. Example: a null owner with an empty array gives 527 * 31 + 1 =
    // 16338.
    return (Arrays.hashCode(data) + (((str != null ? str.hashCode() : 0) + 527) * 31));
  }

  @Override
  public final String toString() {
    return id + ": owner=" + owner;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(owner);
    parcel.writeByteArray(data);
  }
}
