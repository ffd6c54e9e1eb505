package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Encodes text as a QR code matrix of the asked size; the encoding itself is ZXing's QRCodeWriter.
 */
public final class QrCodeWriter {
    // Kind tag the callers pass (always 2); nothing reads it.
    public final int kind;

    public QrCodeWriter(int kind) {
        this.kind = kind;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return new QRCodeWriter().encode(contents, format, width, height);
    }
}
