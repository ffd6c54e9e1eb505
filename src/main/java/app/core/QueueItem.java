/*
 * Mutable holder of a count, a flag and a tag that starts null.
 */
package app.core;

public final class QueueItem {
  public Object tag = null;
  public int count;
  public boolean flag;

  public QueueItem(int count, boolean flag) {
    this.count = count;
    this.flag = flag;
  }
}
