package app.core;

/** Marks entries that filters drop (FilterPredicate kind 1 keeps only the others). */
public interface MarkerCallback {
}
