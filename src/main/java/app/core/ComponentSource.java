package app.core;

/** Where a bound component takes its parts from. */
public interface ComponentSource {
}
