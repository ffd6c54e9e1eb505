/*
 * Contract for building an object of a given Type from an AbstractItemList source.
 */
package app.core;

import java.lang.reflect.Type;

public interface ObjectDeserializer {
    Object deserialize(AbstractItemList source, Type type);
}
