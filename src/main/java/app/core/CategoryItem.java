/*
 * Pairs a DecoderResult header with a CropLuminanceSource item; toString shows only the header's
 * text, so list views display that.
 */
package app.core;

public final class CategoryItem {
    public final DecoderResult header;
    public final CropLuminanceSource item;

    public CategoryItem(DecoderResult dataRequest, CropLuminanceSource cropLuminanceSource) {
        this.header = dataRequest;
        this.item = cropLuminanceSource;
    }

    @Override
    public final String toString() {
        return this.header.text;
    }
}
