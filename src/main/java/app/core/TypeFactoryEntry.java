/*
 * Immutable triple that pairs a key class and a value class with a LoaderFactory.
 */
package app.core;

public final class TypeFactoryEntry {
    public final Class keyClass;
    public final Class valueClass;
    public final LoaderFactory factory;

    public TypeFactoryEntry(Class keyClass, Class valueClass, LoaderFactory factory) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.factory = factory;
    }
}
