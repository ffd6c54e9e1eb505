package app.core;

/** Makes a new instance of the type it was built for. */
public interface ObjectInstance {
    Object createInstance();
}
