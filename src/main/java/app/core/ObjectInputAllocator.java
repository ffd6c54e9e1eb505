/*
 * Wraps a reflected static method so that newInstance can create objects of any class without
 * calling that class's own constructors.
 */
package app.core;

import java.lang.reflect.Method;

/** Allocates through ObjectInputStream.newInstance(type, Object.class), running only Object's constructor. */
public final class ObjectInputAllocator extends AbstractCollectionBase {
  public final Method newInstance;

  public ObjectInputAllocator(Method newInstance) {
    this.newInstance = newInstance;
  }

  @Override
  public final Object newInstance(Class type) throws Exception {
    // A null receiver works because the method is static; its failures arrive wrapped in
    // InvocationTargetException.
    return this.newInstance.invoke(null, type, Object.class);
  }
}
