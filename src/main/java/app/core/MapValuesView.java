/*
 * Presents the values of a LinkedStringMap as a collection backed by that map. clear, contains and
 * size go straight to the map, and iteration is done by SectionIterator.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection {
   public MapValuesView(LinkedStringMap map) {
      this.map = map;
   }

   public final LinkedStringMap map;

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object value) {
      return this.map.containsValue(value);
   }

   @Override
   public final Iterator iterator() {
      return new SectionIterator(this);
   }

   @Override
   public final int size() {
      return this.map.count;
   }
}
