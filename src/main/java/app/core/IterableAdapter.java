/*
 * Exposes an ElementIterable as a java.lang.Iterable by returning its own iterator.
 */
package app.core;

import java.util.Iterator;

public final class IterableAdapter implements Iterable {
  public final ElementIterable source;

  public IterableAdapter(ElementIterable source) {
    this.source = source;
  }

  @Override
  public Iterator iterator() {
    return source.iterator();
  }
}
