/*
 * Single-method callback that hands its listener one boolean value.
 */
package app.core;

public interface BooleanCallback {
   void onChanged(boolean value);
}
