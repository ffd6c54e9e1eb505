package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Tries every barcode format ZXing knows (or those named in the hints) and returns the first
 * result as a DecoderResult. readers is made by setHints, on first use if nobody set hints.
 */
public final class MultiFormatDecoder implements BarcodeReader {
    public MultiFormatReader readers;

    public final void setHints(Map<DecodeHintType, ?> hints) {
        readers = new MultiFormatReader();
        readers.setHints(hints);
    }

    public final DecoderResult decodeInternal(BinaryBitmap bitmap) throws ReaderException {
        Result result = readers.decodeWithState(bitmap);
        com.google.zxing.ResultPoint[] found = result.getResultPoints();
        ResultPoint[] points = null;
        if (found != null) {
            points = new ResultPoint[found.length];
            for (int i = 0; i < found.length; i++) {
                points[i] = found[i] == null ? null : new ResultPoint(found[i].getX(), found[i].getY());
            }
        }
        DecoderResult decoded = new DecoderResult(result.getText(), result.getRawBytes(), points, result.getBarcodeFormat());
        decoded.addMetadata(result.getResultMetadata());
        return decoded;
    }

    @Override
    public final DecoderResult decode(BinaryBitmap bitmap) throws ReaderException {
        if (readers == null) {
            setHints(null);
        }
        return decodeInternal(bitmap);
    }

    @Override
    public final void reset() {
        if (readers != null) {
            readers.reset();
        }
    }
}
