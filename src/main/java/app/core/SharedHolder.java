/*
 * Exposes one shared Options, built once by wrapping a fresh Options.
 */
package app.core;

public interface SharedHolder {
    public static final Options shared = createShared();

    static Options createShared() {
        return new Options(new Options());
    }
}
