/*
 * Creates one PlaceholderFactory at class load and shares it through a static field.
 */
package app.core;

public abstract class SharedInstanceHolder {
    public static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
}
