/*
 * Single-method interface that maps any object to an integer score.
 */
package app.core;

public interface Scorer {
    int score(Object item);
}
