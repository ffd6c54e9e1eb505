/*
 * Reads and writes objects field by field through the name-to-FieldBinding map given to the
 * constructor. Reading creates an instance with gson.createInstance(), fills each known,
 * deserializable field from its binding's adapter and skips every other name. Writing emits each
 * serializable field under its binding name, through a CollectionTypeAdapter built from the
 * binding's converter, adapter and declared field type.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.h51;
import app.core.n51;
import app.core.z43;

public final class ReflectiveTypeAdapter extends z43 {
    public final ObjectInstance gson;
    public final Map boundFields;

    public ReflectiveTypeAdapter(ObjectInstance gson, LinkedHashMap boundFields) {
        this.gson = gson;
        this.boundFields = boundFields;
    }

    @Override
    public final Object a(h51 reader) throws MalformedURLException, UnknownHostException, ParseException2 {

        // Token code 9 is consumed with J() and gives null without creating an instance.
        if (reader.N() == 9) {
            reader.J();
            return null;
        }

        final Object instance = this.gson.createInstance();

        try {
            reader.r();
            while (reader.z()) {
                String name = reader.H();
                FieldBinding binding = (FieldBinding) this.boundFields.get(name);
                // Unknown names and bindings marked not deserializable have their value passed
                // over with Q(), so extra input keys do not cause an error.
                if (binding == null || !binding.deserializable) {
                    reader.Q();
                } else {
                    Object value = binding.adapter.a(reader);
                    // A null value is set only when the binding is not required. For a required
                    // binding, the field keeps whatever createInstance left in it.
                    if (value != null || !binding.required) {
                        binding.field.set(instance, value);
                    }
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from reading is rethrown as DateParseException. An
            // IllegalAccessException is treated as impossible and becomes an AssertionError.
            throw new DateParseException(e);
        } catch (IllegalAccessException e2) {
            throw new AssertionError(e2);
        }

        reader.u();
        return instance;
    }

    @Override
    public final void b(n51 jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.x();
        } else {
            jsonWriter.r();
            try {

                // Map iteration order sets the output field order. The constructor takes a
                // LinkedHashMap, so fields are written in insertion order.
                Iterator<FieldBinding> bindings = this.boundFields.values().iterator();

                while (bindings.hasNext()) {
                    FieldBinding binding = bindings.next();
                    if (binding.serializable) {
                        jsonWriter.v(binding.name);
                        Field field = binding.field;
                        Object fieldVal = field.get(value);
                        Type fieldType = binding.typeToken.b;

                        final ConverterRegistry converter = binding.converter;
                        new CollectionTypeAdapter(converter, binding.adapter, fieldType).b(jsonWriter, fieldVal);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }

            jsonWriter.u();
        }
    }
}
