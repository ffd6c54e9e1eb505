/*
 * Builds a gp for any requested type whose raw class is a Collection. It works out the element
 * type, gets that element's z43 from the ConverterRegistry and an ObjectInstance from the
 * ObjectConstructors registry, then passes all of them to gp. Types that are not collections get
 * null.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

import app.core.g53;
import app.core.gp;
import app.core.z43;

public final class CollectionAdapterFactory implements ViewFactory {
    public final ObjectConstructors registry;

    public CollectionAdapterFactory(ObjectConstructors registry) {
        this.registry = registry;
    }

    @Override
    public final z43 createView(ConverterRegistry gson, g53 typeToken) {
        Type type = typeToken.b;
        Class cls = typeToken.a;
        if (!Collection.class.isAssignableFrom(cls)) {
            return null;
        }
        MathUtils.require(Collection.class.isAssignableFrom(cls));
        Type t1 = ApiClient.resolveType(type, cls, ApiClient.supertypeOf(type, cls, Collection.class));
        // A wildcard is replaced by its first upper bound, so a resolved ? extends List<String> is
        // then treated as List<String>.
        if (t1 instanceof WildcardType) {
            t1 = ((WildcardType) t1).getUpperBounds()[0];
        }
        // element type of the collection, Object when not parameterized
        Type elementType = Object.class;
        if (t1 instanceof ParameterizedType) {
            // Only the first type argument is used; for List<String> elementType becomes String.
            elementType = ((ParameterizedType) t1).getActualTypeArguments()[0];
        }
        z43 elementAdapter = gson.adapterFor(new g53(elementType));
        ObjectInstance createInstance = this.registry.createInstance(typeToken);
        return new gp(this, gson, elementType, elementAdapter, createInstance);
    }
}
