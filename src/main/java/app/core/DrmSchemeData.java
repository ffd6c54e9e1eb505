/*
 * Holds one DRM scheme entry: a scheme UUID, an optional name, a MIME type and a payload byte
 * array. It can be sent through an Android `Parcel`. `writeToParcel` and the `Parcel` constructor
 * must keep the same field order: UUID most-significant bits, UUID least-significant bits, name,
 * MIME type, data. `equals` and `hashCode` both cover all four fields, so equal entries hash
 * alike.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

public final class DrmSchemeData implements Parcelable
{
	public static final Parcelable.Creator<DrmSchemeData> CREATOR;
	public final byte[] data;
	public int hashCache;
	public final String mimeType;
	public final String name;
	public final UUID uuid;
	
	static {
		// The creator that rebuilds instances from a `Parcel` comes from `ParcelCreatorFactory`
		// selected with 19.
		CREATOR = new ParcelCreatorFactory(19);
	}
	
	public DrmSchemeData(final Parcel parcel) {
		super();
		this.uuid = new UUID(parcel.readLong(), parcel.readLong());
		this.name = parcel.readString();
		this.mimeType = parcel.readString();
		this.data = parcel.createByteArray();
	}

	public DrmSchemeData(final UUID uuid, final String name, final String mimeType, final byte[] data) {
		super();
		// Calling `getClass()` throws at once if `uuid` is null; `mimeType` is checked the same
		// way below. `name` and `data` may be null.
		uuid.getClass();
		this.uuid = uuid;
		this.name = name;
		mimeType.getClass();
		this.mimeType = mimeType;
		this.data = data;
	}
	
	public final int describeContents() {
		return 0;
	}
	
	public final boolean equals(final Object o) {
		final boolean b = o instanceof DrmSchemeData;
		final boolean b2 = false;
		if (!b) {
			return false;
		}
		if (o == this) {
			return true;
		}
		final DrmSchemeData drmSchemeData = (DrmSchemeData)o;
		final String name = drmSchemeData.name;
		boolean b3 = b2;
		// All four fields must match. The byte payloads are compared element by element through
		// `Arrays.equals`, so two null arrays count as equal.
		if (ByteArrays.areEqual(this.name, name)) {
			b3 = b2;
			if (ByteArrays.areEqual(this.mimeType, drmSchemeData.mimeType)) {
				b3 = b2;
				if (ByteArrays.areEqual(this.uuid, drmSchemeData.uuid)) {
					b3 = b2;
					if (Arrays.equals(this.data, drmSchemeData.data)) {
						b3 = true;
					}
				}
			}
		}
		return b3;
	}
	
	public final int hashCode() {
		// A hash of 0 is treated as not yet computed. An entry whose real hash is 0 recomputes it
		// on every call.
		if (this.hashCache == 0) {
			final int hashCode = this.uuid.hashCode();
			final String name = this.name;
			int hashCode2;
			if (name == null) {
				hashCode2 = 0;
			}
			else {
				hashCode2 = name.hashCode();
			}
			// The hash is `((uuid * 31 + name) * 31 + mimeType) * 31 + Arrays.hashCode(data)`. A
			// null name contributes 0.
			this.hashCache = Arrays.hashCode(this.data) + ((hashCode * 31 + hashCode2) * 31 + this.mimeType.hashCode()) * 31;
		}
		return this.hashCache;
	}
	
	public final boolean supportsUuid(final UUID uuid) {
		final UUID uuid2 = DrmUuids.UNIVERSAL_UUID;
		final UUID uuid3 = this.uuid;
		// An entry whose UUID is `DrmUuids.UNIVERSAL_UUID` matches every requested UUID; other
		// entries match only their own UUID.
		return uuid2.equals(uuid3) || uuid.equals(uuid3);
	}
	
	public final void writeToParcel(final Parcel parcel, final int n) {
		final UUID uuid = this.uuid;
		parcel.writeLong(uuid.getMostSignificantBits());
		parcel.writeLong(uuid.getLeastSignificantBits());
		parcel.writeString(this.name);
		parcel.writeString(this.mimeType);
		parcel.writeByteArray(this.data);
	}
}
