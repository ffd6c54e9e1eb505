package app.core;

/** The host ShortEpgTask case 19 null-checks; it calls nothing on it. */
public interface ViewHost {
}
