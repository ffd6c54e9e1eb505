/*
 * Byte-level text helpers: a lowercase hex digit table indexed by nibble value, and a reader that
 * takes one UTF-8 line off a buffer.
 */
package app.core;

import java.io.EOFException;

public abstract class BufferUtils {
   public static final byte[] hexDigits;

   static {
      byte[] bytes = ("0123456789abcdef").getBytes(TextCharsets.UTF_8);
      hexDigits = bytes;
   }

   /**
    * newline is the index of the '\n'; for "ab\r\n" it is 3, so "ab" is read and two bytes are
    * skipped, while "ab\n" with newline 2 reads "ab" and skips one.
    */
   public static final String readUtf8Line(Buffer2 buffer, long newline) throws EOFException {
      String line;
      // At index 0 there is no byte before the '\n', so the '\r' check is not made.
      if (newline > 0L) {
         byte previous = buffer.getByte(newline - 1L);
         // a "\r\n" line end is consumed as a whole
         if (previous == (byte)'\r') {
            line = buffer.readString(newline - 1L, TextCharsets.UTF_8);
            buffer.skip(2L);
            return line;
         }
      }

      line = buffer.readString(newline, TextCharsets.UTF_8);
      buffer.skip(1L);
      return line;
   }
}
