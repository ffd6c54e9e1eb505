/*
 * Names the nesting positions within JSON text: arrays, objects, documents, a pending name,
 * closed.
 */
package app.core;

public enum JsonNestingState {
    EMPTY_ARRAY,
    NONEMPTY_ARRAY,
    EMPTY_OBJECT,
    DANGLING_NAME,
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    NONEMPTY_DOCUMENT,
    CLOSED
}
