/*
 * Single-method callback for anything that can be told to dismiss itself.
 */
package app.core;

public interface Dismissable {
    void dismiss();
}
