/*
 * Wraps a java.util.Iterator as a ReadOnlyIterator, forwarding hasNext and next to it unchanged.
 */
package app.core;

import java.util.Iterator;

public final class IteratorAdapter extends ReadOnlyIterator {
  public final Iterator iterator;

  public IteratorAdapter(Iterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public Object next() {
    return iterator.next();
  }
}
