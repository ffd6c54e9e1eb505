package app.core;

/** Makes a rewindable holder for a loaded value of the type getType names. */
public interface ValueConverter {

    Task convert(Object obj);

    Class getType();
}
