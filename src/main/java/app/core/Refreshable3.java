/*
 * Single-method interface whose implementers are told to refresh.
 */
package app.core;

public interface Refreshable3 {
    void refresh();
}
