/*
 * Single-method callback that hands one boolean value to its implementer.
 */
package app.core;

public interface BooleanCallback2 {
    void onChanged(boolean value);
}
