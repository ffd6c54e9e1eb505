/*
 * Holds what is known about one reflected field for conversion: its name, whether it is written
 * out, read in or required, its type token and the adapter for that type. The adapter is looked up
 * from the converter registry once, in the constructor, so the registry must already serve that
 * token.
 */
package app.core;

import java.lang.reflect.Field;

public final class FieldBinding {
   public final TypeAdapter adapter;
   public final ConverterRegistry converter;
   public final boolean deserializable;
   public final Field field;
   public final boolean required;
   public final boolean serializable;
   public final TypeToken typeToken;
   public final String name;

   public FieldBinding(String name, boolean serializable, boolean deserializable, ConverterRegistry converter, TypeToken typeToken, Field field, boolean required) {
      this.converter = converter;
      this.typeToken = typeToken;
      this.field = field;
      this.required = required;
      this.name = name;
      this.serializable = serializable;
      this.deserializable = deserializable;
      this.adapter = converter.getAdapter(typeToken);
   }
}
