package app.core;

/** Cache a ComponentSet can hold; its users only keep the reference. */
public class DataCache {
}
