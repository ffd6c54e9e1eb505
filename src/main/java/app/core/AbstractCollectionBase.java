package app.core;

import android.graphics.Typeface;

/**
 * Common base of several small strategy and callback objects (instance allocators, font
 * callbacks, forwarding collections, list adapters...). Each hook does nothing until a subclass
 * gives it a body, so a subclass only overrides the hooks of its own role.
 */
public abstract class AbstractCollectionBase {

  public AbstractCollectionBase() {
  }

  /** Subclasses name their role and variant; the base keeps no state for them. */
  public AbstractCollectionBase(int role, int variant) {
  }

  /** The owner is not kept. */
  public AbstractCollectionBase(Object owner) {
  }

  /**
   * New capacity for an array of oldLength that must hold at least minCapacity: half as much
   * again plus one, or the next power of two above minCapacity when that is not enough.
   */
  public static int growCapacity(int oldLength, int minCapacity) {
    if (minCapacity < 0) {
      throw new AssertionError("cannot store more than MAX_VALUE elements");
    }

    int capacity = oldLength + (oldLength >> 1) + 1;
    if (capacity < minCapacity) {
      capacity = Integer.highestOneBit(minCapacity - 1) << 1;
    }

    return capacity < 0 ? Integer.MAX_VALUE : capacity;
  }

  /** Allocator role: a new instance of type without running its constructors. */
  public Object newInstance(Class type) throws Exception {
    throw new UnsupportedOperationException("Cannot allocate " + type);
  }

  /** Font role: the requested typeface has been loaded. */
  public void applyTypeface(Typeface typeface) {
  }

  public void onTypefaceLoaded(Typeface typeface) {
  }

  public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
  }

  public void onFontRetrievalFailed(int reason) {
  }

  public void onError(int reason) {
  }

  public void handleIndex(int index) {
  }

  public void selectPosition(int position) {
  }

  public void refresh() {
  }

  public void cancel() {
  }

  public void onStart() {
  }

  public void onStop() {
  }

  /** Future role: writes and compare-and-sets on a future's waiter, value and listener fields. */
  public void setNextWaiter(Waiter waiter, Waiter next) {
  }

  public void setWaiterThread(Waiter waiter, Thread thread) {
  }

  public boolean casWaiters(AbstractFuture future, Sentinel expect) {
    return false;
  }

  public boolean casValue(AbstractFuture future, Object expect, Object update) {
    return false;
  }

  public boolean casListeners(AbstractFuture future, Waiter expect, Waiter update) {
    return false;
  }

  /** Forwarding role: the object whose operations this one passes on to. */
  public Object getMap() {
    return null;
  }
}
