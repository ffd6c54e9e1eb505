/*
 * Wraps a reflected constructor and calls it with no arguments on each createInstance; kind and
 * owner are only stored, and every failure becomes an unchecked throwable.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Kind 3: makes instances by calling a type's no-argument constructor (ObjectConstructors).
 */
public final class BinaryBitmap implements ObjectInstance {
    public final int kind;
    public final Object owner;
    public final Object target;

    public BinaryBitmap(Object owner, AccessibleObject constructor, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = constructor;
    }

    @Override
    public final Object createInstance() {
        // target holds the AccessibleObject passed in; anything but a Constructor fails here with
        // ClassCastException.
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Unwrapped so the cause is what the constructor itself threw.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
