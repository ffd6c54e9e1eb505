package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.BiFunction;
import java.util.function.IntFunction;

/**
 * What the kind-numbered CREATORs (ParcelCreator, ParcelCreatorFactory, SavedStateCreator,
 * SparseStateCreator) share: the kind sets how one is read back from a parcel and how an array
 * of them is made; a kind that set none is refused when used.
 */
public abstract class KindCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;
    BiFunction<Parcel, ClassLoader, Object> reader;
    IntFunction<Object[]> arrays;

    KindCreator(int kind) {
        this.kind = kind;
    }

    final void reads(BiFunction<Parcel, ClassLoader, Object> reader, IntFunction<Object[]> arrays) {
        this.reader = reader;
        this.arrays = arrays;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return known().reader.apply(parcel, loader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return known().arrays.apply(size);
    }

    private KindCreator known() {
        if (this.reader == null) {
            throw new IllegalStateException("No parcel reader for kind " + this.kind);
        }
        return this;
    }
}
