// Stand-in for BarcodeView (zxing-android-embedded): the camera view that decodes barcodes. There
// is no camera here. decodeMode is the decode mode (1 none, 2 single, 3 continuous), callback is
// told of results; stopDecoderThread() stops decoding.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BarcodeView extends FrameLayout {
    public int decodeMode = 1;
    /** Told of decoded barcodes and possible result points while decoding. */
    public app.core.ContentListener callback;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops decoding. */
    public void stopDecoderThread() {
        decodeMode = 1;
    }
}
