package app.core;

/**
 * A loaded image resource: its object, its size in bytes and its class. recycle gives it back
 * to its pool once nobody uses it.
 */
public interface Chunk {
    Object get();

    int getSize();

    Class getResourceClass();

    void recycle();

    /** Run by the recycler when it takes the resource: recycles it. */
    default void process() {
        recycle();
    }
}
