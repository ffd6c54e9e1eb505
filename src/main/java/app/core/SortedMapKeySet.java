/*
 * Presents a SortedMap's keys as a SortedSet, handing ordering, first and last to the map. Range
 * views wrap the map's headMap, subMap and tailMap in new key sets with the same owner, so they
 * follow SortedMap's bounds: the upper bound is excluded and the lower bound included.
 */
package app.core;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapKeySet extends KeySetView implements SortedSet {
  public final MultimapBase owner3;
  public SortedMapKeySet(MultimapBase owner, SortedMap map) {
    super(owner, map);
    this.owner3 = owner;
  }

  @Override
  public final Comparator comparator() { return this.getSortedMap().comparator(); }

  public SortedMap getSortedMap() { return (SortedMap) this.map; }

  /**
   * On an empty map, firstKey and lastKey throw NoSuchElementException.
   */
  @Override
  public final Object first() { return this.getSortedMap().firstKey(); }

  @Override
  public SortedSet headSet(Object toElement) {
    SortedMap headMap = this.getSortedMap().headMap(toElement);
    return new SortedMapKeySet(this.owner3, headMap);
  }

  @Override
  public final Object last() { return this.getSortedMap().lastKey(); }

  @Override
  public SortedSet subSet(Object fromElement, Object toElement) {
    SortedMap subMap = this.getSortedMap().subMap(fromElement, toElement);
    return new SortedMapKeySet(this.owner3, subMap);
  }

  @Override
  public SortedSet tailSet(Object fromElement) {
    SortedMap tailMap = this.getSortedMap().tailMap(fromElement);
    return new SortedMapKeySet(this.owner3, tailMap);
  }
}
