/*
 * One-method callback that receives the menu an action concerns.
 */
package app.core;

public interface PresenterCallback {
    void onAction(MenuBuilder menu);
}
