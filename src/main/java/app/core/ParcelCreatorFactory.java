package app.core;

/**
 * The CREATOR of several parcelable classes; kind says which class it reads back from a parcel
 * and which array it makes. Kinds 9 (BackStackState) and 28 (BinaryPayload) are not read here
 * yet: those classes are not in the build.
 */
public final class ParcelCreatorFactory extends KindCreator {

    public ParcelCreatorFactory(int kind) {
        super(kind);
        if (kind == 10) {
            reads((parcel, loader) -> new ParcelItem(parcel), ParcelItem[]::new);
        } else if (kind == 13) {
            reads((parcel, loader) -> new ParcelableState(parcel), ParcelableState[]::new);
        } else if (kind == 15) {
            reads((parcel, loader) -> new FullSpanItem(parcel), FullSpanItem[]::new);
        } else if (kind == 16) {
            reads((parcel, loader) -> new PlaylistState(parcel), PlaylistState[]::new);
        } else if (kind == 18) {
            reads((parcel, loader) -> new DrmInitData(parcel), DrmInitData[]::new);
        } else if (kind == 19) {
            reads((parcel, loader) -> new DrmSchemeData(parcel), DrmSchemeData[]::new);
        } else if (kind == 20) {
            reads((parcel, loader) -> new TimedMetadata(parcel), TimedMetadata[]::new);
        }
    }
}
