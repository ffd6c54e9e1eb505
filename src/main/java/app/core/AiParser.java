/*
 * Turns decoded bits into a bracketed element string whose layout depends on the mode fixed at
 * construction. Modes 0 and 1 reject a ByteWriter whose length is below 48 with NotFoundException.
 * They then write the appendNumeric(8) prefix, a header built from decodeNumeric(48, 2), and a
 * decoded tail. Any other mode starts from "(01)", appends a check digit and lets decodeRemaining
 * finish the string.
 */
package app.core;

public final class AiParser extends BaseAiParser {
    public final int mode;

    public AiParser(int i, ByteWriter byteWriter) {
        super(byteWriter);
        this.mode = i;
    }

    @Override
    public final String parse() throws NotFoundException, FormatException {
        int i = this.mode;
        Object obj = this.decoder;
        switch (i) {
            case 0:
                if (((ByteWriter) this.byteWriter).length < 48) {
                    throw NotFoundException.INSTANCE;
                }
                StringBuilder sb = new StringBuilder();
                appendNumeric(8, sb);
                BitDecoder bitDecoder = (BitDecoder) obj;
                int decodeNumeric = bitDecoder.decodeNumeric(48, 2);
                sb.append("(392");
                sb.append(decodeNumeric);
                sb.append(')');
                sb.append(bitDecoder.decodeValue(50, null).value);
                return sb.toString();
            case 1:
                if (((ByteWriter) this.byteWriter).length < 48) {
                    throw NotFoundException.INSTANCE;
                }
                StringBuilder sb2 = new StringBuilder();
                appendNumeric(8, sb2);
                BitDecoder bitDecoder2 = (BitDecoder) obj;
                int decodeNumeric2 = bitDecoder2.decodeNumeric(48, 2);
                sb2.append("(393");
                sb2.append(decodeNumeric2);
                sb2.append(')');
                int decodeNumeric3 = bitDecoder2.decodeNumeric(50, 10);
                // Left-pads the decoded field to three digits: 7 passes both tests and becomes
                // "007", 45 passes only the first and becomes "045", and 123 gets no padding.
                if (decodeNumeric3 / 100 == 0) {
                    sb2.append('0');
                }
                if (decodeNumeric3 / 10 == 0) {
                    sb2.append('0');
                }
                sb2.append(decodeNumeric3);
                sb2.append(bitDecoder2.decodeValue(60, null).value);
                return sb2.toString();
            default:
                StringBuilder newBuilderWith = CommonHelpers.newBuilderWith("(01)");
                // The length of the prefix, 4 for "(01)", is passed to appendCheckDigit as the
                // index where the appended digits start.
                int length = newBuilderWith.length();
                BitDecoder bitDecoder3 = (BitDecoder) obj;
                newBuilderWith.append(bitDecoder3.decodeNumeric(4, 4));
                appendCheckDigit(newBuilderWith, 8, length);
                return bitDecoder3.decodeRemaining(48, newBuilderWith);
        }
    }
}
