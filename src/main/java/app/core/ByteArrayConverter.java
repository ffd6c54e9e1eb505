package app.core;

/** Turns the bytes of a byte-array image model into the data its ByteArrayFetcher hands on. */
public interface ByteArrayConverter {
    Object convert(byte[] bytes);

    Class getDataClass();
}
