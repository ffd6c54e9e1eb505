/*
 * Parses an HEVC decoder configuration record from a ByteArrayReader into an immutable HevcConfig.
 * parse walks the NAL unit arrays twice from the same start position. The first pass only adds up
 * unit sizes so that one buffer can be allocated. The second pass copies every unit behind a
 * four-byte start code and decodes the first SPS for the codec string, width, height, bit depth
 * and aspect ratio. Reads past the end of the data are rethrown as an ApiException.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final float pixelAspectRatio;
    public final int nalUnitLengthSize;
    /**
     * When built by parse, this is either empty or a single byte array holding all units, each
     * prefixed with a start code.
     */
    public final List initializationData;
    public final int width;
    public final String codecsString;
    public final int height;
    public final int bitDepth;


    public HevcConfig(final List initializationData, final int nalUnitLengthSize, final float n, final String codecsString, final int width, final int height, final int bitDepth) {
        this.initializationData = initializationData;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.pixelAspectRatio = n;
        this.codecsString = codecsString;
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
    }

    public static HevcConfig parse(final ByteArrayReader byteArrayReader) throws ApiException {
        HevcConfig hevcConfig;
        try {
            // Skips the leading header fields so the reader lands on the byte that holds the NAL
            // length size.
            byteArrayReader.skipBytes(21);
            // The low two bits store the length size minus one; the constructor call below adds 1,
            // so 0x03 gives 4-byte lengths.
            final int n = byteArrayReader.readUnsignedByte() & 0x3;

            // Number of NAL unit arrays that follow.
            final int unsignedByte = byteArrayReader.readUnsignedByte();

            // Saved so the copying pass can re-read the same arrays after the sizing pass.
            final int position = byteArrayReader.position;
            int n2 = 0;
            // Sizing pass: for each array it skips the type byte, reads the unit count, and adds
            // each unit length plus 4 for the start code. For example, units of 20 and 30 bytes
            // give n2 = 58.
            for (int i = 0; i < unsignedByte; ++i) {
                byteArrayReader.skipBytes(1);
                for (int unsignedShort = byteArrayReader.readUnsignedShort(), j = 0; j < unsignedShort; ++j) {
                    final int unsignedShort2 = byteArrayReader.readUnsignedShort();
                    n2 += unsignedShort2 + 4;
                    byteArrayReader.skipBytes(unsignedShort2);
                }
            }
            byteArrayReader.setPosition(position);
            final byte[] array = new byte[n2];
            int n3 = 0;
            float pixelAspectRatio = 1.0f;
            String codecsString = null;
            // These stay -1 (and the codec string stays null) when no SPS unit is present.
            int n4 = -1;
            int n5 = -1;
            int n6 = -1;
            for (int k = 0; k < unsignedByte; ++k) {

                // The low six bits are the NAL unit type of every unit in this array.
                final int n7 = byteArrayReader.readUnsignedByte() & 0x3F;
                for (int unsignedShort3 = byteArrayReader.readUnsignedShort(), l = 0; l < unsignedShort3; ++l) {
                    final int unsignedShort4 = byteArrayReader.readUnsignedShort();
                    // Start code and payload are written back to back, so the buffer ends up as
                    // one start-code-delimited stream.
                    System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, array, n3, 4);

                    n3 += 4;
                    System.arraycopy(byteArrayReader.data, byteArrayReader.position, array, n3, unsignedShort4);

                    // Type 33 is the HEVC SPS; only the first unit of that array is decoded, and
                    // later SPS units are copied but ignored.
                    if (n7 == 33) {
                        if (l == 0) {
                            // Decodes the payload just copied, from n3 up to n3 plus its length,
                            // so the start code is excluded.
                            final HevcMetadata hevcSps = NalUnitUtil.parseHevcSps(array, n3, n3 + unsignedShort4);

                            codecsString = Preconditions.buildCodecsString(hevcSps.max, hevcSps.reversed, hevcSps.min, hevcSps.maxPos, (int[]) hevcSps.value, hevcSps.minPos);


                            n4 = hevcSps.parentSize;
                            n5 = hevcSps.startPad;
                            n6 = hevcSps.endPad;
                            pixelAspectRatio = hevcSps.percent;
                        }
                    }
                    // Advances the write offset and the reader together so the next unit length is
                    // read at the right place.
                    n3 += unsignedShort4;
                    byteArrayReader.skipBytes(unsignedShort4);
                }
            }
            hevcConfig = new HevcConfig((n2 == 0) ? Collections.emptyList() : Collections.singletonList(array), n + 1, pixelAspectRatio, codecsString, n4, n5, n6);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw ApiException.create("Error parsing HEVC config", ex);
        }
        return hevcConfig;
    }
}
