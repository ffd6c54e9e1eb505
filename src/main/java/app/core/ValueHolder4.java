/*
 * Pairs a FormatEntry with an int index, both set once, plus a shared MenuItemComparator constant.
 */
package app.core;

public final class ValueHolder4 {
  public static final MenuItemComparator EMPTY = new MenuItemComparator(7);
  public final FormatEntry source;
  public final int index;

  public ValueHolder4(FormatEntry source, int track) {
    this.source = source;
    this.index = track;
  }
}
