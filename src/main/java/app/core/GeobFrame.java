/*
 * Holds an ID3 GEOB frame's MIME type, filename, description and raw bytes, and carries them
 * across an Android Parcel. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, or values land in the wrong fields. equals and hashCode use all four fields,
 * and the byte array is compared by content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A GEOB (General Encapsulated Object) ID3 frame.
 */
public final class GeobFrame extends BaseParcelable2 {

  public static final Parcelable.Creator<GeobFrame> CREATOR = new ParcelCreator(2);
  /**
   * The MIME type of the encapsulated data.
   */
  public final String mimeType;
  /**
   * The filename of the encapsulated data.
   */
  public final String filename;
  /**
   * A description of the encapsulated data.
   */
  public final String description;
  /**
   * The encapsulated data.
   */
  public final byte[] data;

  public GeobFrame(String mimeType, String filename, String description, byte[] data) {
    super("GEOB");
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.data = data;
  }

  /**
   * Reads in exactly the order writeToParcel writes: three strings, then the byte array.
   */
  public GeobFrame(Parcel in) {
    super("GEOB");
    this.mimeType = in.readString();
    this.filename = in.readString();
    this.description = in.readString();
    this.data = in.createByteArray();
  }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) obj;
        // The id is not compared; both constructors set it to GEOB.
        if (!Util.areEqual(this.mimeType, other.mimeType) || !Util.areEqual(this.filename, other.filename) || !Util.areEqual(this.description, other.description) || !Arrays.equals(this.data, other.data)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Starts from 17 * 31 = 527 and folds in each field with a factor of 31; null strings
        // contribute 0.
        int result = (((527 + (this.mimeType != null ? this.mimeType.hashCode() : 0)) * 31) + (this.filename != null ? this.filename.hashCode() : 0)) * 31;
        if (this.description != null) {
            i = this.description.hashCode();
        }
        return ((result + i) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        // Leaves out the data bytes.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; this write order must match the Parcel constructor.
        dest.writeString(this.mimeType);
        dest.writeString(this.filename);
        dest.writeString(this.description);
        dest.writeByteArray(this.data);
    }
}
