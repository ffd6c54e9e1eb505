/*
 * Reads header lines from a buffered source until an empty line and adds them leniently. Each line
 * counts against a byte budget that starts at 262144.
 */
package app.core;

import java.io.EOFException;

public final class HeaderReader {
    public final BufferedSource source;
    public long limit = 262144;

    public HeaderReader(BufferedSource source) {
        this.source = source;
    }

    public final Headers readHeaders() throws EOFException {
        HeadersBuilder headers = new HeadersBuilder();
        while (true) {
            String line = this.source.readUtf8LineStrict(this.limit);
            // The budget is a field and is never reset, so later reads on the same reader get only
            // what earlier lines left over.
            this.limit -= line.length();
            if (line.length() == 0) {
                return headers.build();
            }
            int index = StringSearchUtil.indexOf(line, ':', 1, false, 4);
            // The name is everything before the colon and the value everything after it; e.g.
            // "Host:x" gives "Host" and "x".
            if (index != -1) {
                String substring = line.substring(0, index);
                String substring2 = line.substring(index + 1);
                headers.addLenient(substring, substring2);
            } else if (line.charAt(0) == ':') {
                // A leading ':' with no other separator leaves the name empty
                line = line.substring(1);
                headers.addLenient("", line);
            } else {
                headers.addLenient("", line);
            }
        }
    }
}
