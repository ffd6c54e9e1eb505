/*
 * Wraps a reflected static method and a fixed constructor id, so that newInstance can create
 * objects without calling the type's own constructors.
 */
package app.core;

import java.lang.reflect.Method;

/** Allocates through ObjectStreamClass.newInstance(type, constructorId) with Object's constructor id. */
public final class ObjectStreamAllocator extends AbstractCollectionBase {
  public final int constructorId;
  public final Method newInstance;

  public ObjectStreamAllocator(int constructorId, Method newInstance) {
    this.constructorId = constructorId;
    this.newInstance = newInstance;
  }

  @Override
  public final Object newInstance(Class type) throws Exception {
    // The int id is boxed for invoke; the method is static, so the receiver is null, and its
    // failures arrive wrapped in InvocationTargetException.
    return this.newInstance.invoke(null, type, this.constructorId);
  }
}
