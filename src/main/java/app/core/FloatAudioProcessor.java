/*
 * Rewrites audio sample buffers as 4-byte floats. h accepts formats whose c is one of three values
 * and reports c = 4 for the output. g branches on this.b.c, reading 4-byte samples for one value
 * and 3-byte samples for the other, and throws IllegalStateException for anything else. Each call
 * consumes the whole input buffer and flips the output buffer, ready to be read.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FloatAudioProcessor extends BaseAudioProcessor {
    /**
     * Bit pattern of the canonical NaN; floatToIntBits collapses every NaN to it, so one
     * comparison catches any NaN result, which is then written as 0.0f.
     */
    public static final int nanBits = Float.floatToIntBits(Float.NaN);

    @Override
    public final void g(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        ByteBuffer output;
        int i2;
        float f;
        int floatToIntBits;
        int i3 = this.b.c;
        if (i3 != 536870912) {
            if (i3 != 805306368) {
                throw new IllegalStateException();
            }
            output = l(i);
            while (position < limit) {
                // Assembles a little-endian 32-bit int before scaling it, so the output is the
                // same size as the input.
                f = (float) (((((byteBuffer.get(position) & 255) | ((byteBuffer.get(position + 1) & 255) << 8)) | ((byteBuffer.get(position + 2) & 255) << 16)) | ((byteBuffer.get(position + 3) & 255) << 24)) * 4.656612875245797E-10);
                i2 = nanBits;
                floatToIntBits = Float.floatToIntBits(f);
                if (floatToIntBits == i2) {
                    floatToIntBits = Float.floatToIntBits(0.0f);
                }
                output.putInt(floatToIntBits);
                position += 4;
            }
        } else {
            // The output needs 4 bytes for every 3 input bytes: for example, 300 input bytes give
            // 100 samples and 400 output bytes.
            output = l((i / 3) * 4);
            while (position < limit) {
                // The three bytes fill bits 8 to 31, with the last byte on top and the low 8 bits
                // zero, which keeps the sample's sign. For example, bytes 01 02 03 become
                // 0x03020100 before scaling.
                f = (float) (((((byteBuffer.get(position + 1) & 255) << 16) | ((byteBuffer.get(position) & 255) << 8)) | ((byteBuffer.get(position + 2) & 255) << 24)) * 4.656612875245797E-10);
                i2 = nanBits;
                floatToIntBits = Float.floatToIntBits(f);
                if (floatToIntBits == i2) {
                    floatToIntBits = Float.floatToIntBits(0.0f);
                }
                output.putInt(floatToIntBits);
                position += 3;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override
    public final AudioFormat h(AudioFormat format) throws UnsupportedFormatException {
        int i = format.c;
        // Input whose c is already 4 gets AudioFormat.e back. The other two accepted values keep
        // fields a and b with c replaced by 4, and any other value throws
        // UnsupportedFormatException.
        boolean z = i == 536870912 || i == 805306368 || i == 4;
        if (z) {
            return i != 4 ? new AudioFormat(format.a, format.b, 4) : AudioFormat.e;
        } else {
            throw new UnsupportedFormatException(format);
        }
    }
}
