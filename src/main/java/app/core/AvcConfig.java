package app.core;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {

    /**
     * Each entry is a byte[] NAL unit with a 4-byte start code in front; all SPS come first, then
     * all PPS.
     */
    public final List nalUnits;
    public final int nalLengthSize;
    public final String codecs;
    /**
     * The width of each decoded frame provided by the AVC stream, or -1 if the
     * width has not been determined.
     */
    public final int width;
    /**
     * The height of each decoded frame provided by the AVC stream, or -1 if the
     * height has not been determined.
     */
    public final int height;
    /**
     * The pixel width to height ratio.
     */
    public final float pixelWidthHeightRatio;

    public AvcConfig(ArrayList nalUnits, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    /**
     * Parses an AvcConfig from the contents of an avcC atom.
     *
     * @param parsableByteArray A {@link ByteArrayReader} whose read position is set to the start of the
     *                          avcC atom being parsed.
     * @return A parsed representation of the AVC initialization data.
     * @throws ApiException If the avcC atom cannot be parsed.
     */
    public static AvcConfig parse(ByteArrayReader parsableByteArray) throws ApiException {
        try {
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1;
            String codecs = null;

            parsableByteArray.skip(4); // version, profile, profile_compatibility, level.
            // The low two bits hold the length minus one, so 0b11 gives 4 bytes. A value of 3 is
            // rejected and escapes as IllegalStateException, not as ApiException.
            int nalUnitLengthFieldLength = (parsableByteArray.readUnsignedByte() & 0x03) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }

            ArrayList nalUnits = new ArrayList<>();
            // The SPS count is held in the low 5 bits (0 to 31); the PPS count below uses the
            // whole byte.
            int numSequenceParameterSets = parsableByteArray.readUnsignedByte() & 31;
            for (int j = 0; j < numSequenceParameterSets; j++) {
                // each NAL unit is stored with a 4 byte start code in front
                int length = parsableByteArray.readUnsignedShort();
                int offset = parsableByteArray.position;
                parsableByteArray.skip(length);
                byte[] data = parsableByteArray.data;
                // A 20-byte SPS becomes 24 bytes with the start code.
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(Preconditions.nalStartCode, 0, nalUnit, 0, 4);
                // If length runs past the data, arraycopy throws ArrayIndexOutOfBoundsException,
                // which is reported as a malformed config.
                System.arraycopy(data, offset, nalUnit, 4, length);
                nalUnits.add(nalUnit);
            }
            int numPictureParameterSets = parsableByteArray.readUnsignedByte();
            for (int j = 0; j < numPictureParameterSets; j++) {
                int length = parsableByteArray.readUnsignedShort();
                int offset = parsableByteArray.position;
                parsableByteArray.skip(length);
                byte[] data = parsableByteArray.data;
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(Preconditions.nalStartCode, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                nalUnits.add(nalUnit);
            }
            // Without an SPS, width and height stay -1, the ratio stays 1 and codecs stays null.
            if (numSequenceParameterSets > 0) {
                byte[] sps = (byte[]) nalUnits.get(0);
                // Only the first SPS is parsed, and from the copy that includes the start code.
                SpsInfo spsInfo = NalUnitUtil.parseSps((byte[])nalUnits.get(0), nalUnitLengthFieldLength, sps.length);
                width = spsInfo.width;
                height = spsInfo.height;
                pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
                // For example, profile 100, flags 0 and level 40 give "avc1.640028".
                codecs = String.format("avc1.%02X%02X%02X", spsInfo.profileIdc, spsInfo.constraintsFlags, spsInfo.levelIdc);
            }
            return new AvcConfig(
                    nalUnits,
                    nalUnitLengthFieldLength,
                    width,
                    height,
                    pixelWidthHeightRatio,
                    codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ApiException.createMalformed(
                    "Error parsing AVC config", e);
        }
    }

}
