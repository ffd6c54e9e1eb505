/*
 * Reads any JSON value into plain Java values, lists and maps, and writes an object by handing it
 * to the adapter the ConverterRegistry holds for its runtime class.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;

public final class ObjectTypeAdapter extends TypeAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(2);
    public final ConverterRegistry gson;

    public ObjectTypeAdapter(ConverterRegistry gson2) {
        this.gson = gson2;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws ParseException2 {
        // The zero-based code picks the value kind: 0 builds an ArrayList and 2 a LinkedStringMap,
        // both filled by calling a recursively while z() is true; 5 returns K(), 6 a Double, 7 a
        // Boolean, 8 calls J() and returns null, and any other code throws IllegalStateException.
        int zeroBased = CommonHelpers.toZeroBased(jsonReader.N());
        if (zeroBased != 0) {
            if (zeroBased != 2) {
                if (zeroBased != 5) {
                    if (zeroBased != 6) {
                        if (zeroBased != 7) {
                            if (zeroBased == 8) {
                                jsonReader.J();
                                return null;
                            }
                            throw new IllegalStateException();
                        }
                        return Boolean.valueOf(jsonReader.A());
                    }
                    return Double.valueOf(jsonReader.B());
                }
                return jsonReader.K();
            }
            LinkedStringMap linkedStringMap = new LinkedStringMap();
            jsonReader.r();
            while (jsonReader.z()) {
                linkedStringMap.put(jsonReader.H(), a(jsonReader));
            }
            jsonReader.u();
            return linkedStringMap;
        }
        ArrayList arrayList = new ArrayList();
        jsonReader.k();
        while (jsonReader.z()) {
            arrayList.add(a(jsonReader));
        }
        jsonReader.t();
        return arrayList;
    }

    @Override
    public final void b(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.x();
            return;
        }
        ConverterRegistry gson2 = this.gson;
        Class<?> cls = obj.getClass();
        gson2.getClass();
        TypeAdapter d = gson2.d(new TypeToken(cls));
        // When the registry's adapter for the class is again an ObjectTypeAdapter, delegating
        // would call this method on the same object again without end, so r() and u() are written
        // with nothing between them instead.
        if (!(d instanceof ObjectTypeAdapter)) {
            d.b(jsonWriter, obj);
            return;
        }
        jsonWriter.r();
        jsonWriter.u();
    }
}
