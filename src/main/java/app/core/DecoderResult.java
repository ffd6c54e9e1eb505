/*
 * Result of one barcode decode: the text, raw bytes, points and format are set at construction,
 * while the metadata map starts null and is created or merged on demand.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class DecoderResult {
    public final String text;
    public final byte[] rawBytes;
    public Map resultMetadata;
    public ResultPoint[] resultPoints;
    public final BarcodeFormat format;

    public DecoderResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat barcodeFormat, int i) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = barcodeFormat;
        this.resultMetadata = null;
    }

    public DecoderResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat barcodeFormat) {
        this(text, rawBytes, resultPoints, barcodeFormat, 0);
        System.currentTimeMillis();
    }

    /**
     * A null map is ignored. The first map is adopted by reference, so later puts also change the
     * caller's map. After that, entries are copied in, and equal keys are overwritten.
     */
    public final void addMetadata(Map map) {
        if (map != null) {
            Map existing = this.resultMetadata;
            if (existing == null) {
                this.resultMetadata = map;
            } else {
                existing.putAll(map);
            }
        }
    }

    /**
     * Creates an EnumMap keyed by ResultMetadataType on first use, unless addMetadata has already
     * installed a map.
     */
    public final void putMetadata(ResultMetadataType resultMetadataType, Object value) {
        if (this.resultMetadata == null) {
            this.resultMetadata = new EnumMap(ResultMetadataType.class);
        }
        this.resultMetadata.put(resultMetadataType, value);
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
