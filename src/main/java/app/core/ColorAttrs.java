/*
 * Exposes one shared static array of four integer identifiers.
 */
package app.core;

public abstract class ColorAttrs {
   public static final int[] attrIds = new int[]{2130968765, 2130968766, 2130968767, 2130968768};
}
