/*
 * Writer that, in mode 0 (the only mode the constructor sets), collects characters in a
 * StringBuilder and sends each completed line to Log.d under the tag "FragmentManager". Newline
 * characters end a line and are not logged, and flush and close push out any partial line. The
 * other mode branches append to tag as an Appendable instead of logging.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.io.Writer;

public final class LogWriter extends Writer {
    public final CharSequence buffer;
    public final Object tag;
    public final int mode;

    public LogWriter() {
        super();
        this.mode = 0;
        this.buffer = new StringBuilder(128);
        this.tag = "FragmentManager";
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                flushLine();
                break;
        }
    }

    /**
     * Does nothing on an empty buffer, so a blank line (two newlines in a row) is not logged;
     * after logging, the buffer is emptied for the next line.
     */
    public final void flushLine() {
        CharSequence buffer = this.buffer;
        if (((StringBuilder) buffer).length() > 0) {
            Log.d((String) this.tag, ((StringBuilder) buffer).toString());
            ((StringBuilder) buffer).delete(0, ((StringBuilder) buffer).length());
        }
    }

    @Override
    public final void flush() {
        switch (this.mode) {
            case 0:
                flushLine();
                break;
        }
    }

    @Override
    public final void write(int value) throws IOException {
        switch (this.mode) {
            default:
                // For mode 0, Writer.write(int) passes the single character to write(char[], int,
                // int), so it gets the same line splitting.
                super.write(value);
                break;

            case 1:
                ((Appendable) this.tag).append((char) value);
                break;
        }
    }

    @Override
    public final void write(char[] chars, int offset, int count) throws IOException {
        switch (this.mode) {
            case 0:
                CharSequence buffer = this.buffer;
                // Example: writing "ab\ncd" logs "ab" and keeps "cd" until the next newline, flush
                // or close.
                for (int i = 0; i < count; i++) {
                    char c = chars[offset + i];
                    if (c == '\n') {
                        flushLine();
                    } else {
                        ((StringBuilder) buffer).append(c);
                    }
                }
                break;

            default:
                CharSequence charSequence = this.buffer;
                ((CharSequenceBase) charSequence).getClass();

                ((Appendable) this.tag).append(charSequence, offset, count + offset);
                break;
        }
    }
}
