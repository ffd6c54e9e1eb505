/*
 * CharMatcher base whose toString always returns the fixed text "CharMatcher.none()".
 */
package app.core;

public abstract class NoneMatcher extends CharMatcher {
   public final String description = "CharMatcher.none()";

   @Override
   public final String toString() {
      return this.description;
   }
}
