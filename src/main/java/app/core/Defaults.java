/*
 * Exposes one shared Base64Alphabets instance as an interface constant, created once when the
 * interface is initialised.
 */
package app.core;

public interface Defaults {
    public static final Base64Alphabets DEFAULT_INSTANCE = new Base64Alphabets();
}
