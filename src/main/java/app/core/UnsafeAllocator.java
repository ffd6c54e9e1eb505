/*
 * Creates instances by reflectively invoking the stored method on the stored receiver, passing the
 * requested class.
 */
package app.core;

import java.lang.reflect.Method;

/** Allocates through sun.misc.Unsafe.allocateInstance, skipping every constructor. */
public final class UnsafeAllocator extends AbstractCollectionBase {
  public final Method allocateInstance;
  public final Object unsafe;

  public UnsafeAllocator(Method allocateInstance, Object unsafe) {
    this.allocateInstance = allocateInstance;
    this.unsafe = unsafe;
  }

  @Override
  public final Object newInstance(Class type) throws Exception {
    // Method.invoke wraps any exception from the call in InvocationTargetException, which reaches
    // the caller.
    return this.allocateInstance.invoke(this.unsafe, type);
  }
}
