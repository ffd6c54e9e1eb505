/*
 * Each call builds a fresh object by invoking the stored no-argument constructor.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;

/** Makes new objects of a class through its no-argument constructor (for the JSON binder). */
public final class DefaultConstructorInstance implements ObjectInstance {
    public final ObjectConstructors owner;
    public final AccessibleObject constructor;
    public final int kind;

    public DefaultConstructorInstance(ObjectConstructors owner, AccessibleObject constructor, int kind) {
        this.owner = owner;
        this.constructor = constructor;
        this.kind = kind;
    }

    @Override
    public Object createInstance() {
        // The stored object must be a Constructor; any other AccessibleObject fails here with a
        // ClassCastException.
        Constructor c = (Constructor) constructor;
        try {
            return c.newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + c + " with no args", e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to invoke " + c + " with no args", e);
        }
    }
}
