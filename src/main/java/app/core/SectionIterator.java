/*
 * Iterator over a map view's nodes. The constructor overload fixes kind, and next returns the node
 * itself for kind 0, its next field for kind 1, or its lastReturned field for kind 2.
 */
package app.core;

public final class SectionIterator extends NodeIterator3 {
   public final int kind;

   @Override
   public final Object next() {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.nextNode();
         break;
      case 1:
         result = this.nextNode().next;
         break;
      default:
         result = this.nextNode().lastReturned;
      }

      return result;
   }

   public SectionIterator(MapEntrySetView view) {
      super(view.map);
      this.kind = 0;
   }

   public SectionIterator(MapEntrySetView view, int ignored) {
      super(view.map);
      this.kind = 1;
   }

   public SectionIterator(MapValuesView view) {
      super(view.map);
      this.kind = 2;
   }
}
