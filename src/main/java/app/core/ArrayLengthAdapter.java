package app.core;

/** Tells an array pool the length of one kind of pooled array and the pool's name for logs. */
public interface ArrayLengthAdapter {
    int sizeOf(Object array);

    String getPoolName();
}
