/*
 * JSON type adapter with two modes chosen by the constructor used. Kind 0 reads and writes a whole
 * collection: it creates the collection through the supplied constructor and sends each element to
 * an element adapter. Kind 1 wraps a single element adapter and, when writing, may switch to the
 * adapter for the value's runtime class. The kind 0 constructor wraps the given element adapter in
 * a kind 1 adapter, so each collection element gets that runtime-type choice. The type and factory
 * fields hold different objects depending on kind.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;

public final class CollectionTypeAdapter
extends TypeAdapter {
    /**
     * 0 handles a whole collection; 1 handles single elements.
     */
    public final int kind;
    /**
     * Holds the creating adapter factory for kind 0 and the declared element Type for kind 1.
     */
    public final Object type;
    public final TypeAdapter elementAdapter;
    /**
     * Holds the ObjectInstance that creates empty collections for kind 0, and the
     * ConverterRegistry used to look up runtime adapters for kind 1.
     */
    public final Object factory;

    public CollectionTypeAdapter(CollectionAdapterFactory factory, ConverterRegistry registry, Type elementType, TypeAdapter elementAdapter, ObjectInstance constructor) {
        super();
        this.kind = 0;
        this.type = factory;
        this.elementAdapter = new CollectionTypeAdapter(registry, elementAdapter, elementType);
        this.factory = constructor;
    }

    @Override
    public final Object read(JsonReader in) throws MalformedURLException, UnknownHostException, ParseException2 {
        Object object;
        Collection<Object> collection;
        int n = this.kind;
        TypeAdapter typeAdapter = this.elementAdapter;
        switch (n) {
            default: {
                return typeAdapter.read(in);
            }
            case 0: 
        }
        // A JSON null is consumed and yields a null collection, not an empty one.
        if (in.peek() == 9) {
            in.nextNull();
            collection = null;
        } else {
            // A new collection is created for each array read, and elements are added in array
            // order.
            collection = (Collection)((ObjectInstance)this.factory).createInstance();
            in.beginArray();
            while (in.hasNext()) {
                object = typeAdapter.read(in);
                collection.add(object);
            }
            in.endArray();
        }
        return collection;
    }

    @Override
    public final void write(JsonWriter out, Object object) throws IOException {
        int n = this.kind;
        TypeAdapter typeAdapter = this.elementAdapter;
        switch (n) {
            default: {
                Type declaredType = (Type)this.type;
                // For a non-null value, its runtime class replaces the declared type when the
                // declared type is Object, a type variable or a Class; other declared types, such
                // as parameterized ones, are kept. Example: declared Object with a String value
                // looks up the adapter for String.
                Type type = object != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class) ? object.getClass() : declaredType;
                if (type != declaredType) {
                    TypeAdapter runtimeAdapter = ((ConverterRegistry)this.factory).getAdapter(new TypeToken(type));
                    // The runtime adapter is used unless it is reflective while the declared one is not.
                    if (!(runtimeAdapter instanceof ReflectiveTypeAdapter) || typeAdapter instanceof ReflectiveTypeAdapter) {
                        typeAdapter = runtimeAdapter;
                    }
                }
                typeAdapter.write(out, object);
                return;
            }
            case 0: 
        }
        Collection collection = (Collection)object;
        // Writes JSON null for a null collection instead of an empty array.
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Object element : collection) {
            typeAdapter.write(out, element);
        }
        out.endArray();
    }

    public CollectionTypeAdapter(ConverterRegistry registry, TypeAdapter elementAdapter, Type elementType) {
        super();
        this.kind = 1;
        this.factory = registry;
        this.elementAdapter = elementAdapter;
        this.type = elementType;
    }
}
