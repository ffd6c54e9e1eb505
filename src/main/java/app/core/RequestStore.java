package app.core;

/** Where a request tag's requests are kept. */
public interface RequestStore {
}
