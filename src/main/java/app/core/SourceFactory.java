/*
 * DecodeManager whose createImage wraps each LuminanceSource in a SourceWrapper, then a
 * SourceConverter, before building a DecodeImage.
 */
package app.core;

public final class SourceFactory extends DecodeManager {
    @Override
    public final DecodeImage createImage(LuminanceSource source) {
        return new DecodeImage(new SourceConverter(new SourceWrapper(source)));
    }

    protected SourceFactory() {
        super(null);
    }
}
