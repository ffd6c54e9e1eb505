package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes camera frames with reader and collects the possible result points ZXing reports while
 * it looks (the reader's hints must name this object as NEED_RESULT_POINT_CALLBACK).
 */
public final class BarcodeDecoder implements ResultPointCallback {
    public final BarcodeReader reader;
    public final List<ResultPoint> resultPoints = new ArrayList<>();

    public BarcodeDecoder(BarcodeReader reader) {
        this.reader = reader;
    }

    public final BinaryBitmap toBitmap(LuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    @Override
    public final void foundPossibleResultPoint(com.google.zxing.ResultPoint point) {
        resultPoints.add(new ResultPoint(point.getX(), point.getY()));
    }
}
