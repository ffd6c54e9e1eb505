/*
 * Single-method interface that returns some value as an Object, chosen by the implementation.
 */
package app.core;

public interface ValueProvider2 {
    Object provideValue();
}
