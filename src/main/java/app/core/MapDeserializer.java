/*
 * Reads a value through the registry as a Map, using a ReaderWrapper around the incoming list, and
 * returns it wrapped in a MapHolder.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapDeserializer implements ObjectDeserializer {
    public final ConverterRegistry gson = new ConverterRegistry();

    @Override // app.core.ObjectDeserializer
    public final Object deserialize(AbstractItemList abstractItemList, Type type) {
        ConverterRegistry converterRegistry = this.gson;
        converterRegistry.getClass();
        ReaderWrapper readerWrapper = new ReaderWrapper(abstractItemList);
        Object convert = converterRegistry.convert(readerWrapper, Map.class);
        // Use the registered wrapper type for Map if there is one
        Class wrapperClass = (Class) NetworkConfig.primitiveWrappers.get(Map.class);
        // A null converted value passes the cast and yields a MapHolder holding null, while a
        // value of another type throws ClassCastException to the caller.
        Map map = (Map) (wrapperClass != null ? wrapperClass : Map.class).cast(convert);
        return new MapHolder(map);
    }
}
