package app.core;

/**
 * The CREATOR of more parcelable classes; kind says which class it reads back from a parcel and
 * which array it makes. Kinds 2 (GeobFrame), 5 (za2), 10 (SlowMotionInfo), 14 (StateSnapshot2),
 * 16 (ParcelableItemList) and 18 (ParcelHolder) are not read here: those classes are not in the build.
 */
public final class ParcelCreator extends KindCreator {

    public ParcelCreator(int kind) {
        super(kind);
        if (kind == 19) {
            reads((parcel, loader) -> new AppVersion(parcel), AppVersion[]::new);
        } else if (kind == 23) {
            reads((parcel, loader) -> new TimestampParcel(parcel.readLong()), TimestampParcel[]::new);
        }
    }
}
