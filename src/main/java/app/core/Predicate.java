package app.core;

/** Answers true or false for a value; collection views use it to keep only matching elements. */
public interface Predicate<T> {
    boolean apply(T input);
}
