/*
 * Linked segment spanning startUs to startUs plus size, with an allocation holder and a link to
 * the next segment.
 */
package app.core;

public final class BufferSegment {
   public Allocation holder;
   public BufferSegment next;
   public long endUs;
   public long startUs;

   public BufferSegment(int size, long startUs) {
      Assertions.checkState(this.holder == null);
      this.startUs = startUs;
      this.endUs = size + startUs;
   }
}
