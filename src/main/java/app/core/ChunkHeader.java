/*
 * Builds chunk headers from an id and a size. read peeks the first 8 bytes of the input into a
 * scratch buffer, rewinds it, and takes an int id followed by an unsigned 32-bit size.
 */
package app.core;

import java.io.IOException;

public final class ChunkHeader {
   public final int id;
   public final long size;

   public ChunkHeader(int id, long size) {
      // Rejects negative sizes. read uses the unchecked three-argument form, and a size read as
      // unsigned 32-bit is never negative anyway.
      Assertions.checkArgument(size >= 0L);
      this.id = id;
      this.size = size;
   }

   public static ChunkHeader read(StreamSource2 input, ByteArrayReader scratch) throws IOException {
      input.peekFully(scratch.data, 0, 8);
      scratch.setPosition(0);
      int id = scratch.readInt();
      long size = scratch.readUnsignedInt();
      return new ChunkHeader(id, size, 0);
   }

   // Builds the header without checking the size.
   public ChunkHeader(int id, long size, int unchecked) {
      this.id = id;
      this.size = size;
   }
}
