package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;

/** Reads one barcode from a binarized frame; reset clears state kept between frames. */
public interface BarcodeReader {
    DecoderResult decode(BinaryBitmap bitmap) throws ReaderException;

    void reset();
}
