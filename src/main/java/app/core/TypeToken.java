/*
 * Wraps a reflective Type and derives its raw Class once, in the constructor. Equality, hashing
 * and the text form all follow the wrapped Type, so two tokens for the same generic type are
 * interchangeable as keys.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A type to convert to or from JSON, with the class that stands for it. */
public final class TypeToken {
    public final Type type;
    public final Class rawType;

    public TypeToken(Type type) {
        this.type = type;
        this.rawType = rawTypeOf(type);
    }

    /**
     * List<String> gives List.class, and a generic array such as List<String>[] gives List[].class
     * through an empty array instance. Type variables and wildcards fall back to Object.class.
     */
    private static Class rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    @Override
    public boolean equals(Object other) {
        // rawType is not compared, since it always follows from type.
        return other instanceof TypeToken && this.type.equals(((TypeToken) other).type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return this.type.getTypeName();
    }
}
