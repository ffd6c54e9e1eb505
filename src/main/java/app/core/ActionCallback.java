/*
 * One-method callback interface taking no arguments and returning nothing.
 */
package app.core;

public interface ActionCallback {
    void onAction();
}
