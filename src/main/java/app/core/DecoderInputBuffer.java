/*
 * Holds one decoder input sample: a main data buffer that grows on demand, optional supplemental
 * data, a timestamp and a decode-only mark. ensureSpaceFor grows data before writes, flipBuffers
 * switches both buffers to reading, and clear2 resets them for reuse without freeing them.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer extends ChannelSpec {
   public ByteBuffer data;
   public boolean decodeOnly;
   public final CryptoData formatHolder = new CryptoData();
   /**
    * Extra bytes added to every ensureSpaceFor request.
    */
   public final int paddingSize;
   public ByteBuffer supplementalData;
   public long timeUs;
   public final int bufferMode;

   static {
      ModuleRegistry.registerModule("goog.exo.decoder");
   }

   public DecoderInputBuffer(int bufferMode, int paddingSize) {
      this.bufferMode = bufferMode;
      this.paddingSize = paddingSize;
   }

   public void clear2() {
      this.flags = 0;
      if (this.data != null) {
         ((Buffer)this.data).clear();
      }

      if (this.supplementalData != null) {
         ((Buffer)this.supplementalData).clear();
      }

      this.decodeOnly = false;
   }

   public final ByteBuffer allocateBuffer(int size) {
      // Mode 1 allocates on the heap and mode 2 allocates direct memory. Any other mode cannot
      // grow and throws with the current capacity, or 0 when no buffer exists yet.
      if (this.bufferMode == 1) {
         return ByteBuffer.allocate(size);
      } else if (this.bufferMode == 2) {
         return ByteBuffer.allocateDirect(size);
      } else {
         int capacity;
         if (this.data == null) {
            capacity = 0;
         } else {
            capacity = this.data.capacity();
         }

         throw new BufferTooSmallException(capacity, size);
      }
   }

   public final void ensureSpaceFor(int length) {
      length += this.paddingSize;
      if (this.data == null) {
         this.data = this.allocateBuffer(length);
      } else {
         int capacity = this.data.capacity();
         int position = this.data.position();
         // Example: position 100, capacity 150 and length 50 with padding 10 need 160 bytes. A
         // 160-byte buffer gets the old byte order and the 100 written bytes, flipped and then
         // copied, leaving its position at 100.
         int required = position + length;
         if (capacity < required) {
            ByteBuffer newData = this.allocateBuffer(required);
            newData.order(this.data.order());
            if (position > 0) {
               ((Buffer)this.data).flip();
               newData.put(this.data);
            }

            this.data = newData;
         }

      }
   }

   public final void flipBuffers() {
      if (this.data != null) {
         ((Buffer)this.data).flip();
      }

      if (this.supplementalData != null) {
         ((Buffer)this.supplementalData).flip();
      }

   }
}
