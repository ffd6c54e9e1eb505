/*
 * Picks a way to build new instances of the type in a TypeToken and returns it as an
 * ObjectInstance. The choice is a wrapper around the class's no-arg constructor, a TimeFormatter
 * variant for collection and map types, or an ApiClient for anything else. kind only records which
 * constructor built this object and affects toString.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;

public final class ObjectConstructors {
    /**
     * 1 for the empty-map constructor and 2 when a map was supplied; only 2 prints the map in
     * toString.
     */
    public final int kind;
    public final Map instances;

    public ObjectConstructors() {
        this.kind = 1;
        this.instances = new HashMap();
    }

    public ObjectConstructors(Map map) {
        this.kind = 2;
        this.instances = map;
    }

    /**
     * Order matters. A no-arg constructor, made accessible if needed, wins first. Otherwise
     * collection kinds are checked with SortedSet before Set, because every SortedSet is also a
     * Set. Then Queue, then any other Collection, then Map. Anything else falls back to
     * ApiClient.
     */
    public final ObjectInstance createInstance(TypeToken typeToken) {
        Type type = typeToken.type;
        Class cls = typeToken.rawType;
        ViewUtils3.failIfPresent(this.instances.get(type));
        DefaultConstructorInstance binaryBitmap = null;
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility.
            // NoSuchMethodException is swallowed, so the lookup moves on to the collection
            // fallbacks.
            AccessibleObject declaredConstructor = cls.getDeclaredConstructor();
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
            binaryBitmap = new DefaultConstructorInstance(this, declaredConstructor, 3);
        } catch (NoSuchMethodException unused) {
        }
        if (binaryBitmap != null) {
            return binaryBitmap;
        }
        TimeFormatter timeFormatter = null;
        // Types without a no-arg constructor, such as interfaces, reach this check.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                timeFormatter = new TimeFormatter(0);
            } else if (Set.class.isAssignableFrom(cls)) {
                timeFormatter = new TimeFormatter(1);
            } else {
                timeFormatter = Queue.class.isAssignableFrom(cls) ? new TimeFormatter(2) : new TimeFormatter(3);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            timeFormatter = new TimeFormatter(4);
        }
        // The ApiClient keeps both the raw class and the full generic type.
        return timeFormatter != null ? timeFormatter : new ApiClient(this, cls, type);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return this.instances.toString();
            default:
                return super.toString();
        }
    }
}
