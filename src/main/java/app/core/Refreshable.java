/*
 * Declares one no-argument method, refresh2, for implementers to supply.
 */
package app.core;

public interface Refreshable {
    void refresh2();
}
