/*
 * Type adapter factory that excludes anonymous and local classes, except enums, from serialization
 * and deserialization. create returns null for types that nothing excludes, letting other
 * factories handle them, and otherwise wraps the type in an ExcludingTypeAdapter that is told
 * which directions to skip.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {
   /**
    * Shared instance whose strategy lists are empty.
    */
   public static final Excluder DEFAULT = new Excluder();
   public final List serializationStrategies = Collections.emptyList();
   public final List deserializationStrategies = Collections.emptyList();

   @Override
   public final TypeAdapter create(ConverterRegistry gson, TypeToken type) {
      Class rawType = type.rawType;
      boolean skipSerialize = this.excludeClass(rawType, true);
      boolean skipDeserialize = this.excludeClass(rawType, false);
      if(!skipSerialize && !skipDeserialize) {
         return null;
      } else {
         return new ExcludingTypeAdapter(this, skipDeserialize, skipSerialize, gson, type);
      }
   }

   public final boolean excludeClass(Class clazz, boolean serialize) {
      // Enum types pass this check even when they are anonymous or local.
      if(!Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
         return true;
      }

      // Both strategy lists are initialised empty, so with this instance the loop body is not
      // reached and the class is kept.
      Iterator<?> iterator = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator();
      if(iterator.hasNext()) {
         ViewUtils3.failIfPresent(iterator.next());
         throw null;
      }

      return false;
   }

   @Override
   public final Object clone() {
      Object copy;
      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError();
      }

      return (Excluder)copy;
   }
}
