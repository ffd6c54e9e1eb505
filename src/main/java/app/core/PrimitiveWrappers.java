/*
 * Builds, once when the class loads, a read-only lookup from each of the nine primitive class
 * objects, void included, to its boxed wrapper class. Each block reassigns cls and fills both
 * maps.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps primitive types to their wrapper classes; the reverse map is built but not kept.
 */
public abstract class PrimitiveWrappers {

    /**
     * For example, int.class gives Integer.class; a non-primitive key such as Integer.class is
     * absent and gives null.
     */
    public static final Map primitiveToWrapper;

    static {
        // A capacity of 16 holds the nine entries under the default load factor of 0.75 (threshold
        // 12), so filling never rehashes.
        HashMap toWrapper = new HashMap(16);
        HashMap toPrimitive = new HashMap(16);

        Class cls = boolean.class;
        toWrapper.put(cls, Boolean.class);
        toPrimitive.put(Boolean.class, cls);

        cls = byte.class;
        toWrapper.put(cls, Byte.class);
        toPrimitive.put(Byte.class, cls);

        cls = char.class;
        toWrapper.put(cls, Character.class);
        toPrimitive.put(Character.class, cls);

        cls = double.class;
        toWrapper.put(cls, Double.class);
        toPrimitive.put(Double.class, cls);

        cls = float.class;
        toWrapper.put(cls, Float.class);
        toPrimitive.put(Float.class, cls);

        cls = int.class;
        toWrapper.put(cls, Integer.class);
        toPrimitive.put(Integer.class, cls);

        cls = long.class;
        toWrapper.put(cls, Long.class);
        toPrimitive.put(Long.class, cls);

        cls = short.class;
        toWrapper.put(cls, Short.class);
        toPrimitive.put(Short.class, cls);

        cls = void.class;
        toWrapper.put(cls, Void.class);
        toPrimitive.put(Void.class, cls);

        // Through the unmodifiable view, put or remove on primitiveToWrapper throws
        // UnsupportedOperationException.
        primitiveToWrapper = Collections.unmodifiableMap(toWrapper);
        Collections.unmodifiableMap(toPrimitive);
    }
}
