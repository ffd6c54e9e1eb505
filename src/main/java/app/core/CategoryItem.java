package app.core;

/**
 * Pairs a request with an item for display in a list.
 */
public final class CategoryItem {
    public final DataRequest header;
    public final CropLuminanceSource item;

    public CategoryItem(DataRequest dataRequest, CropLuminanceSource cropLuminanceSource) {
        this.header = dataRequest;
        this.item = cropLuminanceSource;
    }

    @Override
    public final String toString() {
        return this.header.url;
    }
}
