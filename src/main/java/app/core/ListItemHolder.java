/*
 * A subclass of InsetsBuilderCompat that only forwards its two constructors.
 */
package app.core;

public final class ListItemHolder extends InsetsBuilderCompat {
   public ListItemHolder(WindowInsetsCompat insets) {
      super(insets);
   }

   public ListItemHolder() {
   }
}
