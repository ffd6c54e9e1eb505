package app.core;

import java.util.regex.Pattern;

public final class CssTokenizer {
    /**
     * Captures the quoted text of a [voice="..."] tag.
     */
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * E.g. "1.5em" captures "1.5" and "em"; ".5px" matches, but "5." does not.
     */
    public static final Pattern sizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final StringBuilder buffer = new StringBuilder();
    public final ByteArrayReader scanner = new ByteArrayReader();

    /**
     * Null only when nothing is left after skipping; "  {color" yields "{", then "color" on the
     * next call.
     */
    public static String readToken(ByteArrayReader byteArrayReader, StringBuilder sb) {
        skipWhitespaceAndComments(byteArrayReader);
        boolean z = byteArrayReader.limit - byteArrayReader.position == 0;
        if (z) {
            return null;
        }
        String readIdentifier = readIdentifier(byteArrayReader, sb);
        // Consuming one byte when no identifier starts keeps caller loops moving forward.
        return !"".equals(readIdentifier) ? readIdentifier : "" + ((char) byteArrayReader.readUnsignedByte());
    }

    public static String readIdentifier(ByteArrayReader byteArrayReader, StringBuilder sb) {
        sb.setLength(0);
        int i2 = byteArrayReader.position;
        int i3 = byteArrayReader.limit;
        boolean z = false;
        while (i2 < i3 && !z) {
            char c = (char) byteArrayReader.data[i2];
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                z = true;
            } else {
                i2++;
                sb.append(c);
            }
        }
        // The stopping byte stays unread; nothing moves when the first byte fails.
        byteArrayReader.skipBytes(i2 - byteArrayReader.position);
        return sb.toString();
    }

    public static void skipWhitespaceAndComments(ByteArrayReader byteArrayReader) {
        boolean z = true;
        while (byteArrayReader.limit - byteArrayReader.position > 0 && z) {
            char c = (char) byteArrayReader.data[byteArrayReader.position];
            boolean z2 = false;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                byteArrayReader.skipBytes(1);
                z2 = true;
            }
            if (!z2) {
                int i = byteArrayReader.position;
                int i2 = byteArrayReader.limit;
                byte[] bArr = byteArrayReader.data;
                z = false;
                // A "/*" comment is skipped up to its "*/", or to the end when unclosed
                if (i + 2 <= i2 && bArr[i] == 47) {
                    int i3 = i + 1;
                    // A '/' without a following '*' ends the skip and stays for readToken.
                    if (bArr[i3] == 42) {
                        i = i3 + 1;
                        while (true) {
                            int i4 = i + 1;
                            if (i4 >= i2) {
                                i = i2;
                                break;
                            } else if (((char) bArr[i]) == '*' && ((char) bArr[i4]) == '/') {
                                i = i4 + 1;
                                break;
                            } else {
                                i = i4;
                            }
                        }
                        byteArrayReader.skipBytes(i - byteArrayReader.position);
                        z = true;
                    }
                }
            } else {
                z = true;
            }
        }
    }
}
