/*
 * Holds a scheme type and an array of DrmSchemeData entries, kept sorted by UUID through its own
 * compare, which places the universal UUID last. It can be written to a Parcel and rebuilt from
 * one. Equality and hashing depend on the type and on the entries in their stored order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class DrmInitData implements Comparator, Parcelable {
    public final String schemeType;
    public final DrmSchemeData[] schemeDatas;

    public final int schemeCount;
    public int hashCodeCache;

    public DrmInitData(Parcel parcel) {
        schemeType = parcel.readString();
        // The parcel constructor keeps the entries in the order they were read and does not sort
        // them.
        DrmSchemeData[] arr = parcel.createTypedArray(DrmSchemeData.CREATOR);
        int i = ByteArrays.SDK_INT;
        schemeDatas = arr;
        schemeCount = schemeDatas.length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(schemeType);
        parcel.writeTypedArray(schemeDatas, 0);
    }

    public static final Creator<DrmInitData> CREATOR = new ParcelCreatorFactory(18);

    // Entries carrying the fallback UUID are sorted after all others.
    public final int compare(Object first, Object second) {
        DrmSchemeData firstData = (DrmSchemeData) first;
        DrmSchemeData secondData = (DrmSchemeData) second;
        if (DrmUuids.UNIVERSAL_UUID.equals(firstData.uuid)) {
            return DrmUuids.UNIVERSAL_UUID.equals(secondData.uuid) ? 0 : 1;
        } else {
            return firstData.uuid.compareTo(secondData.uuid);
        }
    }

    public DrmInitData(String schemeType, ArrayList schemeList) {
        // toArray returns a new array, so the in-place sort below does not reorder the caller's
        // list.
        this(schemeType, false, (DrmSchemeData[])schemeList.toArray(new DrmSchemeData[0]));
    }

    public DrmInitData(String schemeType, boolean copyArray, DrmSchemeData... schemeDatas) {
        this.schemeType = schemeType;
        DrmSchemeData[] datas = schemeDatas;
        if (copyArray) {
            datas = schemeDatas.clone();
        }

        this.schemeDatas = datas;
        this.schemeCount = this.schemeDatas.length;
        // Sorts in place, so with copyArray false the caller's own array is reordered.
        Arrays.sort(this.schemeDatas, this);
    }

    public final DrmInitData withSchemeType(String newSchemeType) {
        // Returns this same instance when the type is unchanged. Otherwise the new object shares
        // this entry array, which is already sorted, so sorting it again changes nothing.
        return ByteArrays.areEqual(schemeType, newSchemeType) ? this : new DrmInitData(newSchemeType, false, this.schemeDatas);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && DrmInitData.class == other.getClass()) {
            DrmInitData otherData = (DrmInitData)other;
            // Arrays.equals is order-sensitive, so two instances with the same entries match only
            // when their arrays hold them in the same order, which the sorting constructor
            // ensures.
            return (ByteArrays.areEqual(schemeType, otherData.schemeType)) && (Arrays.equals(schemeDatas, otherData.schemeDatas));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a hash that works out to zero is recomputed on every
        // call.
        if (hashCodeCache == 0) {
            String schemeType = this.schemeType;
            hashCodeCache = (schemeType == null ? 0 : schemeType.hashCode()) * 31 + Arrays.hashCode(schemeDatas);
        }

        return hashCodeCache;
    }
}
