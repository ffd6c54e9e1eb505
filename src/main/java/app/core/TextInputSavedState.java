/*
 * Saved state for a text input layout that goes through a Parcel. writeToParcel writes superState
 * first, then the error text, the error-enabled flag, the hint, the helper text and the
 * placeholder. The constructor reads the same fields in that order after the superclass has read
 * from the parcel, so the two must be changed together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends SavedStateBase {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(9);
    public CharSequence errorText;
    public boolean errorEnabled;
    public CharSequence hintText;
    public CharSequence helperText;
    public CharSequence placeholderText;

    public TextInputSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // The flag is stored as an int. Only 1 reads back as true, and any other value gives
        // false.
        this.errorEnabled = parcel.readInt() == 1;
        this.hintText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.helperText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.placeholderText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * The debug string leaves out errorEnabled and identifies the instance by its identity hash in
     * hex.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextInputLayout.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" error=");
        sb.append(this.errorText);
        sb.append(" hint=");
        sb.append(this.hintText);
        sb.append(" helperText=");
        sb.append(this.helperText);
        sb.append(" placeholderText=");
        sb.append(this.placeholderText);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        TextUtils.writeToParcel(this.errorText, parcel, flags);
        // true is written as 1 and false as 0, to match the read in the constructor.
        parcel.writeInt(this.errorEnabled ? 1 : 0);
        TextUtils.writeToParcel(this.hintText, parcel, flags);
        TextUtils.writeToParcel(this.helperText, parcel, flags);
        TextUtils.writeToParcel(this.placeholderText, parcel, flags);
    }
}
